/*
 * Connects a UserPlusHomeFragment's view fields to views found under a root view and routes clicks
 * on four of those views to the fragment's onViewClicked. The constructor looks up each view by
 * resource id, casts it where a specific widget type is needed, and registers debounced click
 * listeners. The four clickable views are also kept in this binder's own fields. unbind reverses
 * all of this by nulling every field on the fragment and removing the four listeners, and it may
 * run only once per binding.
 */
package com.zentezo.zalnera.ui.profile.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.zalnera.R;
import com.zentezo.zalnera.ui.profile.widgets.UserPlusCardTitleInfoView;
import com.zentezo.zalnera.ui.widgets.ObservableScrollView;
import com.zentezo.zalnera.ui.widgets.UserGloryPanelView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.UserLevelLayout;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;

/**
 * Binds one fragment instance; a null fragment field inside this binder marks the binding as
 * already cleared.
 */
public class UserPlusHomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as its already-cleared marker.
     */
    private UserPlusHomeFragment fragment;
    /**
     * These four fields keep the clickable views so unbind can still detach their listeners after
     * the fragment's own references are nulled.
     */
    private View backgroupView;
    private View sendMsgLayoutView;
    private View followBtnView;
    private View selfOptionsLayoutView;

    /**
     * The fragment's layout must already exist under source; every lookup below is required, so
     * one missing id aborts the whole binding.
     */
    @UiThread
    public UserPlusHomeFragment_ViewBinding(final UserPlusHomeFragment fragment, View source) {
        this.fragment = fragment;
        // findRequiredView throws IllegalStateException with this description if source has no
        // view with the id, so a layout without iv_user_backgroup fails here instead of leaving a
        // null field.
        View view = Utils.findRequiredView(source, R.id.iv_user_backgroup, "field 'ivImageBackGroupView' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView; the lookup and the cast are
        // separate because the untyped view is also needed for the listener.
        fragment.ivImageBackGroupView = Utils.castView(view, R.id.iv_user_backgroup, "field 'ivImageBackGroupView'", ImageView.class);
        backgroupView = view;
        // ButterKnife's debouncing listener calls doClick only when no other debounced click is
        // still pending, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The enter and exit calls bracket the fragment callback so the click is reported
                // as one event around onViewClicked.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // All four listeners call this same method, so the fragment can tell the clicked
                // view apart only through v, for example by its id.
                fragment.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // findRequiredViewAsType combines lookup and cast in one step; it is used for views that
        // need no click handler and so are not kept in this binder.
        fragment.mScrollView = Utils.findRequiredViewAsType(source, R.id.sl_user_root_view, "field 'mScrollView'", ObservableScrollView.class);
        // The local view variable is reused for each clickable view, so it must be stored in its
        // field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.send_msg_layout, "field 'mSendMsgLayout' and method 'onViewClicked'");
        fragment.mSendMsgLayout = Utils.castView(view, R.id.send_msg_layout, "field 'mSendMsgLayout'", LinearLayout.class);
        sendMsgLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                fragment.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        fragment.mSendMsgIcon = Utils.findRequiredViewAsType(source, R.id.send_msg_layout_icon, "field 'mSendMsgIcon'", IconFontTextView.class);
        fragment.mSendMsgText = Utils.findRequiredViewAsType(source, R.id.send_msg_layout_text, "field 'mSendMsgText'", TextView.class);
        fragment.mTvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'mTvUserNickname'", EmojiTextView.class);
        fragment.mTvUserFmNumberFans = Utils.findRequiredViewAsType(source, R.id.tv_user_fm_number_fans, "field 'mTvUserFmNumberFans'", TextView.class);
        fragment.mTvUserNumberFans = Utils.findRequiredViewAsType(source, R.id.tv_user_fans_number, "field 'mTvUserNumberFans'", TextView.class);
        fragment.mTvUserSign = Utils.findRequiredViewAsType(source, R.id.tv_user_sign, "field 'mTvUserSign'", TextView.class);
        fragment.mTvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'mTvUserAge'", TextView.class);
        fragment.mLlUserAgeLayout = Utils.findRequiredViewAsType(source, R.id.ll_user_age_layout, "field 'mLlUserAgeLayout'", LinearLayout.class);
        fragment.mTvUserLocation = Utils.findRequiredViewAsType(source, R.id.tv_user_location, "field 'mTvUserLocation'", TextView.class);
        fragment.mImageUserLocation = Utils.findRequiredViewAsType(source, R.id.iv_user_location, "field 'mImageUserLocation'", ImageView.class);
        fragment.mIdentityContainer = Utils.findRequiredViewAsType(source, R.id.identity_container, "field 'mIdentityContainer'", LinearLayout.class);
        fragment.mIconGenderIconView = Utils.findRequiredViewAsType(source, R.id.icon_gender_icon_view, "field 'mIconGenderIconView'", IconFontTextView.class);
        fragment.mFollowIconView = Utils.findRequiredViewAsType(source, R.id.follow_icon_view, "field 'mFollowIconView'", IconFontTextView.class);
        fragment.mFollowTextView = Utils.findRequiredViewAsType(source, R.id.follow_text_view, "field 'mFollowTextView'", TextView.class);
        fragment.mFollowProgress = Utils.findRequiredViewAsType(source, R.id.follow_progress, "field 'mFollowProgress'", ProgressBar.class);
        // The follow button follows the same pattern, while the follow icon, text and progress
        // views bound above it stay plain fields without listeners.
        view = Utils.findRequiredView(source, R.id.follow_btn, "field 'mFollowBtn' and method 'onViewClicked'");
        fragment.mFollowBtn = Utils.castView(view, R.id.follow_btn, "field 'mFollowBtn'", LinearLayout.class);
        followBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                fragment.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Same find, cast, store and listen sequence as the background image, here for the self
        // options layout.
        view = Utils.findRequiredView(source, R.id.self_options_layout, "field 'mSelfOptionsLayout' and method 'onViewClicked'");
        fragment.mSelfOptionsLayout = Utils.castView(view, R.id.self_options_layout, "field 'mSelfOptionsLayout'", LinearLayout.class);
        selfOptionsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                fragment.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        fragment.mUserCardRankListInfoView = Utils.findRequiredViewAsType(source, R.id.user_card_rank_list_info_view, "field 'mUserCardRankListInfoView'", UserPlusCardTitleInfoView.class);
        fragment.mUserCardFollowListInfoView = Utils.findRequiredViewAsType(source, R.id.user_card_follow_list_info_view, "field 'mUserCardFollowListInfoView'", UserPlusCardTitleInfoView.class);
        fragment.mUserCardTrendListInfoView = Utils.findRequiredViewAsType(source, R.id.user_card_trend_list_info_view, "field 'mUserCardTrendListInfoView'", UserPlusCardTitleInfoView.class);
        fragment.backBtn = Utils.findRequiredViewAsType(source, R.id.header_left_button_tv, "field 'backBtn'", IconFontTextView.class);
        fragment.backFrameLayout = Utils.findRequiredViewAsType(source, R.id.header_left_button_layout, "field 'backFrameLayout'", FrameLayout.class);
        fragment.moreBtn = Utils.findRequiredViewAsType(source, R.id.header_right_button_tv, "field 'moreBtn'", IconFontTextView.class);
        fragment.levelView = Utils.findRequiredViewAsType(source, R.id.level_view, "field 'levelView'", UserLevelLayout.class);
        fragment.othersOprLayout = Utils.findRequiredViewAsType(source, R.id.user_others_opr_layout, "field 'othersOprLayout'", LinearLayout.class);
        fragment.liveStateLayout = Utils.findRequiredViewAsType(source, R.id.ll_user_home_live_state_layout, "field 'liveStateLayout'", LinearLayout.class);
        fragment.svgaImageView = Utils.findRequiredViewAsType(source, R.id.svga_live_state, "field 'svgaImageView'", SVGAImageView.class);
        fragment.mTvLiveState = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'mTvLiveState'", TextView.class);
        fragment.mLiveGiftWallView = Utils.findRequiredViewAsType(source, R.id.user_card_giftwall_list_info_view, "field 'mLiveGiftWallView'", UserPlusCardTitleInfoView.class);
        fragment.mGuestRecordLayout = Utils.findRequiredViewAsType(source, R.id.ll_user_home_guest_layout, "field 'mGuestRecordLayout'", LinearLayout.class);
        // Bound as a plain View without a cast, so any widget type under this id is accepted.
        fragment.mGuestRecordTip = Utils.findRequiredView(source, R.id.fl_user_home_guest_tip, "field 'mGuestRecordTip'");
        fragment.mUserGloryPanelView = Utils.findRequiredViewAsType(source, R.id.rv_glory_list_view, "field 'mUserGloryPanelView'", UserGloryPanelView.class);
        // Also untyped, which leaves the fragment free to treat this line as any View.
        fragment.viewUserLine = Utils.findRequiredView(source, R.id.v_user_line, "field 'viewUserLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the null check and the field clearing below work on one reference even
        // though this.fragment is nulled part way through.
        UserPlusHomeFragment fragment = this.fragment;
        if (fragment == null) {
            // Reached on a second unbind call, because the first call nulls this.fragment.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this reference before anything else means a repeated unbind stops at the check
        // above rather than redoing the work.
        this.fragment = null;
        // Every field set by the constructor is nulled, so fragment code that touches a view after
        // unbind meets a null instead of a view from the old layout.
        fragment.ivImageBackGroupView = null;
        fragment.mScrollView = null;
        fragment.mSendMsgLayout = null;
        fragment.mSendMsgIcon = null;
        fragment.mSendMsgText = null;
        fragment.mTvUserNickname = null;
        fragment.mTvUserFmNumberFans = null;
        fragment.mTvUserNumberFans = null;
        fragment.mTvUserSign = null;
        fragment.mTvUserAge = null;
        fragment.mLlUserAgeLayout = null;
        fragment.mTvUserLocation = null;
        fragment.mImageUserLocation = null;
        fragment.mIdentityContainer = null;
        fragment.mIconGenderIconView = null;
        fragment.mFollowIconView = null;
        fragment.mFollowTextView = null;
        fragment.mFollowProgress = null;
        fragment.mFollowBtn = null;
        fragment.mSelfOptionsLayout = null;
        fragment.mUserCardRankListInfoView = null;
        fragment.mUserCardFollowListInfoView = null;
        fragment.mUserCardTrendListInfoView = null;
        fragment.backBtn = null;
        fragment.backFrameLayout = null;
        fragment.moreBtn = null;
        fragment.levelView = null;
        fragment.othersOprLayout = null;
        fragment.liveStateLayout = null;
        fragment.svgaImageView = null;
        fragment.mTvLiveState = null;
        fragment.mLiveGiftWallView = null;
        fragment.mGuestRecordLayout = null;
        fragment.mGuestRecordTip = null;
        fragment.mUserGloryPanelView = null;
        fragment.viewUserLine = null;
        // Each anonymous listener holds the fragment, so removing the listeners means views that
        // outlive the fragment no longer reference it; these four fields are non-null here because
        // the constructor assigns all of them or throws.
        backgroupView.setOnClickListener(null);
        backgroupView = null;
        sendMsgLayoutView.setOnClickListener(null);
        sendMsgLayoutView = null;
        followBtnView.setOnClickListener(null);
        followBtnView = null;
        selfOptionsLayoutView.setOnClickListener(null);
        // After this point the binder holds no views and no fragment, and a new binding needs a
        // new instance.
        selfOptionsLayoutView = null;
    }
}
