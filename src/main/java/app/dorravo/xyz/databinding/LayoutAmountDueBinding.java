/*
 * Exposes the layout_amount_due tree as a LinearLayout root plus one text view for the amount
 * message. The inflate overloads create the tree and optionally attach it, then hand it to bind.
 * bind either finds txt_amount_message and builds the binding, or throws NullPointerException
 * naming that id.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

public final class LayoutAmountDueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtAmountMessage;

  private LayoutAmountDueBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtAmountMessage) {
    this.rootView = rootView;
    this.txtAmountMessage = txtAmountMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAmountDueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAmountDueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives matching layout params. The explicit addView
    // below attaches it, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_amount_due, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAmountDueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // One required child. If it cannot be found under rootView, control leaves the block and the
    // exception below reports its name.
    missingId: {
      id = R.id.txt_amount_message;
      TextView txtAmountMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountMessage == null) {
        break missingId;
      }

      return new LayoutAmountDueBinding((LinearLayout) rootView, txtAmountMessage);
    }
    // Reached only when txt_amount_message is missing. The cast of rootView to LinearLayout
    // happens only on the success path above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
