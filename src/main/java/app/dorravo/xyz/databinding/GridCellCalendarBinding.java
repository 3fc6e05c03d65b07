/*
 * Binds the grid_cell_calendar layout, whose root is a single TextView. No child lookup is done:
 * the root itself serves as dateTextView. getRoot and dateTextView therefore return the same
 * object.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.dorravo.xyz.R;

public final class GridCellCalendarBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView dateTextView;

  private GridCellCalendarBinding(@NonNull TextView rootView, @NonNull TextView dateTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GridCellCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridCellCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_cell_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is called on the inflated root; with attachToParent true, a null parent throws before
    // this line is reached.
    return bind(root);
  }

  @NonNull
  public static GridCellCalendarBinding bind(@NonNull View rootView) {
    // This explicit check replaces the missing-id error used elsewhere, since there are no child
    // ids to search for.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException on this cast.
    TextView dateTextView = (TextView) rootView;

    // The same view is passed twice, once as the root and once as the date field.
    return new GridCellCalendarBinding((TextView) rootView, dateTextView);
  }
}
