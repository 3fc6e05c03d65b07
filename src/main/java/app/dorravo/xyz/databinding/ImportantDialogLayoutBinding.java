/*
 * Binds a small card layout holding a close button and a message text view, so dialog code can set
 * the message and handle the close click. inflate builds the tree from important_dialog_layout and
 * calls bind. bind finds both children by id and returns a binding whose getRoot is the
 * MaterialCardView.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

import com.google.android.material.card.MaterialCardView;

public final class ImportantDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final TextView txtMessage;

  private ImportantDialogLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull Button buttonClose, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportantDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportantDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. It is joined by the addView below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.important_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportantDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Two lookups, button_close then txt_message. A break leaves id on whichever was not found,
    // and if both are missing the close button is reported.
    missingId: {
      id = R.id.button_close;
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // Constructed only when both children exist. The root must be a MaterialCardView, or the
      // cast throws.
      return new ImportantDialogLayoutBinding((MaterialCardView) rootView, buttonClose, txtMessage);
    }
    // The failing id is turned into its resource name so the exception identifies the view, not
    // just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
