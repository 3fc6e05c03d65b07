/*
 * Wraps the attachement_layout tree in a holder of typed final references. The tree is a
 * LinearLayout root with two image views and a nested LinearLayout. inflate builds the tree and
 * delegates to bind. bind resolves the three children in order and either returns the holder or
 * throws a NullPointerException naming the first missing child.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

public final class AttachementLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageviewSelect;

  @NonNull
  public final LinearLayout noticeLinear2;

  private AttachementLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull ImageView imageviewSelect,
      @NonNull LinearLayout noticeLinear2) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.imageviewSelect = imageviewSelect;
    this.noticeLinear2 = noticeLinear2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.attachement_layout, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and the parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachementLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order imageView_close, imageview_select, notice_linear2. The first null
    // result leaves id on that entry and breaks to the error path.
    missingId: {
      id = R.id.imageView_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageview_select;
      ImageView imageviewSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSelect == null) {
        break missingId;
      }

      id = R.id.notice_linear2;
      LinearLayout noticeLinear2 = ViewBindings.findChildViewById(rootView, id);
      if (noticeLinear2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and a root of any other type throws ClassCastException.
      return new AttachementLayoutBinding((LinearLayout) rootView, imageViewClose, imageviewSelect,
          noticeLinear2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
