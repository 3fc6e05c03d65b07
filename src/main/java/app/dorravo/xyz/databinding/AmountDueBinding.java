/*
 * Holds typed references to the views of the amount_due layout so callers can reach them without
 * repeated lookups. Either inflate overload builds the view tree and passes it to bind. Callers
 * can also pass an existing tree to bind directly. bind resolves each required child and builds
 * the holder through the private constructor, with every field final. The root must be a
 * MaterialCardView, and it is exposed twice: through getRoot and as materialCardViewAmountDue. If
 * any required child is absent, binding ends with a NullPointerException that names that view's
 * resource.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

import com.google.android.material.card.MaterialCardView;

public final class AmountDueBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MaterialCardView materialCardViewAmountDue;

  @NonNull
  public final ConstraintLayout materialCardViewAmountDue2;

  @NonNull
  public final TextView txtAmountMessage;

  @NonNull
  public final TextView txtAmountStatus;

  @NonNull
  public final TextView txtDueAmount;

  @NonNull
  public final TextView txtPayNow;

  @NonNull
  public final TextView txtRupeeSymbol;

  private AmountDueBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout linearLayout, @NonNull MaterialCardView materialCardViewAmountDue,
      @NonNull ConstraintLayout materialCardViewAmountDue2,
      @NonNull TextView txtAmountMessage, @NonNull TextView txtAmountStatus,
      @NonNull TextView txtDueAmount, @NonNull TextView txtPayNow,
      @NonNull TextView txtRupeeSymbol) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.materialCardViewAmountDue = materialCardViewAmountDue;
    this.materialCardViewAmountDue2 = materialCardViewAmountDue2;
    this.txtAmountMessage = txtAmountMessage;
    this.txtAmountStatus = txtAmountStatus;
    this.txtDueAmount = txtDueAmount;
    this.txtPayNow = txtPayNow;
    this.txtRupeeSymbol = txtRupeeSymbol;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AmountDueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmountDueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the flag below, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.amount_due, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmountDueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the resource id in id before its lookup, so a break out of this block
    // leaves id naming the view that was not found. The checks run in field order, which decides
    // which id is reported when several views are absent.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root of another type throws
      // ClassCastException here, before the remaining children are checked.
      MaterialCardView materialCardViewAmountDue = (MaterialCardView) rootView;

      id = R.id.materialCardViewAmountDue2;
      ConstraintLayout materialCardViewAmountDue2 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardViewAmountDue2 == null) {
        break missingId;
      }

      id = R.id.txt_amount_message;
      TextView txtAmountMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountMessage == null) {
        break missingId;
      }

      id = R.id.txt_amount_status;
      TextView txtAmountStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountStatus == null) {
        break missingId;
      }

      id = R.id.txt_due_amount;
      TextView txtDueAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtDueAmount == null) {
        break missingId;
      }

      id = R.id.txt_pay_now;
      TextView txtPayNow = ViewBindings.findChildViewById(rootView, id);
      if (txtPayNow == null) {
        break missingId;
      }

      id = R.id.txt_rupee_symbol;
      TextView txtRupeeSymbol = ViewBindings.findChildViewById(rootView, id);
      if (txtRupeeSymbol == null) {
        break missingId;
      }

      return new AmountDueBinding((MaterialCardView) rootView, linearLayout,
          materialCardViewAmountDue, materialCardViewAmountDue2, txtAmountMessage, txtAmountStatus,
          txtDueAmount, txtPayNow, txtRupeeSymbol);
    }
    // Reached only through a break. It turns the failed id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
