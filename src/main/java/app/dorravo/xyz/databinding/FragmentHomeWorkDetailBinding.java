/*
 * Inflates the fragment_home_work_detail layout and holds typed references to its root
 * LinearLayout and twenty-seven child views found by id. It also holds a PersonCircleBinding built
 * from the view under include_person. inflate hands the new root to bind, which performs the
 * lookups in a fixed order and wraps the include_person view with PersonCircleBinding.bind partway
 * through. bind then either calls the private constructor or throws for the first absent id. The
 * public final fields are filled once and afterwards only read.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

import com.google.android.material.card.MaterialCardView;

public final class FragmentHomeWorkDetailBinding implements ViewBinding {
  /**
   * Root passed to bind and returned by getRoot. Every other view field references a view located
   * beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the Material Components MaterialCardView, so the view under id cardview must be that
   * class or a subclass of it.
   */
  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final RecyclerView exRecycle;

  @NonNull
  public final RecyclerView exRecycleAttachemnt;

  @NonNull
  public final ImageView imageViewClose2;

  @NonNull
  public final ImageView imageViewClose3;

  @NonNull
  public final ImageView imageViewClose4;

  @NonNull
  public final ImageView imageViewClose5;

  @NonNull
  public final ImageView imageViewClose6;

  @NonNull
  public final ImageView imageviewSelect;

  @NonNull
  public final ImageView imageviewSelect2;

  @NonNull
  public final ImageView imageviewSelect4;

  @NonNull
  public final ImageView imageviewSelect5;

  @NonNull
  public final ImageView imageviewSelect6;

  @NonNull
  public final ImageView imageviewView4;

  @NonNull
  public final ImageView imageviewView44;

  /**
   * Unlike the other fields, this holds a binding object built from the view with id
   * include_person, not the view itself.
   */
  @NonNull
  public final PersonCircleBinding includePerson;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout llSendto;

  @NonNull
  public final LinearLayout noticeLinear2;

  @NonNull
  public final LinearLayout noticeLinear3;

  @NonNull
  public final LinearLayout noticeLinear4;

  @NonNull
  public final LinearLayout noticeLinear5;

  @NonNull
  public final LinearLayout noticeLinear6;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtStatusView;

  @NonNull
  public final TextView txtSubject;

  /**
   * Private and reached only from bind. It copies each argument into its final field, including
   * the already-built PersonCircleBinding, without checking any of them.
   */
  private FragmentHomeWorkDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardview, @NonNull RecyclerView exRecycle,
      @NonNull RecyclerView exRecycleAttachemnt, @NonNull ImageView imageViewClose2,
      @NonNull ImageView imageViewClose3, @NonNull ImageView imageViewClose4,
      @NonNull ImageView imageViewClose5, @NonNull ImageView imageViewClose6,
      @NonNull ImageView imageviewSelect, @NonNull ImageView imageviewSelect2,
      @NonNull ImageView imageviewSelect4, @NonNull ImageView imageviewSelect5,
      @NonNull ImageView imageviewSelect6, @NonNull ImageView imageviewView4,
      @NonNull ImageView imageviewView44, @NonNull PersonCircleBinding includePerson,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout llSendto,
      @NonNull LinearLayout noticeLinear2, @NonNull LinearLayout noticeLinear3,
      @NonNull LinearLayout noticeLinear4, @NonNull LinearLayout noticeLinear5,
      @NonNull LinearLayout noticeLinear6, @NonNull TextView txtDesc, @NonNull TextView txtName,
      @NonNull TextView txtStatus, @NonNull TextView txtStatusView, @NonNull TextView txtSubject) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.exRecycle = exRecycle;
    this.exRecycleAttachemnt = exRecycleAttachemnt;
    this.imageViewClose2 = imageViewClose2;
    this.imageViewClose3 = imageViewClose3;
    this.imageViewClose4 = imageViewClose4;
    this.imageViewClose5 = imageViewClose5;
    this.imageViewClose6 = imageViewClose6;
    this.imageviewSelect = imageviewSelect;
    this.imageviewSelect2 = imageviewSelect2;
    this.imageviewSelect4 = imageviewSelect4;
    this.imageviewSelect5 = imageviewSelect5;
    this.imageviewSelect6 = imageviewSelect6;
    this.imageviewView4 = imageviewView4;
    this.imageviewView44 = imageviewView44;
    this.includePerson = includePerson;
    this.linearLayout4 = linearLayout4;
    this.llSendto = llSendto;
    this.noticeLinear2 = noticeLinear2;
    this.noticeLinear3 = noticeLinear3;
    this.noticeLinear4 = noticeLinear4;
    this.noticeLinear5 = noticeLinear5;
    this.noticeLinear6 = noticeLinear6;
    this.txtDesc = txtDesc;
    this.txtName = txtName;
    this.txtStatus = txtStatus;
    this.txtStatusView = txtStatusView;
    this.txtSubject = txtSubject;
  }

  /**
   * Returns the same LinearLayout that bind received, typed narrower than ViewBinding requires so
   * that no cast is needed.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place the returned root
   * in a hierarchy.
   */
  @NonNull
  public static FragmentHomeWorkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent throws NullPointerException at
   * parent.addView.
   */
  @NonNull
  public static FragmentHomeWorkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the parent only informs layout params here. Attaching, when
    // requested, happens through the addView call that follows.
    View root = inflater.inflate(R.layout.fragment_home_work_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so a failure there leaves the root inside the parent
    // while no binding is returned.
    return bind(root);
  }

  /**
   * Requires a LinearLayout root holding all twenty-eight ids. Each found view must also be an
   * instance of its declared type, or the assignment fails with ClassCastException.
   */
  @NonNull
  public static FragmentHomeWorkDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // Every failed lookup breaks out of this block to the error path with id left at the failing
    // id. The block ends in a return, so the code after it runs only through a break.
    missingId: {
      id = R.id.cardview;
      MaterialCardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.exRecycle;
      RecyclerView exRecycle = ViewBindings.findChildViewById(rootView, id);
      if (exRecycle == null) {
        break missingId;
      }

      id = R.id.exRecycleAttachemnt;
      RecyclerView exRecycleAttachemnt = ViewBindings.findChildViewById(rootView, id);
      if (exRecycleAttachemnt == null) {
        break missingId;
      }

      id = R.id.imageView_close2;
      ImageView imageViewClose2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose2 == null) {
        break missingId;
      }

      id = R.id.imageView_close3;
      ImageView imageViewClose3 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose3 == null) {
        break missingId;
      }

      id = R.id.imageView_close4;
      ImageView imageViewClose4 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose4 == null) {
        break missingId;
      }

      id = R.id.imageView_close5;
      ImageView imageViewClose5 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose5 == null) {
        break missingId;
      }

      id = R.id.imageView_close6;
      ImageView imageViewClose6 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose6 == null) {
        break missingId;
      }

      id = R.id.imageview_select;
      ImageView imageviewSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSelect == null) {
        break missingId;
      }

      id = R.id.imageview_select2;
      ImageView imageviewSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSelect2 == null) {
        break missingId;
      }

      id = R.id.imageview_select4;
      ImageView imageviewSelect4 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSelect4 == null) {
        break missingId;
      }

      id = R.id.imageview_select5;
      ImageView imageviewSelect5 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSelect5 == null) {
        break missingId;
      }

      id = R.id.imageview_select6;
      ImageView imageviewSelect6 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSelect6 == null) {
        break missingId;
      }

      id = R.id.imageview_view4;
      ImageView imageviewView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewView4 == null) {
        break missingId;
      }

      id = R.id.imageview_view44;
      ImageView imageviewView44 = ViewBindings.findChildViewById(rootView, id);
      if (imageviewView44 == null) {
        break missingId;
      }

      id = R.id.include_person;
      // Looked up as a plain View because it is handed on to PersonCircleBinding.bind instead of
      // being stored directly. A null here is reported under the include_person id.
      View includePerson = ViewBindings.findChildViewById(rootView, id);
      if (includePerson == null) {
        break missingId;
      }
      // Runs between the include_person and linearLayout4 lookups, so the included layout is bound
      // before the remaining ids are checked. Its result is kept in a local until the constructor
      // call.
      PersonCircleBinding binding_includePerson = PersonCircleBinding.bind(includePerson);

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.ll_sendto;
      LinearLayout llSendto = ViewBindings.findChildViewById(rootView, id);
      if (llSendto == null) {
        break missingId;
      }

      id = R.id.notice_linear2;
      LinearLayout noticeLinear2 = ViewBindings.findChildViewById(rootView, id);
      if (noticeLinear2 == null) {
        break missingId;
      }

      id = R.id.notice_linear3;
      LinearLayout noticeLinear3 = ViewBindings.findChildViewById(rootView, id);
      if (noticeLinear3 == null) {
        break missingId;
      }

      id = R.id.notice_linear4;
      LinearLayout noticeLinear4 = ViewBindings.findChildViewById(rootView, id);
      if (noticeLinear4 == null) {
        break missingId;
      }

      id = R.id.notice_linear5;
      LinearLayout noticeLinear5 = ViewBindings.findChildViewById(rootView, id);
      if (noticeLinear5 == null) {
        break missingId;
      }

      id = R.id.notice_linear6;
      LinearLayout noticeLinear6 = ViewBindings.findChildViewById(rootView, id);
      if (noticeLinear6 == null) {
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

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txt_status_view;
      TextView txtStatusView = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusView == null) {
        break missingId;
      }

      id = R.id.txt_subject;
      TextView txtSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtSubject == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups succeeded. The root is cast to LinearLayout
      // here, so a root of any other class fails only after every child was found.
      return new FragmentHomeWorkDetailBinding((LinearLayout) rootView, cardview, exRecycle,
          exRecycleAttachemnt, imageViewClose2, imageViewClose3, imageViewClose4, imageViewClose5,
          imageViewClose6, imageviewSelect, imageviewSelect2, imageviewSelect4, imageviewSelect5,
          imageviewSelect6, imageviewView4, imageviewView44, binding_includePerson, linearLayout4,
          llSendto, noticeLinear2, noticeLinear3, noticeLinear4, noticeLinear5, noticeLinear6,
          txtDesc, txtName, txtStatus, txtStatusView, txtSubject);
    }
    // Example: with imageview_view44 absent, lookups stop there with id holding
    // R.id.imageview_view44, so the message names id/imageview_view44. include_person and every
    // later id go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull result contract of bind. Callers of either inflate see the same
    // exception, since those methods return bind's result directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
