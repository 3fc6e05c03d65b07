/*
 * Binds the fragment_view_home_work layout to typed references to its LinearLayout root, the
 * date_layout LinearLayout, the exRecycle RecyclerView and the textview_date EditText. Both
 * inflate overloads end in bind. Only bind calls the private constructor, and it does so after
 * every child has been found, so a built instance never holds a null view.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

public final class FragmentViewHomeWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final RecyclerView exRecycle;

  @NonNull
  public final EditText textviewDate;

  private FragmentViewHomeWorkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateLayout, @NonNull RecyclerView exRecycle,
      @NonNull EditText textviewDate) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.exRecycle = exRecycle;
    this.textviewDate = textviewDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewHomeWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewHomeWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always told not to attach, and the view is added by hand afterwards. Passing
    // parent still lets layout params be built from it. If attachToParent is true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_view_home_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewHomeWorkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, R.id.date_layout);
      if (dateLayout == null) {
        id = R.id.date_layout;
        break missingId;
      }

      RecyclerView exRecycle = ViewBindings.findChildViewById(rootView, R.id.exRecycle);
      if (exRecycle == null) {
        id = R.id.exRecycle;
        break missingId;
      }

      EditText textviewDate = ViewBindings.findChildViewById(rootView, R.id.textview_date);
      if (textviewDate == null) {
        id = R.id.textview_date;
        break missingId;
      }

      // This cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentViewHomeWorkBinding((LinearLayout) rootView, dateLayout, exRecycle,
          textviewDate);
    }
    // If date_layout is found but exRecycle is not, id holds R.id.exRecycle and the message ends
    // with its full name in package:id/exRecycle form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
