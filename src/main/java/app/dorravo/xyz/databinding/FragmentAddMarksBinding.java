/*
 * Connects the fragment_add_marks layout to three AutoCompleteTextView fields and a Button:
 * inflate builds the tree and passes its root to bind, which looks each one up by id, throws for
 * the first one absent, and otherwise wraps the LinearLayout root with all four. The binding keeps
 * no other state; its fields are fixed in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

public final class FragmentAddMarksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextViewSelectClass;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextViewSelectExam;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextViewSelectSubject;

  @NonNull
  public final Button buttonNext;

  private FragmentAddMarksBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteTextViewSelectClass,
      @NonNull AutoCompleteTextView autoCompleteTextViewSelectExam,
      @NonNull AutoCompleteTextView autoCompleteTextViewSelectSubject,
      @NonNull Button buttonNext) {
    this.rootView = rootView;
    this.autoCompleteTextViewSelectClass = autoCompleteTextViewSelectClass;
    this.autoCompleteTextViewSelectExam = autoCompleteTextViewSelectExam;
    this.autoCompleteTextViewSelectSubject = autoCompleteTextViewSelectSubject;
    this.buttonNext = buttonNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddMarksBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddMarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout's root view; parent is attached to only when
    // attachToParent is true, and then must be non-null.
    View root = inflater.inflate(R.layout.fragment_add_marks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddMarksBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so leaving this block keeps the first missing id; lookup order
    // is Class, Exam, Subject, then buttonNext.
    missingId: {
      id = R.id.autoCompleteTextViewSelectClass;
      AutoCompleteTextView autoCompleteTextViewSelectClass = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextViewSelectClass == null) {
        break missingId;
      }

      id = R.id.autoCompleteTextViewSelectExam;
      AutoCompleteTextView autoCompleteTextViewSelectExam = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextViewSelectExam == null) {
        break missingId;
      }

      id = R.id.autoCompleteTextViewSelectSubject;
      AutoCompleteTextView autoCompleteTextViewSelectSubject = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextViewSelectSubject == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      // The cast succeeds only when the root passed in is a LinearLayout; otherwise
      // ClassCastException follows all four successful lookups.
      return new FragmentAddMarksBinding((LinearLayout) rootView, autoCompleteTextViewSelectClass,
          autoCompleteTextViewSelectExam, autoCompleteTextViewSelectSubject, buttonNext);
    }
    // Example: if only buttonNext is absent, three lookups pass and the message ends with
    // buttonNext's package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
