/*
 * Connects the fragment_attendance layout to a RecyclerView, a Spinner, a TextView, two
 * LinearLayouts and a MaterialCardView. inflate builds the tree and hands the root to bind, which
 * must find all six children by id before it wraps the LinearLayout root; the first absent one
 * ends the search with a NullPointerException naming it. The resulting object only holds
 * references, assigned once in the private constructor.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

import com.google.android.material.card.MaterialCardView;

public final class FragmentAttendanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView attendanceRecyclerView;

  @NonNull
  public final LinearLayout classGroupLayout;

  @NonNull
  public final MaterialCardView classGroupMaterial;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final Spinner spinnerSelectClassGroup;

  @NonNull
  public final TextView textviewDate;

  private FragmentAttendanceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView attendanceRecyclerView, @NonNull LinearLayout classGroupLayout,
      @NonNull MaterialCardView classGroupMaterial, @NonNull LinearLayout dateLayout,
      @NonNull Spinner spinnerSelectClassGroup, @NonNull TextView textviewDate) {
    this.rootView = rootView;
    this.attendanceRecyclerView = attendanceRecyclerView;
    this.classGroupLayout = classGroupLayout;
    this.classGroupMaterial = classGroupMaterial;
    this.dateLayout = dateLayout;
    this.spinnerSelectClassGroup = spinnerSelectClassGroup;
    this.textviewDate = textviewDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form; equivalent to passing null and false to the full inflate.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the layout's own root for bind; parent, when
    // given, contributes layout params, and attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendanceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break straight to the error path with id still
    // holding that lookup's id; order runs attendanceRecyclerView, class_group_layout,
    // class_group_material, date_layout, spinner_select_class_group, textview_date.
    missingId: {
      id = R.id.attendanceRecyclerView;
      RecyclerView attendanceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (attendanceRecyclerView == null) {
        break missingId;
      }

      id = R.id.class_group_layout;
      LinearLayout classGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (classGroupLayout == null) {
        break missingId;
      }

      id = R.id.class_group_material;
      MaterialCardView classGroupMaterial = ViewBindings.findChildViewById(rootView, id);
      if (classGroupMaterial == null) {
        break missingId;
      }

      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.spinner_select_class_group;
      Spinner spinnerSelectClassGroup = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSelectClassGroup == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes every lookup and then fails here with
      // ClassCastException.
      return new FragmentAttendanceBinding((LinearLayout) rootView, attendanceRecyclerView,
          classGroupLayout, classGroupMaterial, dateLayout, spinnerSelectClassGroup, textviewDate);
    }
    // Example: if class_group_material and textview_date are both absent, the search stops at
    // class_group_material, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
