/*
 * Connects UserCardActivity's view fields to views in a layout and sends clicks on seven views to
 * the activity's handler methods. The constructor looks up each view by id under source. Views
 * that have a field are cast to the field's type, and views that have a handler get a debouncing
 * click listener. Each listener's doClick brackets the handler call between NBS click-enter and
 * click-exit calls. The clickable views are kept in private fields so that unbind can detach their
 * listeners. unbind clears the activity's fields, and calling it a second time throws.
 */
package com.dorvinia.cylavik.livebusiness.common.views.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.LiveUserLevelLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserCardActivity_ViewBinding implements Unbinder {
	/**
	 * Activity that receives the bindings. unbind sets it to null, and that null is how a repeated
	 * unbind is detected.
	 */
	private UserCardActivity target;

	/**
	 * This field and the six that follow hold the views with click listeners, only so that unbind
	 * can remove those listeners.
	 */
	private View userCardImageView;

	private View userCardManageView;

	private View userCardSubscribeView;

	private View userCardChatView;

	private View userCardView;

	private View userCardRewardView;

	private View userCardAtView;

	/**
	 * Runs on the UI thread. source must be a view hierarchy that contains every id looked up
	 * below.
	 */
	@UiThread
	public UserCardActivity_ViewBinding(final UserCardActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is absent. The description string names the field and
		// the handler so the error shows which binding failed.
		view = Utils.findRequiredView(source, R.id.live_user_card_image, "field 'mUserCardImage' and method 'onHomePage'");
		// castView throws if the view is not a CircleImageView, so a layout change that swaps the
		// widget type fails here and not later.
		target.mUserCardImage = Utils.castView(view, R.id.live_user_card_image, "field 'mUserCardImage'", CircleImageView.class);
		userCardImageView = view;
		// Butter Knife's DebouncingOnClickListener drops clicks that arrive in rapid succession,
		// so a double tap runs onHomePage only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {

				NBSActionInstrumentation.onClickEventEnter(v, this);
				target.onHomePage();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		view = Utils.findRequiredView(source, R.id.live_user_card_manage, "field 'mUserCardManage' and method 'onManagerClick'");
		target.mUserCardManage = Utils.castView(view, R.id.live_user_card_manage, "field 'mUserCardManage'", TextView.class);
		userCardManageView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {

				NBSActionInstrumentation.onClickEventEnter(v, this);
				target.onManagerClick();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		// These views have no click handler, so lookup and cast are done in one call and no
		// reference is kept for unbind.
		target.mUserCardName = Utils.findRequiredViewAsType(source, R.id.live_user_card_name, "field 'mUserCardName'", TextView.class);
		target.mUserCardWave = Utils.findRequiredViewAsType(source, R.id.live_user_card_wave, "field 'mUserCardWave'", TextView.class);
		target.mUserCardUserLevel = Utils.findRequiredViewAsType(source, R.id.live_user_card_userlevel, "field 'mUserCardUserLevel'", LiveUserLevelLayout.class);
		target.mUserCardDescribe = Utils.findRequiredViewAsType(source, R.id.live_user_card_describe, "field 'mUserCardDescribe'", TextView.class);
		view = Utils.findRequiredView(source, R.id.live_user_card_subscribe, "field 'mUserCardfollow' and method 'onFollowUser'");
		target.mUserCardfollow = Utils.castView(view, R.id.live_user_card_subscribe, "field 'mUserCardfollow'", TextView.class);
		userCardSubscribeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {

				NBSActionInstrumentation.onClickEventEnter(v, this);
				target.onFollowUser();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		view = Utils.findRequiredView(source, R.id.live_user_card_chat, "field 'mUserCardChat' and method 'onClickChat'");
		target.mUserCardChat = Utils.castView(view, R.id.live_user_card_chat, "field 'mUserCardChat'", TextView.class);
		userCardChatView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {

				NBSActionInstrumentation.onClickEventEnter(v, this);
				target.onClickChat();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		// mUserCard is typed as a plain View, so no cast is needed.
		view = Utils.findRequiredView(source, R.id.live_user_card, "field 'mUserCard' and method 'onBgClick'");
		target.mUserCard = view;
		userCardView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {

				NBSActionInstrumentation.onClickEventEnter(v, this);
				target.onBgClick();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		view = Utils.findRequiredView(source, R.id.live_user_card_reward, "field 'mUserCardReward' and method 'onRewardClick'");
		target.mUserCardReward = Utils.castView(view, R.id.live_user_card_reward, "field 'mUserCardReward'", TextView.class);
		userCardRewardView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {

				NBSActionInstrumentation.onClickEventEnter(v, this);
				target.onRewardClick();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		target.liveVipCardBg = Utils.findRequiredViewAsType(source, R.id.live_user_card_bg_vip, "field 'liveVipCardBg'", ImageView.class);
		target.mCardContentLayout = Utils.findRequiredViewAsType(source, R.id.live_user_card_content_layout, "field 'mCardContentLayout'", LinearLayout.class);
		target.liveVipAvatarBg = Utils.findRequiredViewAsType(source, R.id.live_user_avatar_bg_vip, "field 'liveVipAvatarBg'", ImageView.class);
		// This view has a handler but no activity field, so the only thing unbind undoes for it is
		// its listener.
		view = Utils.findRequiredView(source, R.id.live_user_card_at, "method 'onAtClick'");
		userCardAtView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {

				NBSActionInstrumentation.onClickEventEnter(v, this);
				target.onAtClick();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		UserCardActivity target = this.target;
		// The target is captured and then cleared before any fields are touched, so a second
		// unbind throws instead of running the cleanup again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clears the activity's view references so it no longer holds the views after unbinding.
		target.mUserCardImage = null;
		target.mUserCardManage = null;
		target.mUserCardName = null;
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

		// Removing the listeners drops the anonymous listeners' references to the activity, so
		// views that outlive it do not keep it reachable.
		userCardImageView.setOnClickListener(null);
		userCardImageView = null;
		userCardManageView.setOnClickListener(null);
		userCardManageView = null;
		userCardSubscribeView.setOnClickListener(null);
		userCardSubscribeView = null;
		userCardChatView.setOnClickListener(null);
		userCardChatView = null;
		userCardView.setOnClickListener(null);
		userCardView = null;
		userCardRewardView.setOnClickListener(null);
		userCardRewardView = null;
		userCardAtView.setOnClickListener(null);
		userCardAtView = null;
	}
}
