/*
 * Gives typed access to three required views of the view-attendance layout: a LinearLayout, a
 * DatePicker and a TextView. inflate creates the layout and defers to bind, which either finds all
 * three views by id or throws naming the first it could not find. getRoot returns the layout's
 * root LinearLayout.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

public final class FragmentViewAttendanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextView txtRollNo;

  private FragmentViewAttendanceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateLayout, @NonNull DatePicker datePicker,
      @NonNull TextView txtRollNo) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.datePicker = datePicker;
    this.txtRollNo = txtRollNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container layout parameters and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the view returned is the layout root. Attaching, when
    // requested, happens only after inflation, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_view_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewAttendanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order of checks is date_layout, datePicker, txt_roll_no. With datePicker and txt_roll_no
    // both missing, the error names datePicker only.
    missingId: {
      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.datePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.txt_roll_no;
      TextView txtRollNo = ViewBindings.findChildViewById(rootView, id);
      if (txtRollNo == null) {
        break missingId;
      }

      // All three lookups returned views. Casting the root throws ClassCastException unless it is
      // a LinearLayout.
      return new FragmentViewAttendanceBinding((LinearLayout) rootView, dateLayout, datePicker,
          txtRollNo);
    }
    // id is the one assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
