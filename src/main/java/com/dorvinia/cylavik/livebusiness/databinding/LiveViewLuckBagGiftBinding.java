/*
 * Binds the lucky-bag gift panel: a ConstraintLayout root with a background image, a page
 * indicator, a gift list and gift pager, an empty-state container, a loading indicator, a title, a
 * rule text, and error and refresh texts. Only bind is provided, so the caller inflates the layout
 * and passes its root in. bind resolves ten children in a fixed order and throws
 * NullPointerException naming the first absent id; after all are found it casts the root to
 * ConstraintLayout and builds the binding.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.FadeRecyclerView;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.common.base.views.widget.springindicator.LZSpringIndicatorV2;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * 业务层直播控件 live_view_luck_bag_gift
 * <p>
 * androidx.viewbinding.ViewBinding
 */
@SuppressLint("ResourceType")
@SuppressWarnings("all")
public final class LiveViewLuckBagGiftBinding implements ViewBinding {

    /**
     * Root all lookups ran under; getRootLayout returns it typed and getRoot returns it as a View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 背景
     */
    @NonNull
    public final ImageView luckBg;

    /**
     * 指示器
     */
    @NonNull
    public final LZSpringIndicatorV2 indicator;

    /**
     * 礼物列表
     */
    @NonNull
    public final FadeRecyclerView giftRecyclerView;

    /**
     * 礼物分页
     */
    @NonNull
    public final ViewPager2 giftPager;

    /**
     * 空礼物容器
     */
    @NonNull
    public final ConstraintLayout emptyContainer;

    /**
     * Loading
     */
    @NonNull
    public final AVLoadingIndicatorView loading;

    /**
     * 标题
     */
    @NonNull
    public final TextView title;

    /**
     * 规则
     */
    @NonNull
    public final AppCompatTextView ruleText;

    /**
     * 加载出错
     */
    @NonNull
    public final TextView networkErrorText;

    /**
     * 刷新文案
     */
    @NonNull
    public final TextView refreshText;

    private LiveViewLuckBagGiftBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView luckBg, @NonNull LZSpringIndicatorV2 indicator,
            @NonNull FadeRecyclerView giftRecyclerView, @NonNull ViewPager2 giftPager,
            @NonNull ConstraintLayout emptyContainer, @NonNull AVLoadingIndicatorView loading,
            @NonNull TextView title, @NonNull AppCompatTextView ruleText,
            @NonNull TextView networkErrorText, @NonNull TextView refreshText) {
        this.rootView = rootView;
        this.luckBg = luckBg;
        this.indicator = indicator;
        this.giftRecyclerView = giftRecyclerView;
        this.giftPager = giftPager;
        this.emptyContainer = emptyContainer;
        this.loading = loading;
        this.title = title;
        this.ruleText = ruleText;
        this.networkErrorText = networkErrorText;
        this.refreshText = refreshText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(22339);
        ConstraintLayout layout = getRootLayout();
        MethodTracer.o(22339);
        return layout;
    }

    @NonNull
    public static LiveViewLuckBagGiftBinding bind(@NonNull View rootView) {
        // Both exits, the return after construction and the throw on a missing view, close the
        // trace with the same number opened here.
        MethodTracer.i(22338);
        int id;
        // id is set before each lookup, so a break leaves it naming the first missing view; e.g.
        // if ivLuckBg, luckBgaIndicator and luckGiftViewRv resolve but luckGiftVp does not, the
        // message names luckGiftVp and the six later ids are never searched.
        missingId:
        {
            id = R.id.ivLuckBg;
            ImageView luckBg = ViewBindings.findChildViewById(rootView, id);
            if (luckBg == null) {
                break missingId;
            }

            id = R.id.luckBgaIndicator;
            LZSpringIndicatorV2 indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            // The gift list and the gift pager are both required; the layout must contain each of
            // them for bind to succeed.
            id = R.id.luckGiftViewRv;
            FadeRecyclerView giftRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (giftRecyclerView == null) {
                break missingId;
            }

            id = R.id.luckGiftVp;
            ViewPager2 giftPager = ViewBindings.findChildViewById(rootView, id);
            if (giftPager == null) {
                break missingId;
            }

            id = R.id.openGiftEmptyContainer;
            ConstraintLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            id = R.id.openGiftLoading;
            AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.openGiftTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The rule text is typed AppCompatTextView, unlike the plain TextView fields; the
            // layout's view must be that class or a subclass, or the assignment from the generic
            // lookup throws ClassCastException.
            id = R.id.tv_gift_bag_rule;
            AppCompatTextView ruleText = ViewBindings.findChildViewById(rootView, id);
            if (ruleText == null) {
                break missingId;
            }

            id = R.id.tvGiftNetWorkError;
            TextView networkErrorText = ViewBindings.findChildViewById(rootView, id);
            if (networkErrorText == null) {
                break missingId;
            }

            id = R.id.tvGiftRefresh;
            TextView refreshText = ViewBindings.findChildViewById(rootView, id);
            if (refreshText == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout top view and runs only after all ten
            // children resolve.
            LiveViewLuckBagGiftBinding binding = new LiveViewLuckBagGiftBinding(
                    (ConstraintLayout) rootView,
                    luckBg,
                    indicator,
                    giftRecyclerView,
                    giftPager,
                    emptyContainer,
                    loading,
                    title,
                    ruleText,
                    networkErrorText,
                    refreshText);
            MethodTracer.o(22338);
            return binding;
        }
        // Failure path: the int id becomes a package:type/entry name for the message, and the
        // trace is closed before the exception is thrown.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: "
                .concat(missingId));
        MethodTracer.o(22338);
        throw exception;
    }

}
