/*
 * Gives typed access to seven required views of the teacher attendance layout: a
 * CustomCalendarView, a LinearLayout, a MaterialCardView, a RecyclerView, an ImageView, a Spinner
 * and a TextView. inflate builds the tree and passes its root to bind. bind finds every view by
 * id, or stops at the first missing one and throws naming it. The constructor is private, so bind,
 * directly or via inflate, is the only way to obtain an instance.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;
import app.dorravo.xyz.util.calendar.CustomCalendarView;

import com.google.android.material.card.MaterialCardView;

public final class FragmentViewAttendanceForTeacherBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is whatever view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomCalendarView calendarView;

  @NonNull
  public final LinearLayout classGroupLayout;

  @NonNull
  public final MaterialCardView classGroupMaterial;

  @NonNull
  public final RecyclerView exRecyclerView;

  @NonNull
  public final ImageView imageviewEditAttend;

  @NonNull
  public final Spinner spinnerSelectClassGroup;

  @NonNull
  public final TextView txtSelectedDate;

  private FragmentViewAttendanceForTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull CustomCalendarView calendarView, @NonNull LinearLayout classGroupLayout,
      @NonNull MaterialCardView classGroupMaterial, @NonNull RecyclerView exRecyclerView,
      @NonNull ImageView imageviewEditAttend, @NonNull Spinner spinnerSelectClassGroup,
      @NonNull TextView txtSelectedDate) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.classGroupLayout = classGroupLayout;
    this.classGroupMaterial = classGroupMaterial;
    this.exRecyclerView = exRecyclerView;
    this.imageviewEditAttend = imageviewEditAttend;
    this.spinnerSelectClassGroup = spinnerSelectClassGroup;
    this.txtSelectedDate = txtSelectedDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewAttendanceForTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewAttendanceForTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root that bind expects. The
    // parent, when given, only shapes layout parameters until it is added below.
    View root = inflater.inflate(R.layout.fragment_view_attendance_for_teacher, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewAttendanceForTeacherBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Seven lookups run in the field order, from calendarView through txt_selected_date. A break
    // on any null skips the rest, so when class_group_material and spinner_select_class_group are
    // both absent, only class_group_material is reported.
    missingId: {
      id = R.id.calendarView;
      CustomCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.class_group_layout;
      LinearLayout classGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (classGroupLayout == null) {
        break missingId;
      }

      // The card is looked up on its own id; it is required even though class_group_layout was
      // already found.
      id = R.id.class_group_material;
      MaterialCardView classGroupMaterial = ViewBindings.findChildViewById(rootView, id);
      if (classGroupMaterial == null) {
        break missingId;
      }

      id = R.id.exRecyclerView;
      RecyclerView exRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (exRecyclerView == null) {
        break missingId;
      }

      id = R.id.imageview_edit_attend;
      ImageView imageviewEditAttend = ViewBindings.findChildViewById(rootView, id);
      if (imageviewEditAttend == null) {
        break missingId;
      }

      id = R.id.spinner_select_class_group;
      Spinner spinnerSelectClassGroup = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSelectClassGroup == null) {
        break missingId;
      }

      id = R.id.txt_selected_date;
      TextView txtSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedDate == null) {
        break missingId;
      }

      // Reached only with all seven views present. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentViewAttendanceForTeacherBinding((LinearLayout) rootView, calendarView,
          classGroupLayout, classGroupMaterial, exRecyclerView, imageviewEditAttend,
          spinnerSelectClassGroup, txtSelectedDate);
    }
    // id holds the last id tried, which is the missing one. getResourceName turns it into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
