/*
 * Binds the activity_notice layout: a ConstraintLayout root holding a custom toolbar with back
 * button, title row, two titles and an action text, plus a bottom navigation bar. Each inflate
 * overload builds the tree and calls bind. bind resolves all seven ids in declaration order and
 * then builds the instance through the private constructor. The first id not found is reported by
 * name in a NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * An androidx.appcompat Toolbar, so the view with id my_toolbar must be that class or a subclass
   * of it.
   */
  @NonNull
  public final Toolbar myToolbar;

  /**
   * Here nav_view is a BottomNavigationView, while ActivityMainBinding binds the same id name as a
   * NavigationView; each layout decides the class.
   */
  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final TextView toolbarAction;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * A second title text, kept apart from toolbarTitle under its own id, toolbar_title1.
   */
  @NonNull
  public final TextView toolbarTitle1;

  private ActivityNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout llTitle, @NonNull Toolbar myToolbar,
      @NonNull BottomNavigationView navView, @NonNull TextView toolbarAction,
      @NonNull TextView toolbarTitle, @NonNull TextView toolbarTitle1) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.llTitle = llTitle;
    this.myToolbar = myToolbar;
    this.navView = navView;
    this.toolbarAction = toolbarAction;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTitle1 = toolbarTitle1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: the result has no parent and no layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root; attaching it is handled just
    // below.
    View root = inflater.inflate(R.layout.activity_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // back_button is looked up first, so if the toolbar ids are all absent, the message names
      // back_button.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.nav_view;
      // The generic lookup result is cast to BottomNavigationView on assignment. A view of another
      // class under this id throws ClassCastException.
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.toolbar_action;
      TextView toolbarAction = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAction == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The last lookup, so the missing-id error can name toolbar_title1 only when the six ids
      // before it were all found.
      id = R.id.toolbar_title1;
      TextView toolbarTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle1 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, once every child exists.
      return new ActivityNoticeBinding((ConstraintLayout) rootView, backButton, llTitle, myToolbar,
          navView, toolbarAction, toolbarTitle, toolbarTitle1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
