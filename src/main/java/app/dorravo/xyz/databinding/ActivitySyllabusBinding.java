/*
 * Gives typed access to the activity_syllabus layout: two AutoCompleteTextView fields, a
 * RecyclerView, a TextInputLayout and an included toolbar. inflate creates the layout detached and
 * passes its root to bind, and bind may also be called on a tree built elsewhere. bind checks the
 * five ids in field order and stops at the first absent one, so only a complete tree yields an
 * instance. The included toolbar becomes its own ToolbarLayoutBinding.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

import com.google.android.material.textfield.TextInputLayout;

public final class ActivitySyllabusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextViewSelectClass;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextViewSelectExam;

  @NonNull
  public final RecyclerView exRecycle;

  @NonNull
  public final TextInputLayout textInputLayoutClass;

  /**
   * Exposed as a nested binding, so callers reach the toolbar's children through it rather than
   * through this class.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarInclude;

  private ActivitySyllabusBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteTextViewSelectClass,
      @NonNull AutoCompleteTextView autoCompleteTextViewSelectExam,
      @NonNull RecyclerView exRecycle, @NonNull TextInputLayout textInputLayoutClass,
      @NonNull ToolbarLayoutBinding toolbarInclude) {
    this.rootView = rootView;
    this.autoCompleteTextViewSelectClass = autoCompleteTextViewSelectClass;
    this.autoCompleteTextViewSelectExam = autoCompleteTextViewSelectExam;
    this.exRecycle = exRecycle;
    this.textInputLayoutClass = textInputLayoutClass;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyllabusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyllabusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root with the parent's
    // LayoutParams while still returning the layout root itself, which bind needs. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_syllabus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyllabusBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being searched, so a break lets the code after the block
    // report exactly which view was missing. For example, exRecycle is reported when both text
    // fields exist but the list does not.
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

      id = R.id.exRecycle;
      RecyclerView exRecycle = ViewBindings.findChildViewById(rootView, id);
      if (exRecycle == null) {
        break missingId;
      }

      id = R.id.textInputLayoutClass;
      TextInputLayout textInputLayoutClass = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutClass == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The toolbar is bound only after its include view is found, so a missing include is
      // reported under toolbar_include rather than failing inside the nested bind.
      ToolbarLayoutBinding binding_toolbarInclude = ToolbarLayoutBinding.bind(toolbarInclude);

      return new ActivitySyllabusBinding((LinearLayout) rootView,
          autoCompleteTextViewSelectClass, autoCompleteTextViewSelectExam, exRecycle,
          textInputLayoutClass, binding_toolbarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
