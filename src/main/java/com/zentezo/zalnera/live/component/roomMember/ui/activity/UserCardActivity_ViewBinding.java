/*
 * Binds the user card screen's views to fields of a UserCardActivity and routes taps on nine of
 * those views to its handler methods. The constructor looks up each view by resource id under a
 * source view and stores it in the activity's field. For each clickable view it also keeps its own
 * reference and attaches a debounced listener that calls the activity's handler between a pair of
 * MethodTracer calls. unbind must follow construction and works only once: it nulls the activity's
 * fields, detaches every listener and drops its own references, and a second call throws.
 */
package com.zentezo.zalnera.live.component.roomMember.ui.activity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.common.views.AvatarFrameView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.LiveUserLevelLayout;
import com.dorvinia.cylavik.livebusiness.common.views.widget.LiveMedalLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Butterknife's Unbinder so the owner can release every binding below through one call
 * to unbind.
 */
public class UserCardActivity_ViewBinding implements Unbinder {
	/**
	 * The activity being bound; the constructor sets it and unbind nulls it, so null here means
	 * the bindings were already cleared.
	 */
	private UserCardActivity target;

	/**
	 * Each of these nine fields keeps a view that got a click listener, so unbind can still detach
	 * it after the activity's own fields are nulled; the at and home views have no activity field
	 * at all and are reachable only through these.
	 */
	private View viewUserCardImage;

	private View viewUserCardManage;

	private View viewUserCardHome;

	private View viewUserCardReward;

	private View viewUserCardSubscribe;

	private View viewUserCardChat;

	private View viewUserCard;

	private View viewUserCardAt;

	private View viewBtnUserInfoEnter;

