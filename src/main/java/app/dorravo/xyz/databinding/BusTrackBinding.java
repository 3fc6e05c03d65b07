/*
 * Binds the bus_track layout into a holder of final typed references. The layout is a
 * MaterialCardView root with a linear layout and a bus number text view. Inflation routes through
 * bind, which needs both children present. bind throws a NullPointerException naming whichever
 * child it finds missing first.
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

import com.google.android.material.card.MaterialCardView;

public final class BusTrackBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView txtBusNo;

  private BusTrackBinding(@NonNull MaterialCardView rootView, @NonNull LinearLayout linearLayout,
      @NonNull TextView txtBusNo) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.txtBusNo = txtBusNo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so nothing is attached and no parent layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_track, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusTrackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go linearLayout, then txt_bus_no. id keeps the last attempted id so the error path
    // can name it.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.txt_bus_no;
      TextView txtBusNo = ViewBindings.findChildViewById(rootView, id);
      if (txtBusNo == null) {
        break missingId;
      }

      // The root cast runs only after both children are found. It throws ClassCastException if the
      // root is not a MaterialCardView.
      return new BusTrackBinding((MaterialCardView) rootView, linearLayout, txtBusNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
