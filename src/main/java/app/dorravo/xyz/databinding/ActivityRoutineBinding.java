/*
 * Binds the activity_routine layout, a LinearLayout root holding two AutoCompleteTextViews, a
 * RecyclerView, a TextInputLayout and an included toolbar. inflate builds the tree and calls bind.
 * bind checks the five ids in field order and wraps the toolbar in ToolbarLayoutBinding. It then
 * builds the instance, so every field is non-null. The first id not found is reported in a
 * NullPointerException.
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

public final class ActivityRoutineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Two separate AutoCompleteTextViews, one under autoCompleteTextViewSelectClass and one under
   * autoCompleteTextViewSelectDay; bind looks them up by their own ids.
   */
  @NonNull
  public final AutoCompleteTextView autoCompleteTextViewSelectClass;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextViewSelectDay;

  @NonNull
  public final RecyclerView exRecycle;

  /**
   * A TextInputLayout found by its own id, stored apart from the AutoCompleteTextView fields
   * rather than reached through them.
   */
  @NonNull
  public final TextInputLayout textInputLayoutClass;

  @NonNull
  public final ToolbarLayoutBinding toolbarInclude;

  private ActivityRoutineBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteTextViewSelectClass,
      @NonNull AutoCompleteTextView autoCompleteTextViewSelectDay,
      @NonNull RecyclerView exRecycle, @NonNull TextInputLayout textInputLayoutClass,
      @NonNull ToolbarLayoutBinding toolbarInclude) {
    this.rootView = rootView;
    this.autoCompleteTextViewSelectClass = autoCompleteTextViewSelectClass;
    this.autoCompleteTextViewSelectDay = autoCompleteTextViewSelectDay;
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
  public static ActivityRoutineBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: null parent, and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoutineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the LinearLayout root that bind casts; the
    // parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_routine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoutineBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order and overwrite id each time. For example, if only
      // textInputLayoutClass is missing, the four views before and after it are never all
      // returned, and the error names textInputLayoutClass.
      id = R.id.autoCompleteTextViewSelectClass;
      AutoCompleteTextView autoCompleteTextViewSelectClass = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextViewSelectClass == null) {
        break missingId;
      }

      id = R.id.autoCompleteTextViewSelectDay;
      AutoCompleteTextView autoCompleteTextViewSelectDay = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextViewSelectDay == null) {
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
      // Only the include's binding is kept, not the raw include view.
      ToolbarLayoutBinding binding_toolbarInclude = ToolbarLayoutBinding.bind(toolbarInclude);

      // The root is cast to LinearLayout only after all five views were found.
      return new ActivityRoutineBinding((LinearLayout) rootView, autoCompleteTextViewSelectClass,
          autoCompleteTextViewSelectDay, exRecycle, textInputLayoutClass, binding_toolbarInclude);
    }
    // getResourceName gives the failing id's full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
