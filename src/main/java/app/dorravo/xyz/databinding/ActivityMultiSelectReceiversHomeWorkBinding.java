/*
 * Binds the views of the activity_multi_select_receivers_home_work layout under a ConstraintLayout
 * root. The fields, view types and lookup order are the same as in the receivers binding, and only
 * the inflated layout differs. That layout must therefore hold all six ids with these view types
 * for bind to succeed. inflate builds the tree and delegates to bind, which either returns a
 * complete instance or throws.
 */
package app.dorravo.xyz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dorravo.xyz.R;

import com.google.android.material.card.MaterialCardView;

public final class ActivityMultiSelectReceiversHomeWorkBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonConfirm;

    @NonNull
    public final LinearLayout dateLayout;

    @NonNull
    public final RecyclerView exRecycle;

    /**
     * Typed as MaterialCardView, so the view with id search_view must be a card. If it has another
     * class, the assignment in bind throws ClassCastException, not the missing-id error.
     */
    @NonNull
    public final MaterialCardView searchView;

    @NonNull
    public final EditText textviewDate;

    @NonNull
    public final ToolbarLayoutBinding toolbarInclude;

    private ActivityMultiSelectReceiversHomeWorkBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull Button buttonConfirm, @NonNull LinearLayout dateLayout,
                                               @NonNull RecyclerView exRecycle, @NonNull MaterialCardView searchView,
                                               @NonNull EditText textviewDate, @NonNull ToolbarLayoutBinding toolbarInclude) {
        this.rootView = rootView;
        this.buttonConfirm = buttonConfirm;
        this.dateLayout = dateLayout;
        this.exRecycle = exRecycle;
        this.searchView = searchView;
        this.textviewDate = textviewDate;
        this.toolbarInclude = toolbarInclude;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMultiSelectReceiversHomeWorkBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflate: no parent is given, and nothing is added to a view
        // group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMultiSelectReceiversHomeWorkBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the parent can supply layout parameters. attachToRoot stays
        // false so that the returned view is this layout's root.
        View root = inflater.inflate(R.layout.activity_multi_select_receivers_home_work, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMultiSelectReceiversHomeWorkBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // The checks follow field order, and id is updated before each one. If buttonConfirm
            // and textview_date are both absent, only buttonConfirm is reported.
            id = R.id.buttonConfirm;
            Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
            if (buttonConfirm == null) {
                break missingId;
            }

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

            id = R.id.search_view;
            MaterialCardView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.textview_date;
            EditText textviewDate = ViewBindings.findChildViewById(rootView, id);
            if (textviewDate == null) {
                break missingId;
            }

            // The include is found by its include id, toolbar_include, on the root of the included
            // layout.
            id = R.id.toolbar_include;
            View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
            if (toolbarInclude == null) {
                break missingId;
            }
            // Wrapping the include happens only after the null check above, so
            // ToolbarLayoutBinding.bind never receives a null view from here.
            ToolbarLayoutBinding binding_toolbarInclude = ToolbarLayoutBinding.bind(toolbarInclude);

            // The root cast happens last, after every child was found. A root that is not a
            // ConstraintLayout therefore throws ClassCastException only when all ids are present.
            return new ActivityMultiSelectReceiversHomeWorkBinding((ConstraintLayout) rootView, buttonConfirm,
                    dateLayout, exRecycle, searchView, textviewDate, binding_toolbarInclude);
        }
        // id is definitely assigned before any break, so it always names the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
