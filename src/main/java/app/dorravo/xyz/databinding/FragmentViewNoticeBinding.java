/*
 * Binds the fragment_view_notice layout to typed references. It holds the same three children as
 * the home-work binding under the same ids: date_layout, exRecycle and textview_date. Callers
 * inflate through either inflate overload or wrap an existing view with bind. Both paths reach the
 * private constructor only after bind has found every child, so the public fields are never null.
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

public final class FragmentViewNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final RecyclerView exRecycle;

  @NonNull
  public final EditText textviewDate;

  private FragmentViewNoticeBinding(@NonNull LinearLayout rootView,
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
  public static FragmentViewNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shorthand for inflating without a container. The root's own layout params from the
    // XML are therefore not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attachment happens on the next lines so bind
    // always receives the layout's own root rather than the parent. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_view_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewNoticeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, R.id.date_layout);
      if (dateLayout == null) {
        id = R.id.date_layout;
        break missingId;
      }

      RecyclerView exRecycle = ViewBindings.findChildViewById(rootView, R.id.exRecycle);
      if (exRecycle == null) {
        id = R.id.exRecycle;
        break missingId;
      }

      EditText textviewDate = ViewBindings.findChildViewById(rootView, R.id.textview_date);
      if (textviewDate == null) {
        id = R.id.textview_date;
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentViewNoticeBinding((LinearLayout) rootView, dateLayout, exRecycle,
          textviewDate);
    }
    // getResourceName turns the failing int id back into a readable name, such as
    // package:id/textview_date when only the EditText is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
