/*
 * Binds the ConstraintLayout root passed to bind to twenty-three descendants: twenty-two are kept
 * as views and one is wrapped as a nested LiveViewGiftBottomBinding. bind resolves them one by one
 * in a fixed order, each lookup nested inside the success branch of the one before. The first
 * missing id therefore ends the walk and is reported in a NullPointerException. Only when every
 * lookup succeeds does bind cast the root and call the private constructor, which just stores each
 * reference. getRoot and getRootLayout return that same stored root; getRoot types it as View for
 * the ViewBinding interface.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.LiveGiftBannerView;
import com.zentezo.zalnera.live.component.common.widget.LiveGiftReceiverListView;
import com.zentezo.zalnera.live.component.common.widget.NoTargetUserTipView;
import com.zentezo.zalnera.live.component.roomGift.ui.widget.LiveGiftCollectionHallView;
import com.zentezo.zalnera.live.component.roomGift.ui.widget.LiveGiftUserWealthAndPrivilegeView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveFragmentGiftPanelBinding implements ViewBinding {
    /**
     * Held privately. Callers reach it through getRootLayout or getRoot, and both return this
     * exact object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up under R.id.banner_view, the first id bind tries. A root with no matching
     * descendants therefore fails on this one, and its message names banner_view.
     */
    @NonNull
    public final LiveGiftBannerView bannerView;

    /**
     * clGiftListContainer and clParcelContainer are declared as ConstraintLayout. The views under
     * these ids must be that class or a subclass, or the typed lookup throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout clGiftListContainer;

    @NonNull
    public final ConstraintLayout clParcelContainer;

    /**
     * couponLayout and panelBg share the type RoundConstraintLayout but come from different ids,
     * coupon_layout and panel_bg. The compiler cannot tell them apart, so a swap in the
     * constructor call would go unnoticed.
     */
    @NonNull
    public final RoundConstraintLayout couponLayout;

    @NonNull
    public final FrameLayout flParcelContainer;

    @NonNull
    public final LiveGiftCollectionHallView giftCollectionHallView;

    /**
     * The field name and the id match exactly, capital V included, as R.id.iVBottomMark.
     */
    @NonNull
    public final ImageView iVBottomMark;

    @NonNull
    public final IconFontTextView iconCouponSelectState;

    @NonNull
    public final ImageView ivParcelOrder;

    @NonNull
    public final AppCompatImageView ivTabParcelSelect;

    /**
     * R.id.loading_view and R.id.receivers_view are also used by LiveFragmentGraffitiBinding. Each
     * binding searches only under its own root, so the shared names do not clash.
     */
    @NonNull
    public final AVLoadingIndicatorView loadingView;

    @NonNull
    public final RoundConstraintLayout panelBg;

    @NonNull
    public final LiveGiftReceiverListView receiversView;

    @NonNull
    public final RecyclerView tabView;

    @NonNull
    public final AppCompatTextView tvCouponSelect;

    @NonNull
    public final ShapeTvTextView tvPacketTips;

    @NonNull
    public final TextView tvParcelLabel;

    @NonNull
    public final NoTargetUserTipView tvSendGiftBubble;

    @NonNull
    public final LiveGiftUserWealthAndPrivilegeView userInfoView;

    /**
     * userLine and vParcelRedpoint are plain View, so any view class under their ids satisfies the
     * lookup.
     */
    @NonNull
    public final View userLine;

    /**
     * Bound from R.id.v_parcelRedpoint, whose spelling mixes underscore and camel case, unlike the
     * field name.
     */
    @NonNull
    public final View vParcelRedpoint;

    /**
     * Unlike every other field, this holds a binding, not a view. bind finds the view under
     * view_gift_bottom and wraps it with LiveViewGiftBottomBinding.bind before storing the result.
     */
    @NonNull
    public final LiveViewGiftBottomBinding viewGiftBottom;

    /**
     * This is the last id looked up, so all twenty-two earlier lookups and the nested bind call
     * must have succeeded before it is reached.
     */
    @NonNull
    public final ViewPager2 vpGiftPage;

    /**
     * Private, so bind is the only source of instances, and every argument has already passed a
     * null check there. The parameter order matches the field order and the lookup order; keep all
     * three aligned when adding a view.
     */
    private LiveFragmentGiftPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull LiveGiftBannerView bannerView, @NonNull ConstraintLayout clGiftListContainer,
            @NonNull ConstraintLayout clParcelContainer, @NonNull RoundConstraintLayout couponLayout,
            @NonNull FrameLayout flParcelContainer,
            @NonNull LiveGiftCollectionHallView giftCollectionHallView, @NonNull ImageView iVBottomMark,
            @NonNull IconFontTextView iconCouponSelectState, @NonNull ImageView ivParcelOrder,
            @NonNull AppCompatImageView ivTabParcelSelect, @NonNull AVLoadingIndicatorView loadingView,
            @NonNull RoundConstraintLayout panelBg, @NonNull LiveGiftReceiverListView receiversView,
            @NonNull RecyclerView tabView, @NonNull AppCompatTextView tvCouponSelect,
            @NonNull ShapeTvTextView tvPacketTips, @NonNull TextView tvParcelLabel,
            @NonNull NoTargetUserTipView tvSendGiftBubble,
            @NonNull LiveGiftUserWealthAndPrivilegeView userInfoView, @NonNull View userLine,
            @NonNull View vParcelRedpoint, @NonNull LiveViewGiftBottomBinding viewGiftBottom,
            @NonNull ViewPager2 vpGiftPage) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.clGiftListContainer = clGiftListContainer;
        this.clParcelContainer = clParcelContainer;
        this.couponLayout = couponLayout;
        this.flParcelContainer = flParcelContainer;
        this.giftCollectionHallView = giftCollectionHallView;
        this.iVBottomMark = iVBottomMark;
        this.iconCouponSelectState = iconCouponSelectState;
        this.ivParcelOrder = ivParcelOrder;
        this.ivTabParcelSelect = ivTabParcelSelect;
        this.loadingView = loadingView;
        this.panelBg = panelBg;
        this.receiversView = receiversView;
        this.tabView = tabView;
        this.tvCouponSelect = tvCouponSelect;
        this.tvPacketTips = tvPacketTips;
        this.tvParcelLabel = tvParcelLabel;
        this.tvSendGiftBubble = tvSendGiftBubble;
        this.userInfoView = userInfoView;
        this.userLine = userLine;
        this.vParcelRedpoint = vParcelRedpoint;
        this.viewGiftBottom = viewGiftBottom;
        this.vpGiftPage = vpGiftPage;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static LiveFragmentGiftPanelBinding bind(@NonNull View rootView) {
        // Every exit, the return and the throw alike, calls MethodTracer.o with the same number
        // that is passed to MethodTracer.i here.
        MethodTracer.i(21674);
        // id is reassigned before each lookup and never after a failure, so when the walk stops it
        // holds the id that returned null.
        int id = R.id.banner_view;
        // The lookup is generic, and the assignment to a typed local inserts a cast. A view of the
        // wrong class under an id throws ClassCastException rather than reaching the null branch.
        LiveGiftBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
        if (bannerView != null) {
            id = R.id.clGiftListContainer;
            ConstraintLayout clGiftListContainer = ViewBindings.findChildViewById(rootView, id);
            if (clGiftListContainer != null) {
                id = R.id.clParcelContainer;
                ConstraintLayout clParcelContainer = ViewBindings.findChildViewById(rootView, id);
                if (clParcelContainer != null) {
                    id = R.id.coupon_layout;
                    RoundConstraintLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
                    if (couponLayout != null) {
                        id = R.id.flParcelContainer;
                        FrameLayout flParcelContainer = ViewBindings.findChildViewById(rootView, id);
                        if (flParcelContainer != null) {
                            id = R.id.giftCollectionHallView;
                            LiveGiftCollectionHallView giftCollectionHallView = ViewBindings.findChildViewById(rootView, id);
                            if (giftCollectionHallView != null) {
                                id = R.id.iVBottomMark;
                                ImageView iVBottomMark = ViewBindings.findChildViewById(rootView, id);
                                if (iVBottomMark != null) {
                                    id = R.id.icon_coupon_select_state;
                                    IconFontTextView iconCouponSelectState = ViewBindings.findChildViewById(rootView, id);
                                    if (iconCouponSelectState != null) {
                                        id = R.id.ivParcelOrder;
                                        ImageView ivParcelOrder = ViewBindings.findChildViewById(rootView, id);
                                        if (ivParcelOrder != null) {
                                            id = R.id.iv_tab_parcel_select;
                                            AppCompatImageView ivTabParcelSelect = ViewBindings.findChildViewById(rootView, id);
                                            if (ivTabParcelSelect != null) {
                                                id = R.id.loading_view;
                                                AVLoadingIndicatorView loadingView = ViewBindings.findChildViewById(rootView, id);
                                                if (loadingView != null) {
                                                    id = R.id.panel_bg;
                                                    RoundConstraintLayout panelBg = ViewBindings.findChildViewById(rootView, id);
                                                    if (panelBg != null) {
                                                        id = R.id.receivers_view;
                                                        LiveGiftReceiverListView receiversView = ViewBindings.findChildViewById(rootView, id);
                                                        if (receiversView != null) {
                                                            id = R.id.tab_view;
                                                            RecyclerView tabView = ViewBindings.findChildViewById(rootView, id);
                                                            if (tabView != null) {
                                                                id = R.id.tv_coupon_select;
                                                                AppCompatTextView tvCouponSelect = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvCouponSelect != null) {
                                                                    id = R.id.tvPacketTips;
                                                                    ShapeTvTextView tvPacketTips = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvPacketTips != null) {
                                                                        id = R.id.tvParcelLabel;
                                                                        TextView tvParcelLabel = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvParcelLabel != null) {
                                                                            id = R.id.tvSendGiftBubble;
                                                                            NoTargetUserTipView tvSendGiftBubble = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvSendGiftBubble != null) {
                                                                                id = R.id.userInfoView;
                                                                                LiveGiftUserWealthAndPrivilegeView userInfoView = ViewBindings.findChildViewById(rootView, id);
                                                                                if (userInfoView != null) {
                                                                                    id = R.id.userLine;
                                                                                    View userLine = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (userLine != null) {
                                                                                        id = R.id.v_parcelRedpoint;
                                                                                        View vParcelRedpoint = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (vParcelRedpoint != null) {
                                                                                            id = R.id.view_gift_bottom;
                                                                                            // Found only as a plain View. Its own children are
                                                                                            // resolved by LiveViewGiftBottomBinding.bind on the
                                                                                            // next line, which runs before vp_gift_page is
                                                                                            // checked, so anything that call throws surfaces
                                                                                            // first.
                                                                                            View viewGiftBottom = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (viewGiftBottom != null) {
                                                                                                LiveViewGiftBottomBinding liveViewGiftBottomBinding = LiveViewGiftBottomBinding.bind(viewGiftBottom);
                                                                                                // id moves on only after the nested binding exists,
                                                                                                // so a missing vp_gift_page is reported under its
                                                                                                // own name, not under view_gift_bottom.
                                                                                                id = R.id.vp_gift_page;
                                                                                                ViewPager2 vpGiftPage = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (vpGiftPage != null) {
                                                                                                    // The cast to ConstraintLayout comes only after all
                                                                                                    // lookups succeed. A root of another class gets
                                                                                                    // through every lookup and then fails here with
                                                                                                    // ClassCastException.
                                                                                                    LiveFragmentGiftPanelBinding liveFragmentGiftPanelBinding = new LiveFragmentGiftPanelBinding((ConstraintLayout) rootView, bannerView,
                                                                                                        clGiftListContainer,
                                                                                                        clParcelContainer, couponLayout, flParcelContainer,
                                                                                                        giftCollectionHallView, iVBottomMark,
                                                                                                        iconCouponSelectState, ivParcelOrder, ivTabParcelSelect,
                                                                                                        loadingView, panelBg, receiversView, tabView,
                                                                                                        tvCouponSelect, tvPacketTips, tvParcelLabel,
                                                                                                        tvSendGiftBubble, userInfoView, userLine, vParcelRedpoint,
                                                                                                        liveViewGiftBottomBinding, vpGiftPage);
                                                                                                    MethodTracer.o(21674);
                                                                                                    return liveFragmentGiftPanelBinding;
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
        }
        // Reached from any of the twenty-three null branches. If banner_view is missing, for
        // example, id is still R.id.banner_view, and the message is the fixed prefix followed by
        // that resource's package:type/entry name.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(21674);
        throw nullPointerException;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(21675);
        // Delegates to getRootLayout, so both accessors return the identical root.
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(21675);
        return root;
    }
}
