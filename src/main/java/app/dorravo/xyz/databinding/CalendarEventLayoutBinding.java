/*
 * Binds the calendar_event_layout tree into final typed fields. The tree is a LinearLayout root
 * with text views for an event's label, type and time. Either inflate overload creates the tree
 * and passes it to bind. bind resolves the three children in order and throws a
 * NullPointerException naming the first one absent.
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

public final class CalendarEventLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the view with id txt_event_lavel, and the field name follows that id as it stands.
   */
  @NonNull
  public final TextView txtEventLavel;

  @NonNull
  public final TextView txtEventType;

  @NonNull
  public final TextView txtTime;

  private CalendarEventLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtEventLavel, @NonNull TextView txtEventType, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.txtEventLavel = txtEventLavel;
    this.txtEventType = txtEventType;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarEventLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarEventLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and attached below only on request, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.calendar_event_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarEventLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break lands on the error path with the id that
    // failed.
    missingId: {
      id = R.id.txt_event_lavel;
      TextView txtEventLavel = ViewBindings.findChildViewById(rootView, id);
      if (txtEventLavel == null) {
        break missingId;
      }

      id = R.id.txt_event_type;
      TextView txtEventType = ViewBindings.findChildViewById(rootView, id);
      if (txtEventType == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and any other root type throws ClassCastException.
      return new CalendarEventLayoutBinding((LinearLayout) rootView, txtEventLavel, txtEventType,
          txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
