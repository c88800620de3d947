/*
 * Binds the sing play way send gift layout, which is inflated straight into a parent rather than
 * as a standalone view. inflate adds the layout's children to the given parent and then passes
 * that parent to bind, so the binding's root is the caller's ViewGroup. bind resolves nine
 * required children by id and stops at the first one that is missing. The constructor stores them
 * in public fields whose names differ from the ids, such as sendGiftLayout for R.id.btnSendGift.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.zalnera.component.ui.widget.PPEmptyView;
import com.dorvinia.cylavik.common.base.views.widget.GradientTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewSingPlayWaySendGiftBinding implements ViewBinding {

    public final PPButton allSelectButton;

    public final RecyclerView anchorListView;

    public final AppCompatTextView allSelectHintView;

    public final PPEmptyView emptyView;

    public final AppCompatImageView giftIconView;

    public final GradientTextView giftNameView;

    public final GradientTextView giftPriceView;

    public final AppCompatImageView goldIconView;

    /**
     * Typed as plain View because the root is whatever view was passed to bind; when the binding
     * is built through inflate, it is the parent ViewGroup.
     */
    private final View rootView;

    public final ConstraintLayout sendGiftLayout;

    /**
     * Parameter order follows the lookup order in bind, not field order. The ConstraintLayout
     * found by R.id.btnSendGift becomes sendGiftLayout, and the RecyclerView found by
     * R.id.rvAnchorList becomes anchorListView. The two gradient text views go to giftNameView and
     * giftPriceView, in that order.
     */
    private LiveViewSingPlayWaySendGiftBinding(View view, PPButton pPButton, ConstraintLayout constraintLayout, PPEmptyView pPEmptyView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, RecyclerView recyclerView, AppCompatTextView appCompatTextView, GradientTextView gradientTextView, GradientTextView gradientTextView2) {
        this.rootView = view;
        this.allSelectButton = pPButton;
        this.sendGiftLayout = constraintLayout;
        this.emptyView = pPEmptyView;
        this.giftIconView = appCompatImageView;
        this.goldIconView = appCompatImageView2;
        this.anchorListView = recyclerView;
        this.allSelectHintView = appCompatTextView;
        this.giftNameView = gradientTextView;
        this.giftPriceView = gradientTextView2;
    }

    /**
     * Looks up the children in a fixed order and assigns viewId before each lookup, so when one is
     * missing, viewId still holds that id for the error. For example, if btnAllSelect is found but
     * btnSendGift is not, the nested ifs fall through with viewId set to R.id.btnSendGift and the
     * message names it; later ids are not checked. Each result is cast to the expected widget
     * type, so a child of another type fails with a ClassCastException instead.
     */
    public static LiveViewSingPlayWaySendGiftBinding bind(View view) {
        MethodTracer.i(22373);
        int viewId = R.id.btnAllSelect;
        PPButton pPButton = (PPButton) ViewBindings.findChildViewById(view, viewId);
        if (pPButton != null) {
            viewId = R.id.btnSendGift;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
            if (constraintLayout != null) {
                viewId = R.id.emptyView;
                PPEmptyView pPEmptyView = (PPEmptyView) ViewBindings.findChildViewById(view, viewId);
                if (pPEmptyView != null) {
                    viewId = R.id.ivGiftIcon;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, viewId);
                    if (appCompatImageView != null) {
                        viewId = R.id.ivGoldIcon;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, viewId);
                        if (appCompatImageView2 != null) {
                            viewId = R.id.rvAnchorList;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
                            if (recyclerView != null) {
                                viewId = R.id.tvAllSelectHint;
                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
                                if (appCompatTextView != null) {
                                    viewId = R.id.tvGiftName;
                                    GradientTextView gradientTextView = (GradientTextView) ViewBindings.findChildViewById(view, viewId);
                                    if (gradientTextView != null) {
                                        viewId = R.id.tvGiftPrice;
                                        GradientTextView gradientTextView2 = (GradientTextView) ViewBindings.findChildViewById(view, viewId);
                                        if (gradientTextView2 != null) {
                                            LiveViewSingPlayWaySendGiftBinding liveViewSingPlayWaySendGiftBinding = new LiveViewSingPlayWaySendGiftBinding(view, pPButton, constraintLayout, pPEmptyView, appCompatImageView, appCompatImageView2, recyclerView, appCompatTextView, gradientTextView, gradientTextView2);
                                            MethodTracer.o(22373);
                                            return liveViewSingPlayWaySendGiftBinding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        MethodTracer.o(22373);
        throw nullPointerException;
    }

    public static LiveViewSingPlayWaySendGiftBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        MethodTracer.i(22372);
        // A parent is required because the layout is inflated into it and the parent itself
        // becomes the root. A null parent ends in a NullPointerException with the message parent,
        // thrown after the paired MethodTracer.o call.
        if (viewGroup == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            MethodTracer.o(22372);
            throw nullPointerException;
        }
        // The two-argument inflate attaches the inflated content to viewGroup, and bind then
        // searches viewGroup, not the returned view, for the children.
        layoutInflater.inflate(R.layout.live_view_sing_play_way_send_gift, viewGroup);
        LiveViewSingPlayWaySendGiftBinding bind = bind(viewGroup);
        MethodTracer.o(22372);
        return bind;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
