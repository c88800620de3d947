/*
 * Ties the quick gift button layout to a typed object. inflate creates the layout without
 * attaching it, adds it to the parent only on request, and hands it to bind. bind finds the single
 * required child and stores it with the FrameLayout root. getRoot and getRootView both return that
 * same root.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.bizarch.dolphin.roundui.quickgift.DolphinRoundQuickGiftButtonView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewRoundPkQuickGiftButtonBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final DolphinRoundQuickGiftButtonView quickGiftButtonView;

    private LiveViewRoundPkQuickGiftButtonBinding(FrameLayout frameLayout, DolphinRoundQuickGiftButtonView dolphinRoundQuickGiftButtonView) {
        this.rootView = frameLayout;
        this.quickGiftButtonView = dolphinRoundQuickGiftButtonView;
    }

    /**
     * Requires view to be a FrameLayout, since it is cast to one and kept as the root; the button
     * is looked up among its children by R.id.roundQuickGiftButtonView. Each exit, by return or by
     * throw, first calls MethodTracer.o with the same number passed to MethodTracer.i.
     */
    public static LiveViewRoundPkQuickGiftButtonBinding bind(View view) {
        MethodTracer.i(22366);
        int viewId = R.id.roundQuickGiftButtonView;
        DolphinRoundQuickGiftButtonView dolphinRoundQuickGiftButtonView = (DolphinRoundQuickGiftButtonView) ViewBindings.findChildViewById(view, viewId);
        if (dolphinRoundQuickGiftButtonView != null) {
            LiveViewRoundPkQuickGiftButtonBinding liveViewRoundPkQuickGiftButtonBinding = new LiveViewRoundPkQuickGiftButtonBinding((FrameLayout) view, dolphinRoundQuickGiftButtonView);
            MethodTracer.o(22366);
            return liveViewRoundPkQuickGiftButtonBinding;
        }
        // The message names the missing id by its resource name, read from the view's own
        // resources.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        MethodTracer.o(22366);
        throw nullPointerException;
    }

    public static LiveViewRoundPkQuickGiftButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        MethodTracer.i(22365);
        // Inflating with attachToParent false lets viewGroup supply layout parameters without
        // attaching the view. Attaching is left to addView and happens only when asked, so a null
        // viewGroup works only when attachToParent is false.
        View inflate = layoutInflater.inflate(R.layout.live_view_round_pk_quick_gift_button, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LiveViewRoundPkQuickGiftButtonBinding bind = bind(inflate);
        MethodTracer.o(22365);
        return bind;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(22367);
        FrameLayout rootView = getRootView();
        MethodTracer.o(22367);
        return rootView;
    }

    public FrameLayout getRootView() {
        return this.rootView;
    }
}
