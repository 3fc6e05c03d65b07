/*
 * Gives typed access to three required views of the sent-homework layout: a LinearLayout, a
 * RecyclerView and an EditText. inflate produces the tree, and bind resolves each view by id. The
 * binding is built only if all three exist; otherwise bind throws with the first missing id's
 * name.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

public final class FragmentSentHomeWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final RecyclerView exRecycle;

  @NonNull
  public final EditText textviewDate;

  private FragmentSentHomeWorkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateLayout, @NonNull RecyclerView exRecycle,
      @NonNull EditText textviewDate) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.exRecycle = exRecycle;
    this.textviewDate = textviewDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSentHomeWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSentHomeWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout root. The parent only lends layout
    // parameters and is attached manually when asked.
    View root = inflater.inflate(R.layout.fragment_sent_home_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSentHomeWorkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks run on date_layout, exRecycle and textview_date in turn. If exRecycle and
    // textview_date are both absent, only exRecycle appears in the message.
    missingId: {
      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.exRecycle;
      RecyclerView exRecycle = ViewBindings.findChildViewById(rootView, id);
      if (exRecycle == null) {
        break missingId;
      }

      id = R.id.textview_date;
      EditText textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      // All three views were found. The cast throws ClassCastException if the layout root is not a
      // LinearLayout.
      return new FragmentSentHomeWorkBinding((LinearLayout) rootView, dateLayout, exRecycle,
          textviewDate);
    }
    // id still holds the id of the lookup that failed, so getResourceName resolves that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
