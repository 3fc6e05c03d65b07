/*
 * Binds the certificate_template_layout tree into a holder of final typed references. The tree is
 * a MaterialCardView root holding action and name text views. inflate builds the tree and hands it
 * to bind. bind resolves both children or throws a NullPointerException naming the missing one.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

import com.google.android.material.card.MaterialCardView;

public final class CertificateTemplateLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView txtAction;

  @NonNull
  public final TextView txtName;

  private CertificateTemplateLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView txtAction, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.txtAction = txtAction;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CertificateTemplateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no container: the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertificateTemplateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.certificate_template_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertificateTemplateLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // txt_action is checked before txt_name, so if both are absent the message names txt_action.
    missingId: {
      id = R.id.txt_action;
      TextView txtAction = ViewBindings.findChildViewById(rootView, id);
      if (txtAction == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only after both children are found, and another root
      // type throws ClassCastException.
      return new CertificateTemplateLayoutBinding((MaterialCardView) rootView, txtAction, txtName);
    }
    // Reached only through a break, and turns the unresolved id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
