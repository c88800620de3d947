/*
 * Binds a sort dialog layout whose root is a RoundConstraintLayout holding a cancel text, two
 * sort-option texts and a divider. bind looks up tvCancel, tvCountSort, tvValueSort and vDivider,
 * in that order, on a root that has already been inflated. It returns a binding with all four
 * views, or throws a NullPointerException naming the first one that is absent. getRoot returns the
 * root widened to View.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class UserProfileFragmentGiftWallSortDialogBinding implements ViewBinding {
    /**
     * Typed as RoundConstraintLayout because bind casts the root view to that class; a root of any
     * other class makes bind throw ClassCastException.
     */
    private final RoundConstraintLayout rootLayout;

    public final TextView tvCancel;

    public final TextView tvCountSort;

    public final TextView tvValueSort;

    public final View vDivider;

    private UserProfileFragmentGiftWallSortDialogBinding(RoundConstraintLayout rootLayout,
                                                         TextView tvCancel,
                                                         TextView tvCountSort,
                                                         TextView tvValueSort,
                                                         View vDivider) {
        this.rootLayout = rootLayout;
        this.tvCancel = tvCancel;
        this.tvCountSort = tvCountSort;
        this.tvValueSort = tvValueSort;
        this.vDivider = vDivider;
    }

    public RoundConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(34277);
        View rootLayout = getRootLayout();
        MethodTracer.o(34277);
        return rootLayout;
    }

    /**
     * Example: if a root's children carry tvCancel and tvCountSort but no tvValueSort, bind stops
     * at the third check, so id is R.id.tvValueSort and vDivider is never looked up.
     */
    public static UserProfileFragmentGiftWallSortDialogBinding bind(View rootView) {
        MethodTracer.i(34276);
        int id;
        // Leaves the block with the id of the first child view that is missing
        missingId:
        {
            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvCountSort;
            TextView tvCountSort = ViewBindings.findChildViewById(rootView, id);
            if (tvCountSort == null) {
                break missingId;
            }

            id = R.id.tvValueSort;
            TextView tvValueSort = ViewBindings.findChildViewById(rootView, id);
            if (tvValueSort == null) {
                break missingId;
            }

            id = R.id.vDivider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null, so none of the fields set here
            // is ever null.
            UserProfileFragmentGiftWallSortDialogBinding binding = new UserProfileFragmentGiftWallSortDialogBinding(
                    (RoundConstraintLayout) rootView, tvCancel, tvCountSort, tvValueSort, vDivider);
            MethodTracer.o(34276);
            return binding;
        }
        // getResourceName expands the int id into its package:id/name form, and the message uses
        // that form.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(34276);
        throw e;
    }

}
