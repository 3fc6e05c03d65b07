/*
 * Gives typed access to the views of the report_card_history_layout resource, so callers use
 * fields instead of repeated id lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind finds four required child views, casts the root to ConstraintLayout and hands them
 * all to the private constructor. Because bind is the only caller of that constructor, and only
 * after every lookup has succeeded, no binding can exist with a missing view. Every field is
 * final, so a binding keeps the same views for its whole life.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

public final class ReportCardHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewAction;

  @NonNull
  public final LinearLayout linearLayoutReport;

  @NonNull
  public final TextView txtReportName;

  @NonNull
  public final TextView txtUpdatedDate;

  private ReportCardHistoryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewAction, @NonNull LinearLayout linearLayoutReport,
      @NonNull TextView txtReportName, @NonNull TextView txtUpdatedDate) {
    this.rootView = rootView;
    this.imageviewAction = imageviewAction;
    this.linearLayoutReport = linearLayoutReport;
    this.txtReportName = txtReportName;
    this.txtUpdatedDate = txtUpdatedDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ReportCardHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no parent layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportCardHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops inflate from attaching the root, while a non-null parent still supplies
    // its layout params. Attaching happens by hand below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.report_card_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportCardHistoryLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.imageview_action;
      ImageView imageviewAction = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAction == null) {
        break missingId;
      }

      id = R.id.linearLayout_report;
      LinearLayout linearLayoutReport = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutReport == null) {
        break missingId;
      }

      id = R.id.txt_report_name;
      TextView txtReportName = ViewBindings.findChildViewById(rootView, id);
      if (txtReportName == null) {
        break missingId;
      }

      id = R.id.txt_updated_date;
      TextView txtUpdatedDate = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdatedDate == null) {
        break missingId;
      }

      // Reached only when all four lookups return non-null. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ReportCardHistoryLayoutBinding((ConstraintLayout) rootView, imageviewAction,
          linearLayoutReport, txtReportName, txtUpdatedDate);
    }
    // Example: if txt_report_name is absent, the block is left while id still holds
    // R.id.txt_report_name. The message names that entry, and txt_updated_date is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
