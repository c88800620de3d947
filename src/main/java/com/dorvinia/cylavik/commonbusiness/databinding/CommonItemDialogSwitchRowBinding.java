/*
 * Wraps the views of the common_item_dialog_switch_row layout: a title and a subtitle text, a
 * switch, a divider and an inner content container, all under a ConstraintLayout root. inflate
 * builds the layout detached from any parent, adds it to the parent if asked, then passes the new
 * root to bind. bind looks up each required child by id and stops at the first one it cannot find.
 * Once built, the binding only exposes the found views as final fields, and getRoot returns the
 * root through getRootLayout as a plain View.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.commonbusiness.R;

public final class CommonItemDialogSwitchRowBinding implements ViewBinding {
    /**
     * Root of the row. bind casts the view it receives to ConstraintLayout, so a root of any other
     * type fails with ClassCastException, and only after all five children have been found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clSwitchRowContent;

    @NonNull
    public final SwitchCompat switchRow;

    @NonNull
    public final TextView tvSwitchRowSubtitle;

    @NonNull
    public final TextView tvSwitchRowTitle;

    @NonNull
    public final View vSwitchRowDivider;

    /**
     * Private, so instances come only from bind, after every argument has been found.
     */
    private CommonItemDialogSwitchRowBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clSwitchRowContent, @NonNull SwitchCompat switchRow, @NonNull TextView tvSwitchRowSubtitle, @NonNull TextView tvSwitchRowTitle, @NonNull View vSwitchRowDivider) {
        this.rootView = rootView;
        this.clSwitchRowContent = clSwitchRowContent;
        this.switchRow = switchRow;
        this.tvSwitchRowSubtitle = tvSwitchRowSubtitle;
        this.tvSwitchRowTitle = tvSwitchRowTitle;
        this.vSwitchRowDivider = vSwitchRowDivider;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The i call and the o call below take the same number and bracket this method's body.
        MethodTracer.i(51787);
        ConstraintLayout constraintLayout = getRootLayout();
        MethodTracer.o(51787);
        return constraintLayout;
    }

    @NonNull
    public static CommonItemDialogSwitchRowBinding bind(@NonNull View rootView) {
        MethodTracer.i(51786);
        // Children are looked up in a fixed order. The first missing one ends binding, so only its
        // id appears in the error.
        int id = R.id.cl_switch_row_content;
        ConstraintLayout clSwitchRowContent = ViewBindings.findChildViewById(rootView, id);
        if (clSwitchRowContent == null) {
            int missingId =id;
            // getResourceName turns the numeric id back into its package:type/name form, so the
            // message names the missing view. o is called before the throw, so the tracer pair
            // closes on this path as well.
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
            MethodTracer.o(51786);
            throw nullPointerException;
        }
        id = R.id.switch_row;
        SwitchCompat switchRow = ViewBindings.findChildViewById(rootView, id);
        if (switchRow == null) {
            int missingId =id;
            NullPointerException nullPointerException2 = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
            MethodTracer.o(51786);
            throw nullPointerException2;
        }
        id = R.id.tv_switch_row_subtitle;
        TextView tvSwitchRowSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (tvSwitchRowSubtitle == null) {
            int missingId =id;
            NullPointerException nullPointerException3 = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
            MethodTracer.o(51786);
            throw nullPointerException3;
        }
        id = R.id.tv_switch_row_title;
        TextView tvSwitchRowTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvSwitchRowTitle == null) {
            int missingId =id;
            NullPointerException nullPointerException4 = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
            MethodTracer.o(51786);
            throw nullPointerException4;
        }
        id = R.id.v_switch_row_divider;
        View vSwitchRowDivider = ViewBindings.findChildViewById(rootView, id);
        if (vSwitchRowDivider == null) {
            int missingId =id;
            NullPointerException nullPointerException5 = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
            MethodTracer.o(51786);
            throw nullPointerException5;
        }
        // Reached only when all five children were found.
        CommonItemDialogSwitchRowBinding commonItemDialogSwitchRowBinding = new CommonItemDialogSwitchRowBinding((ConstraintLayout) rootView, clSwitchRowContent, switchRow, tvSwitchRowSubtitle, tvSwitchRowTitle, vSwitchRowDivider);
        MethodTracer.o(51786);
        return commonItemDialogSwitchRowBinding;
    }

    @NonNull
    public static CommonItemDialogSwitchRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(51785);
        // attachToParent is false here, so the parent can supply layout params but the view is not
        // added yet. The view is added by hand below, which keeps the returned root equal to the
        // row itself rather than the parent.
        View root = inflater.inflate(R.layout.common_item_dialog_switch_row, parent, false);
        // The signature allows a null parent, but passing true with a null parent ends in a
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        CommonItemDialogSwitchRowBinding commonItemDialogSwitchRowBinding = bind(root);
        MethodTracer.o(51785);
        return commonItemDialogSwitchRowBinding;
    }
}
