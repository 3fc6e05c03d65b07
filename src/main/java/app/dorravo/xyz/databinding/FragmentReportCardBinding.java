/*
 * Gives typed access to the four required child views of the report card layout. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks up each child by id and
 * constructs the binding only when every lookup succeeds; otherwise it throws, naming the first
 * absent id. The result is immutable, and getRoot returns the same LinearLayout that was inflated
 * or bound.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

public final class FragmentReportCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextViewClass;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextViewExam;

  @NonNull
  public final Button buttonDownloadPdf;

  @NonNull
  public final RecyclerView reportHistoryRecyclerView;

  private FragmentReportCardBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteTextViewClass,
      @NonNull AutoCompleteTextView autoCompleteTextViewExam,
      @NonNull Button buttonDownloadPdf, @NonNull RecyclerView reportHistoryRecyclerView) {
    this.rootView = rootView;
    this.autoCompleteTextViewClass = autoCompleteTextViewClass;
    this.autoCompleteTextViewExam = autoCompleteTextViewExam;
    this.buttonDownloadPdf = buttonDownloadPdf;
    this.reportHistoryRecyclerView = reportHistoryRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToParent false, so it returns the layout's own root
    // rather than the parent. A parent here only supplies layout parameters, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_report_card, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup skips the constructor and falls through to the error path. Lookups run in this
    // order, so when several views are absent only the first one tried is named.
    missingId: {
      id = R.id.autoCompleteTextViewClass;
      AutoCompleteTextView autoCompleteTextViewClass = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextViewClass == null) {
        break missingId;
      }

      id = R.id.autoCompleteTextViewExam;
      AutoCompleteTextView autoCompleteTextViewExam = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextViewExam == null) {
        break missingId;
      }

      id = R.id.buttonDownloadPdf;
      Button buttonDownloadPdf = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownloadPdf == null) {
        break missingId;
      }

      id = R.id.reportHistoryRecyclerView;
      RecyclerView reportHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reportHistoryRecyclerView == null) {
        break missingId;
      }

      // Reached only once all four views were found. The root cast fails with ClassCastException
      // if the layout's root is not a LinearLayout.
      return new FragmentReportCardBinding((LinearLayout) rootView, autoCompleteTextViewClass,
          autoCompleteTextViewExam, buttonDownloadPdf, reportHistoryRecyclerView);
    }
    // For example, if only the exam field's view is absent, id still holds
    // R.id.autoCompleteTextViewExam, and its full package:type/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
