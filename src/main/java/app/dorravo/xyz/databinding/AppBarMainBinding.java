/*
 * Gives typed access to the app_bar_main view tree: a CoordinatorLayout root holding the bottom
 * navigation view, the toolbar, a profile image, a linear layout and the app bar. Callers inflate
 * through either overload or bind an existing tree, and both routes end in bind. bind looks up
 * five children and fails fast with a NullPointerException if any is missing. The resulting fields
 * are final and fixed for the life of the binding.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final MaterialToolbar myToolbar;

  @NonNull
  public final ImageView toolbarProfileImage;

  @NonNull
  public final AppBarLayout topAppBar1;

  private AppBarMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull LinearLayout linearLayout2, @NonNull MaterialToolbar myToolbar,
      @NonNull ImageView toolbarProfileImage, @NonNull AppBarLayout topAppBar1) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.linearLayout2 = linearLayout2;
    this.myToolbar = myToolbar;
    this.toolbarProfileImage = toolbarProfileImage;
    this.topAppBar1 = topAppBar1;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for callers with no container. No layout params are derived from a parent, and
    // the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView gives the root the parent's layout params
    // while keeping attachment a separate step. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any failed lookup the break skips the constructor, and id still holds the id of the child
    // that was missing.
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MaterialToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_profile_image;
      ImageView toolbarProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProfileImage == null) {
        break missingId;
      }

      id = R.id.top_app_bar1;
      AppBarLayout topAppBar1 = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar1 == null) {
        break missingId;
      }

      // The root is cast only after all five children are found. A wrong root type therefore shows
      // up as ClassCastException only when every child is present.
      return new AppBarMainBinding((CoordinatorLayout) rootView, bottomNavigationView, linearLayout2,
          myToolbar, toolbarProfileImage, topAppBar1);
    }
    // getResourceName gives the full package, type and entry name of the missing id for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
