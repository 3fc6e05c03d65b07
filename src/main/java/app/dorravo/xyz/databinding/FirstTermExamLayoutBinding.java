/*
 * Connects the first_term_exam_layout layout to a marks EditText, a LinearLayout and an included
 * layout bound through AttendanceLayoutBinding. inflate builds the tree and passes its
 * ConstraintLayout root to bind, which resolves the views in a fixed order and throws naming the
 * first absent id.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

public final class FirstTermExamLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AttendanceLayoutBinding attendanceLayout;

  @NonNull
  public final EditText edittextMarks;

  @NonNull
  public final LinearLayout linearLayoutPerson;

  private FirstTermExamLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AttendanceLayoutBinding attendanceLayout, @NonNull EditText edittextMarks,
      @NonNull LinearLayout linearLayoutPerson) {
    this.rootView = rootView;
    this.attendanceLayout = attendanceLayout;
    this.edittextMarks = edittextMarks;
    this.linearLayoutPerson = linearLayoutPerson;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstTermExamLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstTermExamLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.first_term_exam_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstTermExamLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attendance_layout;
      // The include is found as a plain View and handed to AttendanceLayoutBinding.bind, so the
      // field holds that nested binding, not the view; anything that call throws surfaces before
      // edittext_marks is looked up.
      View attendanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (attendanceLayout == null) {
        break missingId;
      }
      AttendanceLayoutBinding binding_attendanceLayout = AttendanceLayoutBinding.bind(attendanceLayout);

      id = R.id.edittext_marks;
      EditText edittextMarks = ViewBindings.findChildViewById(rootView, id);
      if (edittextMarks == null) {
        break missingId;
      }

      id = R.id.linearLayout_person;
      LinearLayout linearLayoutPerson = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPerson == null) {
        break missingId;
      }

      return new FirstTermExamLayoutBinding((ConstraintLayout) rootView, binding_attendanceLayout,
          edittextMarks, linearLayoutPerson);
    }
    // Example: with attendance_layout present but edittext_marks absent, id is R.id.edittext_marks
    // when the block is left, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
