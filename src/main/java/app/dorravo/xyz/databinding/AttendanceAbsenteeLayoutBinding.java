/*
 * Binds the attendance_absentee_layout tree: a ConstraintLayout root holding an action image, a
 * person container and an included attendance row. The included row is bound through
 * AttendanceLayoutBinding.bind, so the returned holder nests a second holder rather than a raw
 * view. Both inflate overloads feed bind. bind fails with a NullPointerException naming the first
 * missing child.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

public final class AttendanceAbsenteeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AttendanceLayoutBinding attendanceLayout;

  @NonNull
  public final ImageView imageviewAction;

  @NonNull
  public final LinearLayout linearLayoutPerson;

  private AttendanceAbsenteeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AttendanceLayoutBinding attendanceLayout, @NonNull ImageView imageviewAction,
      @NonNull LinearLayout linearLayoutPerson) {
    this.rootView = rootView;
    this.attendanceLayout = attendanceLayout;
    this.imageviewAction = imageviewAction;
    this.linearLayoutPerson = linearLayoutPerson;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceAbsenteeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params are applied and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceAbsenteeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.attendance_absentee_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceAbsenteeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing include root is reported here under attendance_layout. A missing view inside the
    // include is reported by the nested bind under its own id, before imageview_action and
    // linearLayout_person are checked.
    missingId: {
      id = R.id.attendance_layout;
      View attendanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (attendanceLayout == null) {
        break missingId;
      }
      // The include is bound here, ahead of the remaining lookups. Any failure inside it throws
      // from AttendanceLayoutBinding.bind, and this method's own error path is not reached.
      AttendanceLayoutBinding binding_attendanceLayout = AttendanceLayoutBinding.bind(attendanceLayout);

      id = R.id.imageview_action;
      ImageView imageviewAction = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAction == null) {
        break missingId;
      }

      id = R.id.linearLayout_person;
      LinearLayout linearLayoutPerson = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPerson == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AttendanceAbsenteeLayoutBinding((ConstraintLayout) rootView,
          binding_attendanceLayout, imageviewAction, linearLayoutPerson);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
