/*
 * Binds a dialog layout to typed view references by finding seven children under a
 * ConstraintLayout root and keeping them, with the root, in final fields. The constructor is
 * private, so the static bind method is the only way to get an instance. bind checks each id in a
 * fixed order and returns a binding only when every lookup succeeds. getRoot and getRootLayout
 * both hand back the root view that was passed to bind.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class DialogLiveInteractiveOrderBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final ConstraintLayout emptyLayout;
    public final IconFontTextView emptyIcon;
    public final RecyclerView interactiveOrderList;
    public final RecyclerView seatList;
    public final SmartRefreshLayout refreshLayout;
    public final TextView emptyText;
    public final TextView titleText;

    /**
     * Private, so every argument has already passed bind's null checks.
     */
    private DialogLiveInteractiveOrderBinding(ConstraintLayout rootLayout, ConstraintLayout emptyLayout, IconFontTextView emptyIcon, RecyclerView interactiveOrderList, RecyclerView seatList, SmartRefreshLayout refreshLayout, TextView emptyText, TextView titleText) {
        this.rootLayout = rootLayout;
        this.emptyLayout = emptyLayout;
        this.emptyIcon = emptyIcon;
        this.interactiveOrderList = interactiveOrderList;
        this.seatList = seatList;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
        this.titleText = titleText;
    }

    /**
     * Each lookup sits inside the previous lookup's null check, so the first absent id ends the
     * search and the ids after it are never looked up. The cast of rootView to ConstraintLayout
     * runs only after all seven children are found.
     */
    public static DialogLiveInteractiveOrderBinding bind(View rootView) {
        MethodTracer.i(21208);
        // id of the view being looked up; reported if it is missing
        int id = R.id.clEmpty;
        // ViewBindings.findChildViewById searches below rootView and returns null when no view has
        // the id. The cast assumes clEmpty is a ConstraintLayout in the layout.
        ConstraintLayout emptyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (emptyLayout != null) {
            id = R.id.iftvEmpty;
            IconFontTextView emptyIcon = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon != null) {
                id = R.id.rvInteractiveOrder;
                RecyclerView interactiveOrderList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (interactiveOrderList != null) {
                    id = R.id.rvSeat;
                    RecyclerView seatList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (seatList != null) {
                        id = R.id.srlInteractiveOrder;
                        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                        if (refreshLayout != null) {
                            id = R.id.tvEmpty;
                            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (emptyText != null) {
                                id = R.id.tvTitle;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    // rootView becomes the root field, so a root that is not a
                                    // ConstraintLayout fails here with a ClassCastException.
                                    DialogLiveInteractiveOrderBinding binding = new DialogLiveInteractiveOrderBinding((ConstraintLayout)rootView, emptyLayout, emptyIcon, interactiveOrderList, seatList, refreshLayout, emptyText, titleText);
                                    MethodTracer.o(21208);
                                    return binding;
                                }
                            }
                        }
                    }
                }
            }
        }

        // This line is reached only after a null lookup, and id still holds that lookup's id. For
        // example, if rvSeat is absent, id is R.id.rvSeat, and getResourceName gives a name ending
        // in id/rvSeat for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // o is also called on this path, so it runs before the throw and pairs with the i call at
        // the top of bind.
        MethodTracer.o(21208);
        throw exception;
    }

    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(21209);
        ConstraintLayout root = this.getRootLayout();
        MethodTracer.o(21209);
        return root;
    }
}
