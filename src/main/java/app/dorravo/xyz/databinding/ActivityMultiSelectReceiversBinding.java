/*
 * Gives typed access to the six required views of the activity_multi_select_receivers layout,
 * whose root is a ConstraintLayout. inflate only builds the tree and delegates to bind. bind looks
 * each id up in a fixed order and wraps the included toolbar in ToolbarLayoutBinding. It calls the
 * private constructor only at the end, so an instance exists only when every view was found.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

import com.google.android.material.card.MaterialCardView;

public final class ActivityMultiSelectReceiversBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final RecyclerView exRecycle;

  @NonNull
  public final MaterialCardView searchView;

  @NonNull
  public final EditText textviewDate;

  /**
   * Wraps the included toolbar layout; its inner views are reached through this binding, and the
   * raw include view is not kept.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarInclude;

  private ActivityMultiSelectReceiversBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonConfirm, @NonNull LinearLayout dateLayout,
      @NonNull RecyclerView exRecycle, @NonNull MaterialCardView searchView,
      @NonNull EditText textviewDate, @NonNull ToolbarLayoutBinding toolbarInclude) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.dateLayout = dateLayout;
    this.exRecycle = exRecycle;
    this.searchView = searchView;
    this.textviewDate = textviewDate;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiSelectReceiversBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built without parent layout parameters and
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiSelectReceiversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root instead of the
    // parent, and bind gets the view it expects. Adding the view to the parent is a separate step
    // below.
    View root = inflater.inflate(R.layout.activity_multi_select_receivers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiSelectReceiversBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each lookup overwrites id before its null check, so the first absent view in this order is
      // the one reported. For example, if date_layout and exRecycle are both missing, the message
      // names date_layout.
      id = R.id.buttonConfirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.exRecycle;
      RecyclerView exRecycle = ViewBindings.findChildViewById(rootView, id);
      if (exRecycle == null) {
        break missingId;
      }

      id = R.id.search_view;
      MaterialCardView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.textview_date;
      EditText textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarInclude = ToolbarLayoutBinding.bind(toolbarInclude);

      return new ActivityMultiSelectReceiversBinding((ConstraintLayout) rootView, buttonConfirm,
          dateLayout, exRecycle, searchView, textviewDate, binding_toolbarInclude);
    }
    // Reached only through a break, when id still holds the id that was not found; getResourceName
    // turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
