/*
 * Connects the fragment_first_term_exam layout to a RecyclerView and two TextViews: inflate builds
 * the tree, and bind looks the three up by id in that order and wraps the LinearLayout root,
 * throwing with the first absent id's resource name.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

public final class FragmentFirstTermExamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewFirstTermExam;

  @NonNull
  public final TextView txtExam;

  @NonNull
  public final TextView txtSubject;

  private FragmentFirstTermExamBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerviewFirstTermExam, @NonNull TextView txtExam,
      @NonNull TextView txtSubject) {
    this.rootView = rootView;
    this.recyclerviewFirstTermExam = recyclerviewFirstTermExam;
    this.txtExam = txtExam;
    this.txtSubject = txtSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstTermExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstTermExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; attachToParent true then adds it to
    // parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_first_term_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstTermExamBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so the error path after the block reports whichever
    // lookup failed first.
    missingId: {
      id = R.id.recyclerview_first_term_exam;
      RecyclerView recyclerviewFirstTermExam = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewFirstTermExam == null) {
        break missingId;
      }

      id = R.id.txt_exam;
      TextView txtExam = ViewBindings.findChildViewById(rootView, id);
      if (txtExam == null) {
        break missingId;
      }

      id = R.id.txt_subject;
      TextView txtSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtSubject == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a LinearLayout, even when
      // all three children exist.
      return new FragmentFirstTermExamBinding((LinearLayout) rootView, recyclerviewFirstTermExam,
          txtExam, txtSubject);
    }
    // Example: with recyclerview_first_term_exam present but txt_exam absent, id is R.id.txt_exam
    // and txt_subject is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
