/*
 * Gives typed access to the image capture dialog's card layout: two buttons and a close icon under
 * a MaterialCardView root. inflate builds the tree and delegates to bind, and bind resolves the
 * three children in order, either constructing the binding or throwing with the first missing id.
 * Dialog code can attach listeners to the fields and pass getRoot as the dialog's content view.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

import com.google.android.material.card.MaterialCardView;

public final class ImageCaptureDialogLayoutBinding implements ViewBinding {
  /**
   * The card itself is the root, so getRoot returns the MaterialCardView and not a wrapper layout.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button buttonSelectCamera;

  @NonNull
  public final Button buttonSelectGallary;

  @NonNull
  public final ImageView imageViewClose;

  private ImageCaptureDialogLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull Button buttonSelectCamera, @NonNull Button buttonSelectGallary,
      @NonNull ImageView imageViewClose) {
    this.rootView = rootView;
    this.buttonSelectCamera = buttonSelectCamera;
    this.buttonSelectGallary = buttonSelectGallary;
    this.imageViewClose = imageViewClose;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCaptureDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCaptureDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the root is attached only by the
    // addView below, so attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.image_capture_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCaptureDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order of checks: camera button, gallery button, close icon. The first absent one in that
    // order is the one reported.
    missingId: {
      id = R.id.button_select_camera;
      Button buttonSelectCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectCamera == null) {
        break missingId;
      }

      id = R.id.button_select_gallary;
      Button buttonSelectGallary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectGallary == null) {
        break missingId;
      }

      id = R.id.imageView_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a MaterialCardView.
      return new ImageCaptureDialogLayoutBinding((MaterialCardView) rootView, buttonSelectCamera,
          buttonSelectGallary, imageViewClose);
    }
    // Converts the numeric id from the failed step into its resource name, for instance
    // package:id/imageView_close when the close icon is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
