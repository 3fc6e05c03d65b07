/*
 * Holds typed references to the views of the activity_social_link layout, so callers do not repeat
 * id lookups. A caller either uses inflate, which builds the layout and passes its root to bind,
 * or calls bind on a view tree that already exists. bind looks up each required child by id in a
 * fixed order and wraps the included toolbar in its own ToolbarLayoutBinding. It builds the object
 * only when every view is found, and otherwise throws naming the first missing id. All fields are
 * final and set once by the private constructor.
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

public final class ActivitySocialLinkBinding implements ViewBinding {
  /**
   * Layout root that getRoot returns; bind casts the view it receives to LinearLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearFacebook;

  @NonNull
  public final LinearLayout linearInstagram;

  @NonNull
  public final LinearLayout linearTeitter;

  @NonNull
  public final LinearLayout linearYoutube;

  @NonNull
  public final MaterialCardView materialFacebook;

  @NonNull
  public final MaterialCardView materialInstagram;

  @NonNull
  public final MaterialCardView materialYoutube;

  @NonNull
  public final MaterialCardView matrialTwitter;

  /**
   * Nested binding for the included toolbar, built by ToolbarLayoutBinding.bind from the included
   * view rather than exposed as a raw view.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarInclude;

  @NonNull
  public final TextView txtSocialUnavailable;

  private ActivitySocialLinkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearFacebook, @NonNull LinearLayout linearInstagram,
      @NonNull LinearLayout linearTeitter, @NonNull LinearLayout linearYoutube,
      @NonNull MaterialCardView materialFacebook, @NonNull MaterialCardView materialInstagram,
      @NonNull MaterialCardView materialYoutube, @NonNull MaterialCardView matrialTwitter,
      @NonNull ToolbarLayoutBinding toolbarInclude, @NonNull TextView txtSocialUnavailable) {
    this.rootView = rootView;
    this.linearFacebook = linearFacebook;
    this.linearInstagram = linearInstagram;
    this.linearTeitter = linearTeitter;
    this.linearYoutube = linearYoutube;
    this.materialFacebook = materialFacebook;
    this.materialInstagram = materialInstagram;
    this.materialYoutube = materialYoutube;
    this.matrialTwitter = matrialTwitter;
    this.toolbarInclude = toolbarInclude;
    this.txtSocialUnavailable = txtSocialUnavailable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, with parent passed only so its LayoutParams can be
    // generated. Inflating with attachToRoot true would return the parent instead of the layout
    // root, and bind would then search and cast the wrong view. Attaching is done by hand
    // afterwards, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_social_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialLinkBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labelled block leaves id
    // at the first view not found. For example, if linear_teitter is absent, the two earlier
    // lookups succeed and the error names linear_teitter.
    missingId: {
      id = R.id.linear_facebook;
      // findChildViewById returns null when no child carries this id, and that null is the only
      // failure checked here.
      LinearLayout linearFacebook = ViewBindings.findChildViewById(rootView, id);
      if (linearFacebook == null) {
        break missingId;
      }

      id = R.id.linear_instagram;
      LinearLayout linearInstagram = ViewBindings.findChildViewById(rootView, id);
      if (linearInstagram == null) {
        break missingId;
      }

      id = R.id.linear_teitter;
      LinearLayout linearTeitter = ViewBindings.findChildViewById(rootView, id);
      if (linearTeitter == null) {
        break missingId;
      }

      id = R.id.linear_youtube;
      LinearLayout linearYoutube = ViewBindings.findChildViewById(rootView, id);
      if (linearYoutube == null) {
        break missingId;
      }

      id = R.id.material_facebook;
      MaterialCardView materialFacebook = ViewBindings.findChildViewById(rootView, id);
      if (materialFacebook == null) {
        break missingId;
      }

      id = R.id.material_instagram;
      MaterialCardView materialInstagram = ViewBindings.findChildViewById(rootView, id);
      if (materialInstagram == null) {
        break missingId;
      }

      id = R.id.material_youtube;
      MaterialCardView materialYoutube = ViewBindings.findChildViewById(rootView, id);
      if (materialYoutube == null) {
        break missingId;
      }

      id = R.id.matrial_twitter;
      MaterialCardView matrialTwitter = ViewBindings.findChildViewById(rootView, id);
      if (matrialTwitter == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarInclude = ToolbarLayoutBinding.bind(toolbarInclude);

      id = R.id.txt_social_unavailable;
      TextView txtSocialUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (txtSocialUnavailable == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the unchecked cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivitySocialLinkBinding((LinearLayout) rootView, linearFacebook,
          linearInstagram, linearTeitter, linearYoutube, materialFacebook, materialInstagram,
          materialYoutube, matrialTwitter, binding_toolbarInclude, txtSocialUnavailable);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the
    // missing id exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
