/*
 * Binds the send_to_home_work_layout resource: a LinearLayout root with one image, a nested
 * LinearLayout and five text views. Both inflate overloads end in bind. bind looks up the seven
 * children in a fixed order and, only if each is non-null, passes them to the private constructor,
 * which stores them in final public fields. The first missing child stops the process with a
 * NullPointerException whose message carries that child's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

public final class SendToHomeWorkLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewView;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView txtAdminNo;

  @NonNull
  public final TextView txtClass;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtRollNo;

  @NonNull
  public final TextView txtSeenStatus;

  private SendToHomeWorkLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageviewView, @NonNull LinearLayout linearLayout4,
      @NonNull TextView txtAdminNo, @NonNull TextView txtClass, @NonNull TextView txtName,
      @NonNull TextView txtRollNo, @NonNull TextView txtSeenStatus) {
    this.rootView = rootView;
    this.imageviewView = imageviewView;
    this.linearLayout4 = linearLayout4;
    this.txtAdminNo = txtAdminNo;
    this.txtClass = txtClass;
    this.txtName = txtName;
    this.txtRollNo = txtRollNo;
    this.txtSeenStatus = txtSeenStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root stored by bind, with no new lookup or inflation.
    return rootView;
  }

  @NonNull
  public static SendToHomeWorkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false, giving a detached root without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendToHomeWorkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps inflate from attaching; the addView below attaches instead. Calling with
    // attachToParent true and a null parent has no parent to add to.
    View root = inflater.inflate(R.layout.send_to_home_work_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendToHomeWorkLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      // Children are checked in the order the fields are declared, so a later view is looked up
      // only after every earlier one was found.
      id = R.id.imageview_view;
      ImageView imageviewView = ViewBindings.findChildViewById(rootView, id);
      if (imageviewView == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.txt_admin_no;
      TextView txtAdminNo = ViewBindings.findChildViewById(rootView, id);
      if (txtAdminNo == null) {
        break missingId;
      }

      id = R.id.txt_class;
      TextView txtClass = ViewBindings.findChildViewById(rootView, id);
      if (txtClass == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_roll_no;
      TextView txtRollNo = ViewBindings.findChildViewById(rootView, id);
      if (txtRollNo == null) {
        break missingId;
      }

      id = R.id.txt_seen_status;
      TextView txtSeenStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtSeenStatus == null) {
        break missingId;
      }

      // All seven views were found. The root cast requires a LinearLayout, or a ClassCastException
      // is thrown.
      return new SendToHomeWorkLayoutBinding((LinearLayout) rootView, imageviewView, linearLayout4,
          txtAdminNo, txtClass, txtName, txtRollNo, txtSeenStatus);
    }
    // Example: if txt_roll_no is missing, the five earlier lookups succeed, id is left at
    // R.id.txt_roll_no, the message names that entry, and txt_seen_status is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
