/*
 * Binds the fragment_view_pdf layout, whose root is a FrameLayout, to its btn_pdf_save Button and
 * web_view WebView. The inflate overloads create the view hierarchy and hand it to bind. bind
 * looks both children up and either returns a complete binding or throws with the name of the
 * first id it could not find.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

public final class FragmentViewPdfBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnPdfSave;

  @NonNull
  public final WebView webView;

  private FragmentViewPdfBinding(@NonNull FrameLayout rootView, @NonNull Button btnPdfSave,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnPdfSave = btnPdfSave;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done separately below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_view_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewPdfBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The button is checked before the WebView, so if both are missing, the error names
      // btn_pdf_save.
      Button btnPdfSave = ViewBindings.findChildViewById(rootView, R.id.btn_pdf_save);
      if (btnPdfSave == null) {
        id = R.id.btn_pdf_save;
        break missingId;
      }

      WebView webView = ViewBindings.findChildViewById(rootView, R.id.web_view);
      if (webView == null) {
        id = R.id.web_view;
        break missingId;
      }

      // A non-FrameLayout root makes this cast throw ClassCastException.
      return new FragmentViewPdfBinding((FrameLayout) rootView, btnPdfSave, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resolved resource name, for example package:id/web_view when only
    // the WebView is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
