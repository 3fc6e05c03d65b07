/*
 * Binds the attendance_action_layout tree. Its ConstraintLayout root carries an action image, a
 * person container and an included attendance row, which is bound as its own
 * AttendanceLayoutBinding. It has the same ids and fields as AttendanceAbsenteeLayoutBinding but
 * inflates a separate layout resource. inflate creates and optionally attaches the tree, and bind
 * then resolves every child or throws.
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

public final class AttendanceActionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AttendanceLayoutBinding attendanceLayout;

  @NonNull
  public final ImageView imageviewAction;

  @NonNull
  public final LinearLayout linearLayoutPerson;

  private AttendanceActionLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static AttendanceActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no container and no attachment, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, with the parent supplied only for layout params. Attaching is
    // a separate step, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.attendance_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceActionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this block carries the failing id to the message built below. Normal
    // completion returns from inside the block.
    missingId: {
      id = R.id.attendance_layout;
      View attendanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (attendanceLayout == null) {
        break missingId;
      }
      // The include's root is passed to the nested bind, which checks its own children. It may
      // throw with an inner id before imageview_action is looked up.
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

      return new AttendanceActionLayoutBinding((ConstraintLayout) rootView,
          binding_attendanceLayout, imageviewAction, linearLayoutPerson);
    }
    // Reached only by break, with id set to whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
