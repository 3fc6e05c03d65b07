/*
 * Gives typed access to thirteen required views of the send-notice layout, among them three
 * EditTexts, an AutoCompleteTextView, a RecyclerView, four ImageViews and two nested
 * LinearLayouts. inflate creates the tree and passes its root to bind. bind looks the views up one
 * by one and either builds the binding with all of them or throws, naming the first missing id.
 * Every field is final and set once in the private constructor, so a binding always refers to the
 * views of a single tree.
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

public final class FragmentSendNoticeBinding implements ViewBinding {
  /**
   * The layout's root, kept private and returned through getRoot. It is a different field from
   * rootViewLinear, which bind finds by id like any other child.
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
  public final ImageView imageViewClosePdf;

  @NonNull
  public final ImageView imageviewSelect;

  @NonNull
  public final ImageView imageviewSelectPdf;

  @NonNull
  public final LinearLayout noticeLinear;

  /**
   * Resolved by id in bind; getRoot never returns this view, only the root passed to bind.
   */
  @NonNull
  public final LinearLayout rootViewLinear;

  @NonNull
  public final TextView txtSelectGroup;

  @NonNull
  public final TextView txtSelectToList;

  private FragmentSendNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteTextViewSelectGroups,
      @NonNull EditText editTextDesc, @NonNull EditText editTextTitle, @NonNull EditText editTextUrl,
      @NonNull RecyclerView exRecycle, @NonNull ImageView imageViewClose,
      @NonNull ImageView imageViewClosePdf, @NonNull ImageView imageviewSelect,
      @NonNull ImageView imageviewSelectPdf, @NonNull LinearLayout noticeLinear,
      @NonNull LinearLayout rootViewLinear, @NonNull TextView txtSelectGroup,
      @NonNull TextView txtSelectToList) {
    this.rootView = rootView;
    this.autoCompleteTextViewSelectGroups = autoCompleteTextViewSelectGroups;
    this.editTextDesc = editTextDesc;
    this.editTextTitle = editTextTitle;
    this.editTextUrl = editTextUrl;
    this.exRecycle = exRecycle;
    this.imageViewClose = imageViewClose;
    this.imageViewClosePdf = imageViewClosePdf;
    this.imageviewSelect = imageviewSelect;
    this.imageviewSelectPdf = imageviewSelectPdf;
    this.noticeLinear = noticeLinear;
    this.rootViewLinear = rootViewLinear;
    this.txtSelectGroup = txtSelectGroup;
    this.txtSelectToList = txtSelectToList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no container layout parameters and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned view is the layout root, which bind needs. When
    // attachToParent is true, the root is added to parent afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_send_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The thirteen lookups run in field order, and the first null one breaks out. A layout missing
    // both edit_text_title and txt_select_group therefore reports only edit_text_title.
    missingId: {
      id = R.id.autoCompleteTextViewSelectGroups;
      AutoCompleteTextView autoCompleteTextViewSelectGroups = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextViewSelectGroups == null) {
        break missingId;
      }

      // Here the field name differs from the id, with edit_text_desc becoming editTextDesc.
      // Renaming the id in the layout means changing this lookup together with the field.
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

      id = R.id.imageView_close_pdf;
      ImageView imageViewClosePdf = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClosePdf == null) {
        break missingId;
      }

      id = R.id.imageview_select;
      ImageView imageviewSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSelect == null) {
        break missingId;
      }

      id = R.id.imageview_select_pdf;
      ImageView imageviewSelectPdf = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSelectPdf == null) {
        break missingId;
      }

      id = R.id.notice_linear;
      LinearLayout noticeLinear = ViewBindings.findChildViewById(rootView, id);
      if (noticeLinear == null) {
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

      // Reached only with every view non-null, so no public field of the result is null. The cast
      // throws ClassCastException at runtime if the layout's root is not a LinearLayout.
      return new FragmentSendNoticeBinding((LinearLayout) rootView,
          autoCompleteTextViewSelectGroups, editTextDesc, editTextTitle, editTextUrl, exRecycle,
          imageViewClose, imageViewClosePdf, imageviewSelect, imageviewSelectPdf, noticeLinear,
          rootViewLinear, txtSelectGroup, txtSelectToList);
    }
    // The last id assigned before the break names the absent view, in package:type/entry form. The
    // unchecked NullPointerException propagates from bind and from both inflate overloads.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
