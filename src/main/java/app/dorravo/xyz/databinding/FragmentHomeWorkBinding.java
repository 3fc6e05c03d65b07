/*
 * Inflates the fragment_home_work layout and holds typed references to its root LinearLayout and
 * twenty-three child views found by id. Both inflate overloads funnel into bind. bind looks up
 * each child in a fixed order and then either builds the instance through the private constructor
 * or throws at the first absent id. Callers read the public final fields after construction.
 * Nothing is looked up again, so the references stay tied to the one view tree passed to bind.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

public final class FragmentHomeWorkBinding implements ViewBinding {
  /**
   * The layout root itself, returned by getRoot. It is a different field from rootViewLinear,
   * which is a view found under the root by its own id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextViewSelectGroups;

  @NonNull
  public final EditText editTextDesc;

  @NonNull
  public final EditText editTextTitle;

  @NonNull
  public final EditText editTextUrl;

  @NonNull
  public final RecyclerView exRecycle;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewClose2;

  @NonNull
  public final ImageView imageViewClose3;

  @NonNull
  public final ImageView imageViewClosePdf;

  @NonNull
  public final ImageView imageViewClosePdf2;

  @NonNull
  public final ImageView imageviewSelect;

  @NonNull
  public final ImageView imageviewSelect2;

  @NonNull
  public final ImageView imageviewSelect3;

  @NonNull
  public final ImageView imageviewSelectPdf;

  @NonNull
  public final ImageView imageviewSelectPdf2;

  @NonNull
  public final LinearLayout noticeLinear;

  @NonNull
  public final LinearLayout noticeLinear2;

  @NonNull
  public final LinearLayout noticeLinearClose3;

  @NonNull
  public final LinearLayout noticeLinearPdf;

  @NonNull
  public final LinearLayout noticeLinearPdf2;

  @NonNull
  public final LinearLayout rootViewLinear;

  @NonNull
  public final TextView txtSelectGroup;

  @NonNull
  public final TextView txtSelectToList;

  /**
   * Private, so an instance can only come from bind, either directly or through inflate. It stores
   * each argument once into a final field and does no checks of its own, because bind has already
   * rejected nulls.
   */
  private FragmentHomeWorkBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteTextViewSelectGroups,
      @NonNull EditText editTextDesc, @NonNull EditText editTextTitle, @NonNull EditText editTextUrl,
      @NonNull RecyclerView exRecycle, @NonNull ImageView imageViewClose,
      @NonNull ImageView imageViewClose2, @NonNull ImageView imageViewClose3,
      @NonNull ImageView imageViewClosePdf, @NonNull ImageView imageViewClosePdf2,
      @NonNull ImageView imageviewSelect, @NonNull ImageView imageviewSelect2,
      @NonNull ImageView imageviewSelect3, @NonNull ImageView imageviewSelectPdf,
      @NonNull ImageView imageviewSelectPdf2, @NonNull LinearLayout noticeLinear,
      @NonNull LinearLayout noticeLinear2, @NonNull LinearLayout noticeLinearClose3,
      @NonNull LinearLayout noticeLinearPdf, @NonNull LinearLayout noticeLinearPdf2,
      @NonNull LinearLayout rootViewLinear, @NonNull TextView txtSelectGroup,
      @NonNull TextView txtSelectToList) {
    this.rootView = rootView;
    this.autoCompleteTextViewSelectGroups = autoCompleteTextViewSelectGroups;
    this.editTextDesc = editTextDesc;
    this.editTextTitle = editTextTitle;
    this.editTextUrl = editTextUrl;
    this.exRecycle = exRecycle;
    this.imageViewClose = imageViewClose;
    this.imageViewClose2 = imageViewClose2;
    this.imageViewClose3 = imageViewClose3;
    this.imageViewClosePdf = imageViewClosePdf;
    this.imageViewClosePdf2 = imageViewClosePdf2;
    this.imageviewSelect = imageviewSelect;
    this.imageviewSelect2 = imageviewSelect2;
    this.imageviewSelect3 = imageviewSelect3;
    this.imageviewSelectPdf = imageviewSelectPdf;
    this.imageviewSelectPdf2 = imageviewSelectPdf2;
    this.noticeLinear = noticeLinear;
    this.noticeLinear2 = noticeLinear2;
    this.noticeLinearClose3 = noticeLinearClose3;
    this.noticeLinearPdf = noticeLinearPdf;
    this.noticeLinearPdf2 = noticeLinearPdf2;
    this.rootViewLinear = rootViewLinear;
    this.txtSelectGroup = txtSelectGroup;
    this.txtSelectToList = txtSelectToList;
  }

  /**
   * Satisfies ViewBinding with a narrower LinearLayout return type, so callers can use the root
   * without a cast. It is the same object that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false), so the returned root is detached and the caller
   * must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentHomeWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since parent.addView is called on it
   * directly and a null parent would throw NullPointerException.
   */
  @NonNull
  public static FragmentHomeWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout params
    // suited to that parent. Attaching is left to the explicit addView below. A null parent yields
    // a root without such params.
    View root = inflater.inflate(R.layout.fragment_home_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child id throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Needs rootView to be a LinearLayout containing every required id. A root of another class
   * passes all lookups but fails with ClassCastException at the cast when the instance is built.
   */
  @NonNull
  public static FragmentHomeWorkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error path, with id still holding the id that failed.
    missingId: {
      id = R.id.autoCompleteTextViewSelectGroups;
      // ViewBindings.findChildViewById returns null when no view under the root carries the id.
      // The result is assigned to the declared widget type, so a view of another class under that
      // id fails with ClassCastException instead of yielding null.
      AutoCompleteTextView autoCompleteTextViewSelectGroups = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextViewSelectGroups == null) {
        break missingId;
      }

      id = R.id.edit_text_desc;
      EditText editTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (editTextDesc == null) {
        break missingId;
      }

      id = R.id.edit_text_title;
      EditText editTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextTitle == null) {
        break missingId;
      }

      id = R.id.edit_text_url;
      EditText editTextUrl = ViewBindings.findChildViewById(rootView, id);
      if (editTextUrl == null) {
        break missingId;
      }

      id = R.id.exRecycle;
      RecyclerView exRecycle = ViewBindings.findChildViewById(rootView, id);
      if (exRecycle == null) {
        break missingId;
      }

      id = R.id.imageView_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageView_close2;
      ImageView imageViewClose2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose2 == null) {
        break missingId;
      }

      id = R.id.imageView_close3;
      ImageView imageViewClose3 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose3 == null) {
        break missingId;
      }

      id = R.id.imageView_close_pdf;
      ImageView imageViewClosePdf = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClosePdf == null) {
        break missingId;
      }

      id = R.id.imageView_close_pdf2;
      ImageView imageViewClosePdf2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClosePdf2 == null) {
        break missingId;
      }

      id = R.id.imageview_select;
      ImageView imageviewSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSelect == null) {
        break missingId;
      }

      id = R.id.imageview_select2;
      ImageView imageviewSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSelect2 == null) {
        break missingId;
      }

      id = R.id.imageview_select3;
      ImageView imageviewSelect3 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSelect3 == null) {
        break missingId;
      }

      id = R.id.imageview_select_pdf;
      ImageView imageviewSelectPdf = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSelectPdf == null) {
        break missingId;
      }

      id = R.id.imageview_select_pdf2;
      ImageView imageviewSelectPdf2 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSelectPdf2 == null) {
        break missingId;
      }

      id = R.id.notice_linear;
      LinearLayout noticeLinear = ViewBindings.findChildViewById(rootView, id);
      if (noticeLinear == null) {
        break missingId;
      }

      id = R.id.notice_linear2;
      LinearLayout noticeLinear2 = ViewBindings.findChildViewById(rootView, id);
      if (noticeLinear2 == null) {
        break missingId;
      }

      id = R.id.notice_linear_close3;
      LinearLayout noticeLinearClose3 = ViewBindings.findChildViewById(rootView, id);
      if (noticeLinearClose3 == null) {
        break missingId;
      }

      id = R.id.notice_linear_pdf;
      LinearLayout noticeLinearPdf = ViewBindings.findChildViewById(rootView, id);
      if (noticeLinearPdf == null) {
        break missingId;
      }

      id = R.id.notice_linear_pdf2;
      LinearLayout noticeLinearPdf2 = ViewBindings.findChildViewById(rootView, id);
      if (noticeLinearPdf2 == null) {
        break missingId;
      }

      id = R.id.rootViewLinear;
      LinearLayout rootViewLinear = ViewBindings.findChildViewById(rootView, id);
      if (rootViewLinear == null) {
        break missingId;
      }

      id = R.id.txt_select_group;
      TextView txtSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectGroup == null) {
        break missingId;
      }

      id = R.id.txt_select_toList;
      TextView txtSelectToList = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectToList == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null. Arguments go in the
      // constructor's parameter order, which matches the order of the lookups.
      return new FragmentHomeWorkBinding((LinearLayout) rootView,
          autoCompleteTextViewSelectGroups, editTextDesc, editTextTitle, editTextUrl, exRecycle,
          imageViewClose, imageViewClose2, imageViewClose3, imageViewClosePdf, imageViewClosePdf2,
          imageviewSelect, imageviewSelect2, imageviewSelect3, imageviewSelectPdf,
          imageviewSelectPdf2, noticeLinear, noticeLinear2, noticeLinearClose3, noticeLinearPdf,
          noticeLinearPdf2, rootViewLinear, txtSelectGroup, txtSelectToList);
    }
    // Example: if edit_text_title is absent, id still holds R.id.edit_text_title, so the message
    // ends with id/edit_text_title. Later lookups such as edit_text_url are never attempted, so
    // only the first absent id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // overloads on every normal return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
