/*
 * Binds the graph_report_card_layout layout, a LinearLayout root with two TextViews, txt_marks and
 * txt_test_name. The inflate overloads create the hierarchy and pass it to bind. bind checks both
 * children and returns a full binding, or throws naming the first id not found.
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

public final class GraphReportCardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtMarks;

  @NonNull
  public final TextView txtTestName;

  private GraphReportCardLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView txtMarks,
      @NonNull TextView txtTestName) {
    this.rootView = rootView;
    this.txtMarks = txtMarks;
    this.txtTestName = txtTestName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphReportCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraphReportCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflate call and done below, so bind always receives this
    // layout's root. attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.graph_report_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraphReportCardLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // txt_marks is checked first, so when both text views are missing, the error names
      // txt_marks.
      TextView txtMarks = ViewBindings.findChildViewById(rootView, R.id.txt_marks);
      if (txtMarks == null) {
        id = R.id.txt_marks;
        break missingId;
      }

      TextView txtTestName = ViewBindings.findChildViewById(rootView, R.id.txt_test_name);
      if (txtTestName == null) {
        id = R.id.txt_test_name;
        break missingId;
      }

      // This cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new GraphReportCardLayoutBinding((LinearLayout) rootView, txtMarks, txtTestName);
    }
    // The message carries the resolved name, for example package:id/txt_test_name when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
