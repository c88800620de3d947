/*
 * Binds a ConstraintLayout root to twenty-two descendant views, among them a WalrusPaintView, a
 * LiveGiftReceiverListView, a FadeRecyclerView and an AVLoadingIndicatorView, and exposes each as
 * a final field. bind looks the ids up in the same order as the field declarations, each lookup
 * nested inside the success branch of the one before. The first id with no match ends the walk
 * with a NullPointerException naming that id. Only after all twenty-two succeed is the root cast
 * and handed, with the views, to the private constructor, which just stores them. getRoot and
 * getRootLayout return that same root.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.LiveGiftReceiverListView;
import com.zentezo.walruspaint.view.WalrusPaintView;
import com.dorvinia.cylavik.common.base.views.widget.FadeRecyclerView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveFragmentGraffitiBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRootLayout and getRoot, which return this same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * btnClear, btnClose, btnUndo, iconHistory and iconRecharge all share IconFontTextView. Type
     * checking cannot catch a mix-up among them; only the ids in bind keep them straight.
     */
    @NonNull
    public final IconFontTextView btnClear;

    @NonNull
    public final IconFontTextView btnClose;

    /**
     * Although it shares the btn prefix, this is a RoundConstraintLayout, so its lookup expects
     * that class or a subclass under R.id.btn_history.
     */
    @NonNull
    public final RoundConstraintLayout btnHistory;

    /**
     * btnHistoryNext, btnHistoryPre and btnSend are all ShapeTvTextView, so swapping two of them
     * in the constructor call would still compile.
     */
    @NonNull
    public final ShapeTvTextView btnHistoryNext;

    @NonNull
    public final ShapeTvTextView btnHistoryPre;

    @NonNull
    public final ShapeTvTextView btnSend;

    @NonNull
    public final IconFontTextView btnUndo;

    /**
     * Plain View, bound from R.id.horizontalLine, the one camel-case id in this binding. Any view
     * class under that id satisfies the lookup.
     */
    @NonNull
    public final View horizontalLine;

    /**
     * iconBalanceGold and iconCost are plain ImageView, unlike the IconFontTextView icons, so the
     * layout must put image views under icon_balance_gold and icon_cost.
     */
    @NonNull
    public final ImageView iconBalanceGold;

    @NonNull
    public final ImageView iconCost;

    @NonNull
    public final IconFontTextView iconHistory;

    @NonNull
    public final IconFontTextView iconRecharge;

    @NonNull
    public final AppCompatImageView ivPaintEmpty;

    /**
     * R.id.loading_view and R.id.receivers_view are also used by LiveFragmentGiftPanelBinding.
     * Each binding searches only its own root, so the ids do not collide.
     */
    @NonNull
    public final AVLoadingIndicatorView loadingView;

    @NonNull
    public final RoundConstraintLayout paintBottomContainer;

    /**
     * Typed as WalrusPaintView, so the layout must place that class or a subclass under
     * R.id.paint_view, or the lookup's cast throws.
     */
    @NonNull
    public final WalrusPaintView paintView;

    @NonNull
    public final LiveGiftReceiverListView receiversView;

    /**
     * Declared as FadeRecyclerView rather than RecyclerView, so a plain RecyclerView under
     * rv_graffiti_list would fail the cast.
     */
    @NonNull
    public final FadeRecyclerView rvGraffitiList;

    /**
     * The four AppCompatTextView fields come from tv_balance, tv_cost, tv_cost_total_title and
     * tv_recharge. They share one type, so only argument position in the constructor call ties
     * each to its field.
     */
    @NonNull
    public final AppCompatTextView tvBalance;

    @NonNull
    public final AppCompatTextView tvCost;

    @NonNull
    public final AppCompatTextView tvCostTotalTitle;

    @NonNull
    public final AppCompatTextView tvRecharge;

    /**
     * Private, so instances come only from bind, after every argument has been null-checked. It
     * stores the references and does nothing else.
     */
    private LiveFragmentGraffitiBinding(@NonNull ConstraintLayout rootView,
            @NonNull IconFontTextView btnClear, @NonNull IconFontTextView btnClose,
            @NonNull RoundConstraintLayout btnHistory, @NonNull ShapeTvTextView btnHistoryNext,
            @NonNull ShapeTvTextView btnHistoryPre, @NonNull ShapeTvTextView btnSend,
            @NonNull IconFontTextView btnUndo, @NonNull View horizontalLine,
            @NonNull ImageView iconBalanceGold, @NonNull ImageView iconCost,
            @NonNull IconFontTextView iconHistory, @NonNull IconFontTextView iconRecharge,
            @NonNull AppCompatImageView ivPaintEmpty, @NonNull AVLoadingIndicatorView loadingView,
            @NonNull RoundConstraintLayout paintBottomContainer, @NonNull WalrusPaintView paintView,
            @NonNull LiveGiftReceiverListView receiversView, @NonNull FadeRecyclerView rvGraffitiList,
            @NonNull AppCompatTextView tvBalance, @NonNull AppCompatTextView tvCost,
            @NonNull AppCompatTextView tvCostTotalTitle, @NonNull AppCompatTextView tvRecharge) {
        this.rootView = rootView;
        this.btnClear = btnClear;
        this.btnClose = btnClose;
        this.btnHistory = btnHistory;
        this.btnHistoryNext = btnHistoryNext;
        this.btnHistoryPre = btnHistoryPre;
        this.btnSend = btnSend;
        this.btnUndo = btnUndo;
        this.horizontalLine = horizontalLine;
        this.iconBalanceGold = iconBalanceGold;
        this.iconCost = iconCost;
        this.iconHistory = iconHistory;
        this.iconRecharge = iconRecharge;
        this.ivPaintEmpty = ivPaintEmpty;
        this.loadingView = loadingView;
        this.paintBottomContainer = paintBottomContainer;
        this.paintView = paintView;
        this.receiversView = receiversView;
        this.rvGraffitiList = rvGraffitiList;
        this.tvBalance = tvBalance;
        this.tvCost = tvCost;
        this.tvCostTotalTitle = tvCostTotalTitle;
        this.tvRecharge = tvRecharge;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static LiveFragmentGraffitiBinding bind(@NonNull View rootView) {
        // Every exit, the return and the throw alike, calls MethodTracer.o with the same number
        // that is passed to MethodTracer.i here.
        MethodTracer.i(21678);
        // id is reassigned before each lookup, so when a lookup returns null it still holds that
        // id for the exception message.
        int id = R.id.btn_clear;
        // The generic lookup's result is cast to the declared type on assignment. A wrong view
        // class throws ClassCastException here instead of reaching the null branch.
        IconFontTextView btnClear = ViewBindings.findChildViewById(rootView, id);
        if (btnClear != null) {
            id = R.id.btn_close;
            IconFontTextView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose != null) {
                id = R.id.btn_history;
                RoundConstraintLayout btnHistory = ViewBindings.findChildViewById(rootView, id);
                if (btnHistory != null) {
                    id = R.id.btn_history_next;
                    ShapeTvTextView btnHistoryNext = ViewBindings.findChildViewById(rootView, id);
                    if (btnHistoryNext != null) {
                        id = R.id.btn_history_pre;
                        ShapeTvTextView btnHistoryPre = ViewBindings.findChildViewById(rootView, id);
                        if (btnHistoryPre != null) {
                            id = R.id.btn_send;
                            ShapeTvTextView btnSend = ViewBindings.findChildViewById(rootView, id);
                            if (btnSend != null) {
                                id = R.id.btn_undo;
                                IconFontTextView btnUndo = ViewBindings.findChildViewById(rootView, id);
                                if (btnUndo != null) {
                                    id = R.id.horizontalLine;
                                    View horizontalLine = ViewBindings.findChildViewById(rootView, id);
                                    if (horizontalLine != null) {
                                        id = R.id.icon_balance_gold;
                                        ImageView iconBalanceGold = ViewBindings.findChildViewById(rootView, id);
                                        if (iconBalanceGold != null) {
                                            id = R.id.icon_cost;
                                            ImageView iconCost = ViewBindings.findChildViewById(rootView, id);
                                            if (iconCost != null) {
                                                id = R.id.icon_history;
                                                IconFontTextView iconHistory = ViewBindings.findChildViewById(rootView, id);
                                                if (iconHistory != null) {
                                                    id = R.id.icon_recharge;
                                                    IconFontTextView iconRecharge = ViewBindings.findChildViewById(rootView, id);
                                                    if (iconRecharge != null) {
                                                        id = R.id.iv_paint_empty;
                                                        AppCompatImageView ivPaintEmpty = ViewBindings.findChildViewById(rootView, id);
                                                        if (ivPaintEmpty != null) {
                                                            id = R.id.loading_view;
                                                            AVLoadingIndicatorView loadingView = ViewBindings.findChildViewById(rootView, id);
                                                            if (loadingView != null) {
                                                                id = R.id.paint_bottom_container;
                                                                RoundConstraintLayout paintBottomContainer = ViewBindings.findChildViewById(rootView, id);
                                                                if (paintBottomContainer != null) {
                                                                    id = R.id.paint_view;
                                                                    WalrusPaintView paintView = ViewBindings.findChildViewById(rootView, id);
                                                                    if (paintView != null) {
                                                                        id = R.id.receivers_view;
                                                                        LiveGiftReceiverListView receiversView = ViewBindings.findChildViewById(rootView, id);
                                                                        if (receiversView != null) {
                                                                            id = R.id.rv_graffiti_list;
                                                                            FadeRecyclerView rvGraffitiList = ViewBindings.findChildViewById(rootView, id);
                                                                            if (rvGraffitiList != null) {
                                                                                id = R.id.tv_balance;
                                                                                AppCompatTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvBalance != null) {
                                                                                    id = R.id.tv_cost;
                                                                                    AppCompatTextView tvCost = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvCost != null) {
                                                                                        id = R.id.tv_cost_total_title;
                                                                                        AppCompatTextView tvCostTotalTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvCostTotalTitle != null) {
                                                                                            id = R.id.tv_recharge;
                                                                                            AppCompatTextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvRecharge != null) {
                                                                                                // The cast to ConstraintLayout happens only after
                                                                                                // all twenty-two lookups succeed, so a root of
                                                                                                // another class fails here with ClassCastException,
                                                                                                // not with the missing-view exception.
                                                                                                LiveFragmentGraffitiBinding liveFragmentGraffitiBinding = new LiveFragmentGraffitiBinding((ConstraintLayout) rootView, btnClear,
                                                                                                    btnClose, btnHistory,
                                                                                                    btnHistoryNext, btnHistoryPre, btnSend,
                                                                                                    btnUndo, horizontalLine, iconBalanceGold, iconCost,
                                                                                                    iconHistory, iconRecharge, ivPaintEmpty, loadingView,
                                                                                                    paintBottomContainer, paintView, receiversView,
                                                                                                    rvGraffitiList, tvBalance, tvCost, tvCostTotalTitle,
                                                                                                    tvRecharge);
                                                                                                MethodTracer.o(21678);
                                                                                                return liveFragmentGraffitiBinding;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any of the twenty-two null branches. If tv_recharge alone is missing, the
        // first twenty-one lookups pass, id holds R.id.tv_recharge, and the message names that
        // resource.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(21678);
        throw nullPointerException;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(21679);
        // Delegates to getRootLayout, so both accessors return the identical root object.
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(21679);
        return root;
    }
}
