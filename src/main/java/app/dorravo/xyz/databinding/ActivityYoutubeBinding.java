/*
 * Binds the activity_youtube layout, exposing two RecyclerViews and an included toolbar. inflate
 * produces a detached root and passes it to bind, which finds exRecycle, recycler_short and
 * toolbar_include in that order. A missing view ends the search and is named in a
 * NullPointerException.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

public final class ActivityYoutubeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView exRecycle;

  /**
   * Second list in the layout, found under the recycler_short id, kept separate from exRecycle.
   */
  @NonNull
  public final RecyclerView recyclerShort;

  @NonNull
  public final ToolbarLayoutBinding toolbarInclude;

  private ActivityYoutubeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView exRecycle,
      @NonNull RecyclerView recyclerShort, @NonNull ToolbarLayoutBinding toolbarInclude) {
    this.rootView = rootView;
    this.exRecycle = exRecycle;
    this.recyclerShort = recyclerShort;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root for bind. parent only
    // supplies LayoutParams here, and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exRecycle;
      RecyclerView exRecycle = ViewBindings.findChildViewById(rootView, id);
      if (exRecycle == null) {
        break missingId;
      }

      id = R.id.recycler_short;
      RecyclerView recyclerShort = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShort == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The raw include view is not kept; only the ToolbarLayoutBinding built from it is passed to
      // the constructor.
      ToolbarLayoutBinding binding_toolbarInclude = ToolbarLayoutBinding.bind(toolbarInclude);

      return new ActivityYoutubeBinding((LinearLayout) rootView, exRecycle, recyclerShort,
          binding_toolbarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
