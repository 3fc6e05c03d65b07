/*
 * Ties the homework layout to a BottomNavigationView and a nested toolbar binding. inflate always
 * routes through bind, which searches the root for nav_view and then toolbar_include. It throws a
 * NullPointerException naming the first id it cannot find, so a returned binding always has both.
 * The root view must be a ConstraintLayout to pass the cast.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.dorravo.xyz.R;

/**
 * Binds the views of R.layout.activity_home_work. Every field is required, so any instance has all of them
 * non-null; bind throws instead of returning a partial binding.
 */
public final class ActivityHomeWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final ToolbarLayoutBinding toolbarInclude;

  private ActivityHomeWorkBinding(@NonNull ConstraintLayout rootView, @NonNull BottomNavigationView navView, @NonNull ToolbarLayoutBinding toolbarInclude) {
    this.rootView = rootView;
    this.navView = navView;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the choice of adding the view to the caller. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeWorkBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Lookups run in field order, and id is updated before each one so a break carries the failed
    // id.
    missingId: {
      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The nested binding is made from the include's root view found just above.
      ToolbarLayoutBinding binding_toolbarInclude = ToolbarLayoutBinding.bind(toolbarInclude);

      return new ActivityHomeWorkBinding((ConstraintLayout) rootView, navView, binding_toolbarInclude);
    }
    // For a missing nav_view, the exception names id/nav_view and the toolbar lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
