/*
 * Gives typed access to the layout_bus_track card: a MaterialCardView root containing a text view
 * for a bus number. inflate builds the tree, optionally attaches it to a parent, and calls bind.
 * bind resolves txt_bus_no and constructs the immutable binding, or throws a NullPointerException
 * naming that id when it is absent.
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

import app.dorravo.xyz.R;

import com.google.android.material.card.MaterialCardView;

public final class LayoutBusTrackBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView txtBusNo;

  private LayoutBusTrackBinding(@NonNull MaterialCardView rootView, @NonNull TextView txtBusNo) {
    this.rootView = rootView;
    this.txtBusNo = txtBusNo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBusTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBusTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params, but attachment happens only through the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bus_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBusTrackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only txt_bus_no is required. If it is missing, the break jumps past the return with id still
    // set to it.
    missingId: {
      id = R.id.txt_bus_no;
      TextView txtBusNo = ViewBindings.findChildViewById(rootView, id);
      if (txtBusNo == null) {
        break missingId;
      }

      // The root must be the MaterialCardView itself. Any other root type makes this cast throw
      // ClassCastException.
      return new LayoutBusTrackBinding((MaterialCardView) rootView, txtBusNo);
    }
    // getResourceName gives a readable id name, so the message shows txt_bus_no with its package
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
