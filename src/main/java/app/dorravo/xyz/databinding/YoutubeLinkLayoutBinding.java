/*
 * Binds youtube_link_layout: a LinearLayout root holding two image views, a Material Components
 * card and five text views. Both inflate overloads build the tree and end in bind. bind resolves
 * the eight children one by one and passes them to the private constructor only when none is null.
 * The first missing child makes bind throw a NullPointerException carrying that child's resource
 * name. Each field is final, so a binding refers to one inflated tree for its whole life.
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

import com.google.android.material.card.MaterialCardView;

public final class YoutubeLinkLayoutBinding implements ViewBinding {
  /**
   * Stored privately and returned by getRoot; all other fields are descendants found under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewPerson;

  @NonNull
  public final ImageView imageviewView;

  @NonNull
  public final MaterialCardView noticeCard;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtSubject;

  @NonNull
  public final TextView txtView;

  private YoutubeLinkLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewPerson, @NonNull ImageView imageviewView,
      @NonNull MaterialCardView noticeCard, @NonNull TextView txtDate, @NonNull TextView txtDesc,
      @NonNull TextView txtName, @NonNull TextView txtSubject, @NonNull TextView txtView) {
    this.rootView = rootView;
    this.imageViewPerson = imageViewPerson;
    this.imageviewView = imageviewView;
    this.noticeCard = noticeCard;
    this.txtDate = txtDate;
    this.txtDesc = txtDesc;
    this.txtName = txtName;
    this.txtSubject = txtSubject;
    this.txtView = txtView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as a LinearLayout, the same type bind cast it to.
    return rootView;
  }

  @NonNull
  public static YoutubeLinkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false: the root is built detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeLinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is asked not to attach, and the addView below attaches when requested. A parent is
    // therefore required when attachToParent is true.
    View root = inflater.inflate(R.layout.youtube_link_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeLinkLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      // The eight lookups follow field order, and a later view is looked up only after every
      // earlier one was found.
      id = R.id.imageView_person;
      ImageView imageViewPerson = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPerson == null) {
        break missingId;
      }

      id = R.id.imageview_view;
      ImageView imageviewView = ViewBindings.findChildViewById(rootView, id);
      if (imageviewView == null) {
        break missingId;
      }

      id = R.id.notice_card;
      // Assigning the generic lookup result to MaterialCardView casts it, so a view with this id
      // of another type throws ClassCastException here.
      MaterialCardView noticeCard = ViewBindings.findChildViewById(rootView, id);
      if (noticeCard == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_subject;
      TextView txtSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtSubject == null) {
        break missingId;
      }

      id = R.id.txt_view;
      TextView txtView = ViewBindings.findChildViewById(rootView, id);
      if (txtView == null) {
        break missingId;
      }

      // Reached only when all eight views were found. A rootView that is not a LinearLayout makes
      // this cast throw ClassCastException.
      return new YoutubeLinkLayoutBinding((LinearLayout) rootView, imageViewPerson, imageviewView,
          noticeCard, txtDate, txtDesc, txtName, txtSubject, txtView);
    }
    // Example: if txt_desc is missing, the first four lookups succeed, id stays R.id.txt_desc, the
    // message names that entry, and txt_name, txt_subject and txt_view are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