	/**
	 * Searches from the window's decor view, so the activity's content view must already be set;
	 * otherwise the first required lookup throws IllegalStateException.
	 */
	@UiThread
	public UserCardActivity_ViewBinding(UserCardActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Every lookup here is required: a missing id, or a view of the wrong class, throws
	 * IllegalStateException whose message includes the quoted field or method description, and
	 * construction stops there with the earlier fields already assigned.
	 */
	@UiThread
	public UserCardActivity_ViewBinding(final UserCardActivity target, View source) {
		this.target = target;

		// Reused for each clickable view; it is assigned inside the lookup expression so the same
		// object is both cast into the activity field and given a listener.
		View view;
		// castView checks the found view against CircleImageView using the same id; if
		// live_user_card_image were a plain ImageView, construction would fail here naming field
		// 'mUserCardImage'.
		target.mUserCardImage = Utils.castView(view = Utils.findRequiredView(source, R.id.live_user_card_image, "field 'mUserCardImage' and method 'onHomePage'"), R.id.live_user_card_image, "field 'mUserCardImage'", CircleImageView.class);
		viewUserCardImage = view;
		// DebouncingOnClickListener drops a repeated tap that arrives before clicks are
		// re-enabled, so a fast double tap calls onHomePage once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// MethodTracer.i and MethodTracer.o bracket the handler with the same number, and
				// every listener below follows this pattern with its own number.
				MethodTracer.i(73403);
				target.onHomePage();
				MethodTracer.o(73403);			}
		});

		target.mUserCardManage = Utils.castView(view = Utils.findRequiredView(source, R.id.live_user_card_manage, "field 'mUserCardManage' and method 'onManagerClick'"), R.id.live_user_card_manage, "field 'mUserCardManage'", TextView.class);
		viewUserCardManage =view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				MethodTracer.i(67981);
				target.onManagerClick();
				MethodTracer.o(67981);
			}
		});

		// Display-only views get no listener and no private reference; unbind just nulls their
		// activity fields.
		target.mUserCardName = Utils.findRequiredViewAsType(source, R.id.live_user_card_name, "field 'mUserCardName'", TextView.class);
		target.mUserCardRoomOwnerLabel = Utils.findRequiredViewAsType(source, R.id.live_user_card_room_owner_label, "field 'mUserCardRoomOwnerLabel'", TextView.class);
		target.mUserCardWave = Utils.findRequiredViewAsType(source, R.id.live_user_card_wave, "field 'mUserCardWave'", TextView.class);
		target.mUserCardUserLevel = Utils.findRequiredViewAsType(source, R.id.live_user_card_userlevel, "field 'mUserCardUserLevel'", LiveMedalLayout.class);
		target.mUserCardDescribe = Utils.findRequiredViewAsType(source, R.id.live_user_card_describe, "field 'mUserCardDescribe'", TextView.class);
		target.mUserCardfollow = Utils.castView(view = Utils.findRequiredView(source, R.id.live_user_card_subscribe, "field 'mUserCardfollow' and method 'onFollowUser'"), R.id.live_user_card_subscribe, "field 'mUserCardfollow'", TextView.class);
		viewUserCardSubscribe = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				MethodTracer.i(96679);
				target.onFollowUser();
				MethodTracer.o(96679);
			}
		});

		target.mUserCardChat = Utils.castView(view = Utils.findRequiredView(source, R.id.live_user_card_chat, "field 'mUserCardChat' and method 'onClickChat'"), R.id.live_user_card_chat, "field 'mUserCardChat'", TextView.class);
		viewUserCardChat = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				MethodTracer.i(105157);
				target.onClickChat();
				MethodTracer.o(105157);
			}
		});
		// mUserCard is stored as a plain View, so only its presence is checked and not its class;
		// its taps go to onBgClick.
		target.mUserCard = view = Utils.findRequiredView(source, R.id.live_user_card, "field 'mUserCard' and method 'onBgClick'");
		viewUserCard = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				MethodTracer.i(100778);
				target.onBgClick();
				MethodTracer.o(100778);
			}
		});

		target.mUserCardReward = Utils.castView(view = Utils.findRequiredView(source, R.id.live_user_card_reward, "field 'mUserCardReward' and method 'onRewardClick'"), R.id.live_user_card_reward, "field 'mUserCardReward'", TextView.class);
		viewUserCardReward = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				MethodTracer.i(95146);
				target.onRewardClick();
				MethodTracer.o(95146);
			}
		});

		target.liveVipCardBg = Utils.findRequiredViewAsType(source, R.id.live_user_card_bg_vip, "field 'liveVipCardBg'", ImageView.class);
		target.mCardContentLayout = Utils.findRequiredViewAsType(source, R.id.live_user_card_content_layout, "field 'mCardContentLayout'", LinearLayout.class);
		target.liveVipAvatarBg = Utils.findRequiredViewAsType(source, R.id.live_user_avatar_bg_vip, "field 'liveVipAvatarBg'", ImageView.class);
		target.mPlayerUserLevel = Utils.findRequiredViewAsType(source, R.id.live_user_card_playerlevel, "field 'mPlayerUserLevel'", LiveUserLevelLayout.class);
		target.avatarFrameView = Utils.findRequiredViewAsType(source, R.id.avatar_frame_view, "field 'avatarFrameView'", AvatarFrameView.class);
		// btnUserInfoEnter is also an untyped View whose taps call onGiftInfoClick.
		target.btnUserInfoEnter = view = Utils.findRequiredView(source, R.id.btnUserInfoEnter, "field 'btnUserInfoEnter' and method 'onGiftInfoClick'");
		viewBtnUserInfoEnter = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				MethodTracer.i(106881);
				target.onGiftInfoClick();
				MethodTracer.o(106881);
			}
		});

		// The three gift count and icon pairs below are looked up one by one, so all six ids must
		// exist under the source view for construction to succeed.
		target.giftContainer = Utils.findRequiredView(source, R.id.giftContainer, "field 'giftContainer'");
		target.tvLightTitle1 = Utils.findRequiredViewAsType(source, R.id.tvLightTitle1, "field 'tvLightTitle1'", TextView.class);
		target.tvTop1GiftCount = Utils.findRequiredViewAsType(source, R.id.tvTop1GiftCount, "field 'tvTop1GiftCount'", ShapeTvTextView.class);
		target.ivTop1GiftIcon = Utils.findRequiredViewAsType(source, R.id.ivTop1GiftIcon, "field 'ivTop1GiftIcon'", ImageView.class);
		target.tvTop2GiftCount = Utils.findRequiredViewAsType(source, R.id.tvTop2GiftCount, "field 'tvTop2GiftCount'", ShapeTvTextView.class);
		target.ivTop2GiftIcon = Utils.findRequiredViewAsType(source, R.id.ivTop2GiftIcon, "field 'ivTop2GiftIcon'", ImageView.class);
		target.tvTop3GiftCount = Utils.findRequiredViewAsType(source, R.id.tvTop3GiftCount, "field 'tvTop3GiftCount'", ShapeTvTextView.class);
		target.ivTop3GiftIcon = Utils.findRequiredViewAsType(source, R.id.ivTop3GiftIcon, "field 'ivTop3GiftIcon'", ImageView.class);
		target.ivCollectionLevel = Utils.findRequiredViewAsType(source, R.id.ivCollectionLevel, "field 'ivCollectionLevel'", ImageView.class);
		target.inviteOnMic = Utils.findRequiredViewAsType(source, R.id.inviteOnMic, "field 'inviteOnMic'", TextView.class);
		target.tvSkillGiftTitle = Utils.findRequiredView(source, R.id.tv_skill_gift_title, "field 'tvSkillGiftTitle'");
		target.rvSkillGift = Utils.findRequiredViewAsType(source, R.id.rv_skill_gift, "field 'rvSkillGift'", RecyclerView.class);
		target.mIvSingSheet = Utils.findRequiredViewAsType(source, R.id.ivSingSheet, "field 'mIvSingSheet'", ImageView.class);
		// The ViewStub object itself is bound, not the layout it inflates; once inflated the stub
		// leaves the hierarchy, but this field still holds the stub.
		target.guideViewSub = Utils.findRequiredViewAsType(source, R.id.view_stub_free_skill_guide, "field 'guideViewSub'", ViewStub.class);

		// Bound only for its click: the view is kept in viewUserCardAt and never stored on the
		// activity.
		view = Utils.findRequiredView(source, R.id.live_user_card_at, "method 'onAtClick'");
		viewUserCardAt = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				MethodTracer.i(109661);
				target.onAtClick();
				MethodTracer.o(109661);			}
		});

		// Like the at view, this one is reached only through viewUserCardHome and exists here only
		// to route taps to onCardHomePage.
		view = Utils.findRequiredView(source, R.id.live_user_card_home, "method 'onCardHomePage'");
		viewUserCardHome = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				MethodTracer.i(107937);
				target.onCardHomePage();
				MethodTracer.o(107937);			}
		});
	}

	/**
	 * Releases the bindings in a fixed order: mark them cleared, null the activity's fields, then
	 * detach listeners through the private references.
	 */
	@Override
	@CallSuper
	public void unbind() {
		MethodTracer.i(79885);
		UserCardActivity target = this.target;
		// A repeat call throws; MethodTracer.o runs before the throw so the enter and exit calls
		// stay paired.
		if (target == null) {
			IllegalStateException e = new IllegalStateException("Bindings already cleared.");
			MethodTracer.o(79885);
			throw e;
		}
		// Cleared before the fields so a repeat call fails the check above instead of clearing
		// again.
		this.target = null;

		target.mUserCardImage = null;
		target.mUserCardManage = null;
		target.mUserCardName = null;
		target.mUserCardRoomOwnerLabel = null;
		target.mUserCardWave = null;
		target.mUserCardUserLevel = null;
		target.mUserCardDescribe = null;
		target.mUserCardfollow = null;
		target.mUserCardChat = null;
		target.mUserCard = null;
		target.mUserCardReward = null;
		target.liveVipCardBg = null;
		target.mCardContentLayout = null;
		target.liveVipAvatarBg = null;
		target.mPlayerUserLevel = null;
		target.avatarFrameView = null;
		target.btnUserInfoEnter = null;
		target.giftContainer = null;
		target.tvLightTitle1 = null;
		target.tvTop1GiftCount = null;
		target.ivTop1GiftIcon = null;
		target.tvTop2GiftCount = null;
		target.ivTop2GiftIcon = null;
		target.tvTop3GiftCount = null;
		target.ivTop3GiftIcon = null;
		target.ivCollectionLevel = null;
		target.inviteOnMic = null;
		target.tvSkillGiftTitle = null;
		target.rvSkillGift = null;
		target.mIvSingSheet = null;
		target.guideViewSub = null;

		// Listeners are removed through the private fields because the activity fields are already
		// null; each anonymous listener holds the activity, so leaving one attached would keep the
		// activity reachable from its view.
		viewUserCardImage.setOnClickListener(null);
		viewUserCardImage = null;
		viewUserCardManage.setOnClickListener(null);
		viewUserCardManage = null;
		viewUserCardSubscribe.setOnClickListener(null);
		viewUserCardSubscribe = null;
		viewUserCardChat.setOnClickListener(null);
		viewUserCardChat = null;
		viewUserCard.setOnClickListener(null);
		viewUserCard = null;
		viewUserCardReward.setOnClickListener(null);
		viewUserCardReward = null;
		viewBtnUserInfoEnter.setOnClickListener(null);
		viewBtnUserInfoEnter = null;
		// The at and home views are detached the same way, even though the activity never held
		// them.
		viewUserCardAt.setOnClickListener(null);
		viewUserCardAt = null;
		viewUserCardHome.setOnClickListener(null);
		viewUserCardHome = null;
		MethodTracer.o(79885);
	}
}
