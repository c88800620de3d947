/*
 * Binds a call-list layout to typed references for a call button, a refresh-and-load list, a tip
 * text, a loading indicator and an empty view, all under a ConstraintLayout root. The static bind
 * method finds the five children in a fixed order. It creates an instance through the private
 * constructor only when each one is present, and throws a NullPointerException naming the first
 * absent id otherwise.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPEmptyView;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.livebusiness.R;

public final class FragemntLiveFunCallListBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final ShapeTvTextView callMicroButton;
    public final RefreshLoadRecyclerLayout callMicroRecyclerView;
    public final TextView callMicroTip;
    public final AVLoadingIndicatorView loadingIndicator;
    public final PPEmptyView emptyLayout;

    /**
     * Private, so every instance comes from bind with all five views already found.
     */
    private FragemntLiveFunCallListBinding(ConstraintLayout rootLayout, ShapeTvTextView callMicroButton, RefreshLoadRecyclerLayout callMicroRecyclerView, TextView callMicroTip, AVLoadingIndicatorView loadingIndicator, PPEmptyView emptyLayout) {
        this.rootLayout = rootLayout;
        this.callMicroButton = callMicroButton;
        this.callMicroRecyclerView = callMicroRecyclerView;
        this.callMicroTip = callMicroTip;
        this.loadingIndicator = loadingIndicator;
        this.emptyLayout = emptyLayout;
    }

    /**
     * The lookups are nested, so a later id is looked up only after the earlier ones succeed. The
     * first null leaves id pointing at the view that was not found.
     */
    public static FragemntLiveFunCallListBinding bind(View rootView) {
        MethodTracer.i(21228);
        // id of the view being looked up; reported if it is missing
        int id = R.id.client_call_micro_btn;
        // ViewBindings.findChildViewById returns null when no view under rootView has the id. The
        // cast requires client_call_micro_btn to be a ShapeTvTextView in the layout.
        ShapeTvTextView callMicroButton = (ShapeTvTextView) ViewBindings.findChildViewById(rootView, id);
        if (callMicroButton != null) {
            id = R.id.client_call_micro_recycler_view;
            RefreshLoadRecyclerLayout callMicroRecyclerView = (RefreshLoadRecyclerLayout) ViewBindings.findChildViewById(rootView, id);
            if (callMicroRecyclerView != null) {
                id = R.id.client_call_micro_tip;
                TextView callMicroTip = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (callMicroTip != null) {
                    id = R.id.live_call_list_loading;
                    AVLoadingIndicatorView loadingIndicator = (AVLoadingIndicatorView) ViewBindings.findChildViewById(rootView, id);
                    if (loadingIndicator != null) {
                        id = R.id.ll_empty_layout;
                        PPEmptyView emptyLayout = (PPEmptyView) ViewBindings.findChildViewById(rootView, id);
                        if (emptyLayout != null) {
                            // The ConstraintLayout cast of rootView runs only after the five
                            // lookups succeed. A root of any other type gives a ClassCastException
                            // here.
                            FragemntLiveFunCallListBinding binding = new FragemntLiveFunCallListBinding((ConstraintLayout)rootView, callMicroButton, callMicroRecyclerView, callMicroTip, loadingIndicator, emptyLayout);
                            MethodTracer.o(21228);
                            return binding;
                        }
                    }
                }
            }
        }

        // For example, if live_call_list_loading is missing, the first three views were found, id
        // is R.id.live_call_list_loading, and getResourceName supplies its full resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // o is also called on this path, so it runs before the throw and pairs with the i call at
        // the top of bind.
        MethodTracer.o(21228);
        throw exception;
    }

    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(21229);
        ConstraintLayout root = this.getRootLayout();
        MethodTracer.o(21229);
        return root;
    }
}
