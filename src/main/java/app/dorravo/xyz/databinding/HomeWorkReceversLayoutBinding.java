/*
 * Maps the home_work_recevers_layout tree onto typed fields for a row that shows a person's
 * details. bind walks eight required ids in a fixed order and builds the nested
 * PersonCircleBinding from the include_person subtree. It constructs the immutable binding only
 * after all of them are found. The inflate overloads differ only in whether a parent is supplied
 * and whether the root is added to it, and both end in bind. A missing view aborts binding with a
 * NullPointerException that carries the missing id's resource name.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

public final class HomeWorkReceversLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewView;

  /**
   * Nested binding for the included person layout, created from the include's root view during
   * bind.
   */
  @NonNull
  public final PersonCircleBinding includePerson;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView txtAdmin;

  @NonNull
  public final TextView txtClass;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtRollNo;

  @NonNull
  public final TextView txtSeen;

  private HomeWorkReceversLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageviewView, @NonNull PersonCircleBinding includePerson,
      @NonNull LinearLayout linearLayout4, @NonNull TextView txtAdmin, @NonNull TextView txtClass,
      @NonNull TextView txtName, @NonNull TextView txtRollNo, @NonNull TextView txtSeen) {
    this.rootView = rootView;
    this.imageviewView = imageviewView;
    this.includePerson = includePerson;
    this.linearLayout4 = linearLayout4;
    this.txtAdmin = txtAdmin;
    this.txtClass = txtClass;
    this.txtName = txtName;
    this.txtRollNo = txtRollNo;
    this.txtSeen = txtSeen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a root that has no container yet, such as one built before being handed
   * to a list adapter. No parent layout params are applied.
   */
  @NonNull
  public static HomeWorkReceversLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWorkReceversLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params here. It is joined by addView below, which
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.home_work_recevers_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWorkReceversLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a shared failure exit. Any null lookup breaks out with id set to
    // the missing view, and success returns from inside the block, so the code after it runs only
    // on failure.
    missingId: {
      id = R.id.imageview_view;
      ImageView imageviewView = ViewBindings.findChildViewById(rootView, id);
      if (imageviewView == null) {
        break missingId;
      }

      id = R.id.include_person;
      View includePerson = ViewBindings.findChildViewById(rootView, id);
      if (includePerson == null) {
        break missingId;
      }
      // The nested binding is built from the include root that was just checked. Lookups after
      // this point continue on the outer rootView.
      PersonCircleBinding binding_includePerson = PersonCircleBinding.bind(includePerson);

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.txt_admin;
      TextView txtAdmin = ViewBindings.findChildViewById(rootView, id);
      if (txtAdmin == null) {
        break missingId;
      }

      id = R.id.txt_class;
      TextView txtClass = ViewBindings.findChildViewById(rootView, id);
      if (txtClass == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_roll_no;
      TextView txtRollNo = ViewBindings.findChildViewById(rootView, id);
      if (txtRollNo == null) {
        break missingId;
      }

      id = R.id.txt_seen;
      TextView txtSeen = ViewBindings.findChildViewById(rootView, id);
      if (txtSeen == null) {
        break missingId;
      }

      // All eight required views are non-null here. Casting rootView to LinearLayout matches the
      // declared type of the root field.
      return new HomeWorkReceversLayoutBinding((LinearLayout) rootView, imageviewView,
          binding_includePerson, linearLayout4, txtAdmin, txtClass, txtName, txtRollNo, txtSeen);
    }
    // For example, if txt_seen is absent but everything before it exists, id equals R.id.txt_seen
    // and the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
