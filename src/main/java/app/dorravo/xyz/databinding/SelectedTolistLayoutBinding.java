/*
 * Binds the selected_tolist_layout resource, which has a ConstraintLayout root holding a close
 * image, a LinearLayout and a title text view. inflate creates the tree and hands it to bind. bind
 * checks the three children in order and builds the immutable binding only when all three are
 * present; otherwise it throws a NullPointerException naming the missing id.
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

public final class SelectedTolistLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final LinearLayout noticeLinear;

  @NonNull
  public final TextView txtTitle;

  private SelectedTolistLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull LinearLayout noticeLinear,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.noticeLinear = noticeLinear;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind cast and stored, typed so callers need no cast.
    return rootView;
  }

  @NonNull
  public static SelectedTolistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedTolistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach the view, and addView does it instead when asked. A non-null
    // parent still supplies the root's layout params, so attachToParent true needs one.
    View root = inflater.inflate(R.layout.selected_tolist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedTolistLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      // Each lookup overwrites id before it runs, so when a check fails, id names exactly the view
      // that was not found.
      id = R.id.imageView_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.notice_linear;
      LinearLayout noticeLinear = ViewBindings.findChildViewById(rootView, id);
      if (noticeLinear == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException if bind is given a view of another
      // type.
      return new SelectedTolistLayoutBinding((ConstraintLayout) rootView, imageViewClose,
          noticeLinear, txtTitle);
    }
    // Example: if imageView_close and notice_linear are found but txt_title is not, id is
    // R.id.txt_title and the error names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
