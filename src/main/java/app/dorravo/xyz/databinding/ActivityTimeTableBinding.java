/*
 * Wraps the activity_time_table layout in typed fields for two AutoCompleteTextView fields, a
 * RecyclerView, a TextInputLayout and an included toolbar. It uses the same view ids as
 * ActivitySyllabusBinding, but inflates a different layout. Both inflate overloads end in bind,
 * which resolves every id before constructing anything. The first unresolved id becomes the
 * subject of a NullPointerException, so a partial binding is never returned.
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

public final class ActivityTimeTableBinding implements ViewBinding {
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
   * Holds ToolbarLayoutBinding's view of the included toolbar, created during bind once the
   * include view is located.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarInclude;

  private ActivityTimeTableBinding(@NonNull LinearLayout rootView,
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
  public static ActivityTimeTableBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload leaves the root without container LayoutParams and unattached, for
    // callers that add it themselves, such as setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the returned view is this layout's root and not the parent. When
    // attachToParent is true, addView attaches the root afterwards and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_time_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeTableBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported when several views are missing, because the break
    // fires at the first null and id still names that view.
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
      ToolbarLayoutBinding binding_toolbarInclude = ToolbarLayoutBinding.bind(toolbarInclude);

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityTimeTableBinding((LinearLayout) rootView,
          autoCompleteTextViewSelectClass, autoCompleteTextViewSelectExam, exRecycle,
          textInputLayoutClass, binding_toolbarInclude);
    }
    // Builds the error text from the full resource name, such as package:id/textInputLayoutClass,
    // instead of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
