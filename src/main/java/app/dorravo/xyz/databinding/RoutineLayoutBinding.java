/*
 * Wraps the two text views of routine_layout, whose root is a LinearLayout, in one object with
 * final fields. Either inflate overload builds the tree and delegates to bind. bind is the only
 * place that looks up the children and calls the private constructor, so a returned binding holds
 * both views.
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

public final class RoutineLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtSubject;

  @NonNull
  public final TextView txtTime;

  private RoutineLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView txtSubject,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.txtSubject = txtSubject;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root has no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried out by the addView call below, not by inflate, so a null parent is
    // allowed only when it is false.
    View root = inflater.inflate(R.layout.routine_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutineLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.txt_subject;
      // Lookups run in field order, and the first null ends the block with id set to that view.
      TextView txtSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtSubject == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new RoutineLayoutBinding((LinearLayout) rootView, txtSubject, txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
