/*
 * Binds one row of the account list: a MaterialCardView root, a nested PersonCircleBinding for the
 * avatar include, and four TextViews for name, switch, active type and user id. inflate produces
 * the row tree and passes it to bind, which checks include_person, txt_name, txt_switch,
 * txt_type_active and txt_userid in that order and stops at the first id not found. The root must
 * be a MaterialCardView, because bind casts it twice.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import app.dorravo.xyz.R;

/**
 * Binds the views of R.layout.manage_account_adapter_layout. Every field is required, so any instance has all of them
 * non-null; bind throws instead of returning a partial binding.
 */
public final class ManageAccountAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView, exposed as a public field so the card itself can be styled or
   * clicked.
   */
  @NonNull
  public final MaterialCardView cardview;

  /**
   * A nested binding for the include whose own root is a MaterialCardView holding imageViewPerson.
   */
  @NonNull
  public final PersonCircleBinding includePerson;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtSwitch;

  @NonNull
  public final TextView txtTypeActive;

  @NonNull
  public final TextView txtUserid;

  private ManageAccountAdapterLayoutBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardview, @NonNull PersonCircleBinding includePerson, @NonNull TextView txtName, @NonNull TextView txtSwitch, @NonNull TextView txtTypeActive, @NonNull TextView txtUserid) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.includePerson = includePerson;
    this.txtName = txtName;
    this.txtSwitch = txtSwitch;
    this.txtTypeActive = txtTypeActive;
    this.txtUserid = txtUserid;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageAccountAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageAccountAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the RecyclerView as parent lets the card take its layout params. In an adapter
    // attachToParent stays false, because RecyclerView adds rows itself.
    View root = inflater.inflate(R.layout.manage_account_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageAccountAdapterLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      // cardview is the layout root itself, which findChildViewById does not match.
      MaterialCardView cardview = (MaterialCardView) rootView;

      // The search for include_person begins below the root, since the root was taken above
      // without a lookup.
      id = R.id.include_person;
      View includePerson = ViewBindings.findChildViewById(rootView, id);
      if (includePerson == null) {
        break missingId;
      }
      // PersonCircleBinding.bind looks up imageView_person inside the include and throws if it is
      // missing.
      PersonCircleBinding binding_includePerson = PersonCircleBinding.bind(includePerson);

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_switch;
      TextView txtSwitch = ViewBindings.findChildViewById(rootView, id);
      if (txtSwitch == null) {
        break missingId;
      }

      id = R.id.txt_type_active;
      TextView txtTypeActive = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeActive == null) {
        break missingId;
      }

      id = R.id.txt_userid;
      TextView txtUserid = ViewBindings.findChildViewById(rootView, id);
      if (txtUserid == null) {
        break missingId;
      }

      // rootView is cast again and passed as both the root and cardview, so getRoot() and cardview
      // refer to the same view.
      return new ManageAccountAdapterLayoutBinding((MaterialCardView) rootView, cardview, binding_includePerson, txtName, txtSwitch, txtTypeActive, txtUserid);
    }
    // The message names the first of the five ids that was missing. For example, if txt_switch is
    // absent, it ends in id/txt_switch, and txt_type_active and txt_userid are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
