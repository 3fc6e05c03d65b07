/*
 * Binds youtube_short_link_layout, whose root is a Material Components card holding one required
 * image view. inflate builds the tree and passes it to bind. bind looks up that single child and
 * either returns a binding with final fields or throws a NullPointerException naming the missing
 * id.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

import com.google.android.material.card.MaterialCardView;

public final class YoutubeShortLinkLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageViewPerson;

  private YoutubeShortLinkLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imageViewPerson) {
    this.rootView = rootView;
    this.imageViewPerson = imageViewPerson;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Typed as MaterialCardView, matching the root cast in bind.
    return rootView;
  }

  @NonNull
  public static YoutubeShortLinkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeShortLinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by inflate, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.youtube_short_link_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeShortLinkLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.imageView_person;
      ImageView imageViewPerson = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPerson == null) {
        break missingId;
      }

      // The only failure left here is the cast, which throws ClassCastException if rootView is not
      // a MaterialCardView.
      return new YoutubeShortLinkLayoutBinding((MaterialCardView) rootView, imageViewPerson);
    }
    // With one lookup, id here can only be R.id.imageView_person, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
