/*
 * Gives typed access to five required views of the student attendance layout: a BarChart, a
 * CustomCalendarView and three TextViews. Either inflate overload builds the tree and passes its
 * root to bind. bind resolves the five views by id in turn and constructs the binding only when
 * none is missing; otherwise it throws with the first absent id's name. Each field is final and
 * non-null once the binding exists.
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
import app.dorravo.xyz.util.calendar.CustomCalendarView;

import com.github.mikephil.charting.charts.BarChart;

public final class FragmentViewAttendanceForStudentBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart barChartAttendance;

  @NonNull
  public final CustomCalendarView calendarView;

  @NonNull
  public final TextView textViewAbsentDay;

  @NonNull
  public final TextView textViewPresentDay;

  @NonNull
  public final TextView textViewWorkingDay;

  private FragmentViewAttendanceForStudentBinding(@NonNull LinearLayout rootView,
      @NonNull BarChart barChartAttendance, @NonNull CustomCalendarView calendarView,
      @NonNull TextView textViewAbsentDay, @NonNull TextView textViewPresentDay,
      @NonNull TextView textViewWorkingDay) {
    this.rootView = rootView;
    this.barChartAttendance = barChartAttendance;
    this.calendarView = calendarView;
    this.textViewAbsentDay = textViewAbsentDay;
    this.textViewPresentDay = textViewPresentDay;
    this.textViewWorkingDay = textViewWorkingDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewAttendanceForStudentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewAttendanceForStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the layout root, not the parent, comes back. A true
    // attachToParent then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_view_attendance_for_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewAttendanceForStudentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups go barChartAttendance, calendarView, then the absent, present and working day texts.
    // The first null one ends the block, so a layout lacking both calendarView and
    // textView_working_day reports only calendarView.
    missingId: {
      id = R.id.barChartAttendance;
      BarChart barChartAttendance = ViewBindings.findChildViewById(rootView, id);
      if (barChartAttendance == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CustomCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      // The three day TextViews follow the chart and calendar in the lookup order, absent first
      // and working last.
      id = R.id.textView_absent_day;
      TextView textViewAbsentDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewAbsentDay == null) {
        break missingId;
      }

      id = R.id.textView_present_day;
      TextView textViewPresentDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewPresentDay == null) {
        break missingId;
      }

      id = R.id.textView_working_day;
      TextView textViewWorkingDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewWorkingDay == null) {
        break missingId;
      }

      // Reached only after all five views were found. The cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentViewAttendanceForStudentBinding((LinearLayout) rootView, barChartAttendance,
          calendarView, textViewAbsentDay, textViewPresentDay, textViewWorkingDay);
    }
    // id is left at the failed lookup's id, so getResourceName names that view in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
