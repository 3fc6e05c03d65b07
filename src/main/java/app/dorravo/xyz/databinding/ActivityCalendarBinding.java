/*
 * Ties the calendar layout to typed fields: the RecyclerView, a nested toolbar binding and a
 * message TextView. inflate creates the tree and bind resolves exRecycle, toolbar_include and
 * txt_message in that order. The first id without a match ends the lookups and raises a
 * NullPointerException naming it, so callers get either a full binding or an exception. The root
 * is cast to ConstraintLayout.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

/**
 * Binds the views of R.layout.activity_calendar. Every field is required, so any instance has all of them
 * non-null; bind throws instead of returning a partial binding.
 */
public final class ActivityCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView exRecycle;

  @NonNull
  public final ToolbarLayoutBinding toolbarInclude;

  /**
   * A TextView with id txt_message that sits next to the list in the same layout.
   */
  @NonNull
  public final TextView txtMessage;

  private ActivityCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView exRecycle, @NonNull ToolbarLayoutBinding toolbarInclude, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.exRecycle = exRecycle;
    this.toolbarInclude = toolbarInclude;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root is returned unattached, and the caller adds it, for
    // example through setContentView.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Three lookups share the id variable. A failure at any step breaks out with id set to that
    // step's view.
    missingId: {
      id = R.id.exRecycle;
      RecyclerView exRecycle = ViewBindings.findChildViewById(rootView, id);
      if (exRecycle == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The toolbar's own views are bound here, before txt_message is searched for.
      ToolbarLayoutBinding binding_toolbarInclude = ToolbarLayoutBinding.bind(toolbarInclude);

      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      return new ActivityCalendarBinding((ConstraintLayout) rootView, exRecycle, binding_toolbarInclude, txtMessage);
    }
    // If, for example, txt_message alone is absent, the first two lookups succeed and the message
    // ends in id/txt_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
