/*
 * Holds typed references to the views of the home_items layout, so callers do not repeat id
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * each required child by id, wraps the included notification subtree in a NotificationBinding, and
 * either returns a filled instance or throws naming the first id it could not find. The fields are
 * final and set once in the private constructor, and getRoot exposes the ConstraintLayout that
 * contains them all.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

public final class HomeItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayoutCircle;

  /**
   * Holds the binding of the included notification layout rather than a raw View, so that layout's
   * own children are reached through this object.
   */
  @NonNull
  public final NotificationBinding noticeInclude;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  private HomeItemsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayoutCircle, @NonNull NotificationBinding noticeInclude,
      @NonNull TextView txtSubTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.linearLayoutCircle = linearLayoutCircle;
    this.noticeInclude = noticeInclude;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes in the XML take effect only once the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater use the parent's layout params
    // without adding the root. Attachment is done separately below, so a true flag requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.home_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching. A break therefore leaves id holding the id of the
    // view that was not found, which the code after the block reports.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayoutCircle;
      LinearLayout linearLayoutCircle = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCircle == null) {
        break missingId;
      }

      id = R.id.notice_include;
      View noticeInclude = ViewBindings.findChildViewById(rootView, id);
      if (noticeInclude == null) {
        break missingId;
      }
      // Only the root of the included subtree is located here, and its inner views are resolved by
      // NotificationBinding.bind.
      NotificationBinding binding_noticeInclude = NotificationBinding.bind(noticeInclude);

      id = R.id.txt_sub_title;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound tree's root is not a ConstraintLayout,
      // even when every child was found.
      return new HomeItemsBinding((ConstraintLayout) rootView, imageView, linearLayoutCircle,
          binding_noticeInclude, txtSubTitle, txtTitle);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, so a
    // missing txt_title puts its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
