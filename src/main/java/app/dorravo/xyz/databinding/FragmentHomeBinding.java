/*
 * Connects the fragment_home layout, whose root is a ScrollView, to fourteen lookups: two included
 * layouts wrapped by BusTrackBinding and AmountDueBinding, four RecyclerViews, three LinearLayouts
 * and five TextViews. inflate builds the tree and passes its root to bind, which searches for each
 * id in a fixed order, binds each include through its own bind as soon as it is found, and throws
 * for the first absent view. The object keeps only these references, set once in the private
 * constructor, and getRoot returns the ScrollView.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Holds the nested binding built from the bus_track_include view, not that view itself.
   */
  @NonNull
  public final BusTrackBinding busTrackInclude;

  @NonNull
  public final RecyclerView examRecyclerView;

  /**
   * Nested binding for the include_amount_due view, built inside this class's bind.
   */
  @NonNull
  public final AmountDueBinding includeAmountDue;

  @NonNull
  public final LinearLayout linearLayoutAmountDue;

  @NonNull
  public final LinearLayout linearLayoutBusTracking;

  @NonNull
  public final LinearLayout linearLayoutDorravo;

  @NonNull
  public final RecyclerView mediaRecyclerView;

  @NonNull
  public final RecyclerView moreRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtSubTitle2;

  @NonNull
  public final TextView txtSubTitle3;

  @NonNull
  public final TextView txtSubTitle4;

  @NonNull
  public final TextView txtTitle;

  private FragmentHomeBinding(@NonNull ScrollView rootView, @NonNull BusTrackBinding busTrackInclude,
      @NonNull RecyclerView examRecyclerView, @NonNull AmountDueBinding includeAmountDue,
      @NonNull LinearLayout linearLayoutAmountDue, @NonNull LinearLayout linearLayoutBusTracking,
      @NonNull LinearLayout linearLayoutDorravo, @NonNull RecyclerView mediaRecyclerView,
      @NonNull RecyclerView moreRecyclerView, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtSubTitle, @NonNull TextView txtSubTitle2, @NonNull TextView txtSubTitle3,
      @NonNull TextView txtSubTitle4, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.busTrackInclude = busTrackInclude;
    this.examRecyclerView = examRecyclerView;
    this.includeAmountDue = includeAmountDue;
    this.linearLayoutAmountDue = linearLayoutAmountDue;
    this.linearLayoutBusTracking = linearLayoutBusTracking;
    this.linearLayoutDorravo = linearLayoutDorravo;
    this.mediaRecyclerView = mediaRecyclerView;
    this.moreRecyclerView = moreRecyclerView;
    this.recyclerView = recyclerView;
    this.txtSubTitle = txtSubTitle;
    this.txtSubTitle2 = txtSubTitle2;
    this.txtSubTitle3 = txtSubTitle3;
    this.txtSubTitle4 = txtSubTitle4;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: passes null and false, so the root gets no container layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's root rather than parent; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Every search first stores its id, so a break leaves id on the first failure; lookups run in
    // the fields' declaration order, from bus_track_include to txt_title.
    missingId: {
      id = R.id.bus_track_include;
      View busTrackInclude = ViewBindings.findChildViewById(rootView, id);
      if (busTrackInclude == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, so anything BusTrackBinding.bind throws
      // surfaces before examRecyclerView is searched.
      BusTrackBinding binding_busTrackInclude = BusTrackBinding.bind(busTrackInclude);

      id = R.id.examRecyclerView;
      RecyclerView examRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (examRecyclerView == null) {
        break missingId;
      }

      id = R.id.include_amount_due;
      View includeAmountDue = ViewBindings.findChildViewById(rootView, id);
      if (includeAmountDue == null) {
        break missingId;
      }
      // Same pattern: AmountDueBinding.bind runs before linearLayoutAmountDue is looked up, and
      // its result, not the raw view, goes to the constructor.
      AmountDueBinding binding_includeAmountDue = AmountDueBinding.bind(includeAmountDue);

      id = R.id.linearLayoutAmountDue;
      LinearLayout linearLayoutAmountDue = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAmountDue == null) {
        break missingId;
      }

      id = R.id.linearLayoutBusTracking;
      LinearLayout linearLayoutBusTracking = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBusTracking == null) {
        break missingId;
      }

      id = R.id.linearLayout_dorravo;
      LinearLayout linearLayoutDorravo = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDorravo == null) {
        break missingId;
      }

      id = R.id.mediaRecyclerView;
      RecyclerView mediaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mediaRecyclerView == null) {
        break missingId;
      }

      id = R.id.moreRecyclerView;
      RecyclerView moreRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (moreRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txt_sub_title;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txt_sub_title2;
      TextView txtSubTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle2 == null) {
        break missingId;
      }

      id = R.id.txt_sub_title3;
      TextView txtSubTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle3 == null) {
        break missingId;
      }

      id = R.id.txt_sub_title4;
      TextView txtSubTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle4 == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the two include arguments are
      // the nested bindings.
      return new FragmentHomeBinding((ScrollView) rootView, binding_busTrackInclude, examRecyclerView,
          binding_includeAmountDue, linearLayoutAmountDue, linearLayoutBusTracking, linearLayoutDorravo,
          mediaRecyclerView, moreRecyclerView, recyclerView, txtSubTitle, txtSubTitle2, txtSubTitle3,
          txtSubTitle4, txtTitle);
    }
    // Example: if txt_sub_title3 is absent, eleven lookups and both nested binds have already run,
    // id is R.id.txt_sub_title3, and txt_sub_title4 and txt_title are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
