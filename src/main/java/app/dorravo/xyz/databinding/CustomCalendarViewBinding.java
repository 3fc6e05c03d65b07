/*
 * Connects the custom_calendar_view layout to typed view references. Either inflate method builds
 * the tree and passes its root to bind, which finds five child views by id and throws if any is
 * absent. The object holds only these references, set once in the private constructor, and getRoot
 * returns the LinearLayout root.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

public final class CustomCalendarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView calendarGridView;

  @NonNull
  public final TextView currentMonthTextView;

  @NonNull
  public final LinearLayout dayHeadersLayout;

  @NonNull
  public final ImageButton nextMonthButton;

  @NonNull
  public final ImageButton prevMonthButton;

  private CustomCalendarViewBinding(@NonNull LinearLayout rootView,
      @NonNull GridView calendarGridView, @NonNull TextView currentMonthTextView,
      @NonNull LinearLayout dayHeadersLayout, @NonNull ImageButton nextMonthButton,
      @NonNull ImageButton prevMonthButton) {
    this.rootView = rootView;
    this.calendarGridView = calendarGridView;
    this.currentMonthTextView = currentMonthTextView;
    this.dayHeadersLayout = dayHeadersLayout;
    this.nextMonthButton = nextMonthButton;
    this.prevMonthButton = prevMonthButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout's own root, not parent; attaching happens
    // below, and then parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.custom_calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCalendarViewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching, so a break leaves id naming the first missing
    // view in this order.
    missingId: {
      id = R.id.calendarGridView;
      GridView calendarGridView = ViewBindings.findChildViewById(rootView, id);
      if (calendarGridView == null) {
        break missingId;
      }

      id = R.id.currentMonthTextView;
      TextView currentMonthTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentMonthTextView == null) {
        break missingId;
      }

      id = R.id.dayHeadersLayout;
      LinearLayout dayHeadersLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayHeadersLayout == null) {
        break missingId;
      }

      id = R.id.nextMonthButton;
      ImageButton nextMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (nextMonthButton == null) {
        break missingId;
      }

      id = R.id.prevMonthButton;
      ImageButton prevMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (prevMonthButton == null) {
        break missingId;
      }

      return new CustomCalendarViewBinding((LinearLayout) rootView, calendarGridView,
          currentMonthTextView, dayHeadersLayout, nextMonthButton, prevMonthButton);
    }
    // Example: with only nextMonthButton absent, three lookups pass, id is R.id.nextMonthButton,
    // and its package:id/name form ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
