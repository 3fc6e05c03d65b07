/*
 * Binds the home_work_layout view tree to twelve typed fields plus a LinearLayout root. inflate
 * builds the tree from the layout resource and optionally adds it to a parent. It then calls bind,
 * which resolves each child in a fixed order and stops at the first one that is absent. The
 * included person layout is kept as a nested PersonCircleBinding instead of a View. Callers fill
 * the card by writing to the public fields, and they use getRoot to place the whole item in a list
 * or container.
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

import com.google.android.material.card.MaterialCardView;

public final class HomeWorkLayoutBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout so that getRoot can return the concrete class without a
   * cast at call sites.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final ImageView imageviewAttachment;

  @NonNull
  public final ImageView imageviewView;

  @NonNull
  public final ImageView imageviewView2;

  /**
   * Nested binding for the include_person subtree. Views inside that layout are reached as
   * includePerson's fields, not as fields of this class.
   */
  @NonNull
  public final PersonCircleBinding includePerson;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout noticeLinear;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtSubject;

  @NonNull
  public final TextView txtView;

  private HomeWorkLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardview, @NonNull ImageView imageviewAttachment,
      @NonNull ImageView imageviewView, @NonNull ImageView imageviewView2,
      @NonNull PersonCircleBinding includePerson, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout noticeLinear, @NonNull TextView txtDate, @NonNull TextView txtDesc,
      @NonNull TextView txtName, @NonNull TextView txtSubject, @NonNull TextView txtView) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.imageviewAttachment = imageviewAttachment;
    this.imageviewView = imageviewView;
    this.imageviewView2 = imageviewView2;
    this.includePerson = includePerson;
    this.linearLayout4 = linearLayout4;
    this.noticeLinear = noticeLinear;
    this.txtDate = txtDate;
    this.txtDesc = txtDesc;
    this.txtName = txtName;
    this.txtSubject = txtSubject;
    this.txtView = txtView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWorkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent and no attachment. The caller is
    // responsible for adding the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWorkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root correct layout params. The
    // explicit addView that follows keeps attachment under this method's control, and
    // attachToParent true with a null parent would fail on that call.
    View root = inflater.inflate(R.layout.home_work_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWorkLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from cardview down to txt_view. When several views are absent, only the first in
    // this order is reported: if both txt_date and txt_view are missing, the exception names
    // txt_date.
    missingId: {
      id = R.id.cardview;
      MaterialCardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.imageview_attachment;
      ImageView imageviewAttachment = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAttachment == null) {
        break missingId;
      }

      id = R.id.imageview_view;
      ImageView imageviewView = ViewBindings.findChildViewById(rootView, id);
      if (imageviewView == null) {
        break missingId;
      }

      id = R.id.imageview_view2;
      ImageView imageviewView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewView2 == null) {
        break missingId;
      }

      id = R.id.include_person;
      // The include tag's id is searched as a plain View, because the binding for its contents is
      // built separately on the next statement.
      View includePerson = ViewBindings.findChildViewById(rootView, id);
      if (includePerson == null) {
        break missingId;
      }
      // The included root is found before the nested binding is created, so a missing include is
      // reported under include_person rather than failing inside PersonCircleBinding.
      PersonCircleBinding binding_includePerson = PersonCircleBinding.bind(includePerson);

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.notice_linear;
      LinearLayout noticeLinear = ViewBindings.findChildViewById(rootView, id);
      if (noticeLinear == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_subject;
      TextView txtSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtSubject == null) {
        break missingId;
      }

      id = R.id.txt_view;
      TextView txtView = ViewBindings.findChildViewById(rootView, id);
      if (txtView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast requires the inflated root to be
      // a LinearLayout, otherwise a ClassCastException is thrown.
      return new HomeWorkLayoutBinding((LinearLayout) rootView, cardview, imageviewAttachment,
          imageviewView, imageviewView2, binding_includePerson, linearLayout4, noticeLinear,
          txtDate, txtDesc, txtName, txtSubject, txtView);
    }
    // id still holds the value assigned just before the failed lookup, so the message names that
    // view by its resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
