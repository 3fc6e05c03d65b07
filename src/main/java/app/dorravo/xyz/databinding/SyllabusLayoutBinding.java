/*
 * Binds the syllabus_layout resource, a LinearLayout root holding a Material Components card, a
 * nested LinearLayout and three text views. inflate builds the tree and passes it to bind. bind
 * resolves the five children in order and constructs the binding only when all are found.
 * Otherwise it throws a NullPointerException naming the first missing id. Every field is final and
 * set once in the private constructor.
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

import com.google.android.material.card.MaterialCardView;

public final class SyllabusLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView txtClass;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtSubject;

  private SyllabusLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardview, @NonNull LinearLayout linearLayout4,
      @NonNull TextView txtClass, @NonNull TextView txtDesc, @NonNull TextView txtSubject) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.linearLayout4 = linearLayout4;
    this.txtClass = txtClass;
    this.txtDesc = txtDesc;
    this.txtSubject = txtSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout to match the cast done in bind.
    return rootView;
  }

  @NonNull
  public static SyllabusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params, by delegating with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyllabusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate does not attach here even if a parent is given; that step is the addView call, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.syllabus_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyllabusLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.cardview;
      // findChildViewById is generic, so assigning to MaterialCardView casts the result. A view
      // with this id of another type throws ClassCastException rather than returning null.
      MaterialCardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.txt_class;
      TextView txtClass = ViewBindings.findChildViewById(rootView, id);
      if (txtClass == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_subject;
      TextView txtSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtSubject == null) {
        break missingId;
      }

      // Runs only after all five checks pass; rootView must be a LinearLayout for the cast to
      // succeed.
      return new SyllabusLayoutBinding((LinearLayout) rootView, cardview, linearLayout4, txtClass,
          txtDesc, txtSubject);
    }
    // Example: with cardview and linearLayout4 present but txt_class absent, id is R.id.txt_class
    // when the block is left, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
