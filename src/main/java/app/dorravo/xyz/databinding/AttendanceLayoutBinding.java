/*
 * Holds typed references for the attendance_layout row that the absentee and action layouts bind
 * as an include. The row has name, roll number and admission number text views, two linear
 * layouts, a person image container and an included PersonCircleBinding. bind casts the root to
 * ConstraintLayout before any lookup and stores it twice, as the root and as
 * attendanceLayoutContainter. The remaining children are resolved in order, and the first missing
 * one ends binding with a NullPointerException naming it.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

public final class AttendanceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout attendanceLayoutContainter;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout personImage;

  @NonNull
  public final PersonCircleBinding personInclude;

  @NonNull
  public final TextView txtAdminNo;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtRollNo;

  private AttendanceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout attendanceLayoutContainter, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout personImage,
      @NonNull PersonCircleBinding personInclude, @NonNull TextView txtAdminNo,
      @NonNull TextView txtName, @NonNull TextView txtRollNo) {
    this.rootView = rootView;
    this.attendanceLayoutContainter = attendanceLayoutContainter;
    this.linearLayout = linearLayout;
    this.linearLayout3 = linearLayout3;
    this.personImage = personImage;
    this.personInclude = personInclude;
    this.txtAdminNo = txtAdminNo;
    this.txtName = txtName;
    this.txtRollNo = txtRollNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. A true attachToParent needs a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.attendance_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    ConstraintLayout attendanceLayoutContainter = (ConstraintLayout) rootView;

    // The root was cast above, outside the labeled block, so a root that is not a ConstraintLayout
    // throws ClassCastException before any child is checked. From here, each failed lookup breaks
    // out with id set to that child.
    int id;
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.person_image;
      LinearLayout personImage = ViewBindings.findChildViewById(rootView, id);
      if (personImage == null) {
        break missingId;
      }

      id = R.id.person_include;
      View personInclude = ViewBindings.findChildViewById(rootView, id);
      if (personInclude == null) {
        break missingId;
      }
      // person_include is found as a plain View and then bound. A failure inside
      // PersonCircleBinding.bind throws from there, not from this method's error path.
      PersonCircleBinding binding_personInclude = PersonCircleBinding.bind(personInclude);

      id = R.id.txt_admin_no;
      TextView txtAdminNo = ViewBindings.findChildViewById(rootView, id);
      if (txtAdminNo == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_roll_no;
      TextView txtRollNo = ViewBindings.findChildViewById(rootView, id);
      if (txtRollNo == null) {
        break missingId;
      }

      // The first and second arguments both refer to the root view, cast the same way.
      return new AttendanceLayoutBinding((ConstraintLayout) rootView,
          attendanceLayoutContainter, linearLayout, linearLayout3, personImage, binding_personInclude,
          txtAdminNo, txtName, txtRollNo);
    }
    // Only reached by break, when id holds the missing child's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
