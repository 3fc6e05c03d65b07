/*
 * Binds toolbar_layout, a LinearLayout root containing a back image, an AndroidX AppCompat Toolbar
 * and two text views. inflate creates the tree and hands it to bind. bind looks up the four
 * children in a fixed order and builds the binding only when every one is present. Each child then
 * stays reachable through a final public field, and the root through getRoot.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final TextView toolbarAction;

  @NonNull
  public final TextView txtTitle;

  private ToolbarLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull Toolbar myToolbar, @NonNull TextView toolbarAction, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.myToolbar = myToolbar;
    this.toolbarAction = toolbarAction;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout stored at construction; no lookup happens here.
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here. Attaching happens in the
    // addView call, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a failing check leaves id naming the missing view.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      // The generic lookup is cast to the AppCompat Toolbar on assignment; a view with this id of
      // another class throws ClassCastException.
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_action;
      TextView toolbarAction = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAction == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ToolbarLayoutBinding((LinearLayout) rootView, backButton, myToolbar, toolbarAction,
          txtTitle);
    }
    // Example: if my_toolbar is missing, back_button was found, id is R.id.my_toolbar, and
    // toolbar_action and txt_title are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
