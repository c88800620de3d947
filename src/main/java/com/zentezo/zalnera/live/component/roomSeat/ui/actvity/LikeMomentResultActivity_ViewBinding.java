/*
 * Binds sixteen views of the like-moment result screen to fields of a LikeMomentResultActivity,
 * with no click handling. The constructor looks up each view by id under a source view and stores
 * it in the activity, and unbind nulls those same fields once, throwing on any later call.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.actvity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.views.widget.RoundImageView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * Holds no view references of its own, since no view here gets a listener; the activity's fields
 * are the only place these views are kept.
 */
public class LikeMomentResultActivity_ViewBinding implements Unbinder {

	/**
	 * The only state this class has; null after unbind.
	 */
	private LikeMomentResultActivity target;

	/**
	 * Searches the whole window from its decor view, so it must run after the content view is set
	 * or the first lookup throws.
	 */
	@UiThread
	public LikeMomentResultActivity_ViewBinding(LikeMomentResultActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Each lookup throws IllegalStateException naming the field when the id is absent or the
	 * view's class does not match, leaving the earlier fields already assigned.
	 */
	@UiThread
	public LikeMomentResultActivity_ViewBinding(LikeMomentResultActivity target, View source) {
		this.target = target;

		target.mLikeMomentResultRv = Utils.findRequiredViewAsType(source, R.id.rv_likeMomentResult, "field 'mLikeMomentResultRv'", RecyclerView.class);
		target.mMainRootRl = Utils.findRequiredViewAsType(source, R.id.ll_main_root, "field 'mMainRootRl'", RelativeLayout.class);
		target.mMacthTipsLl = Utils.findRequiredViewAsType(source, R.id.ll_match_tips, "field 'mMacthTipsLl'", LinearLayout.class);
		target.mDrawView = Utils.findRequiredViewAsType(source, R.id.rl_likemoment_draw, "field 'mDrawView'", ScrollView.class);
		target.mShareTv = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mShareTv'", TextView.class);
		target.mLikeCountTv = Utils.findRequiredViewAsType(source, R.id.tv_likecount, "field 'mLikeCountTv'", TextView.class);
		// mSafeNightTv is taken as a plain View, so any view class with this id is accepted.
		target.mSafeNightTv = Utils.findRequiredView(source, R.id.tv_safenight, "field 'mSafeNightTv'");
		target.mPopularLl = Utils.findRequiredViewAsType(source, R.id.ll_popular, "field 'mPopularLl'", LinearLayout.class);
		target.mResultMatchLl = Utils.findRequiredViewAsType(source, R.id.ll_resultmatch, "field 'mResultMatchLl'", LinearLayout.class);
		target.mUserLeft = Utils.findRequiredViewAsType(source, R.id.ll_leftUser, "field 'mUserLeft'", LinearLayout.class);
		target.mUserRight = Utils.findRequiredViewAsType(source, R.id.ll_rightUser, "field 'mUserRight'", LinearLayout.class);
		target.mUserleftHeader = Utils.findRequiredViewAsType(source, R.id.riv_userleft_header, "field 'mUserleftHeader'", RoundImageView.class);
		target.mUserleftUsername = Utils.findRequiredViewAsType(source, R.id.etv_userleft_username, "field 'mUserleftUsername'", TextView.class);
		target.mUserrightHeader = Utils.findRequiredViewAsType(source, R.id.riv_userright_header, "field 'mUserrightHeader'", RoundImageView.class);
		target.mUserRightUsername = Utils.findRequiredViewAsType(source, R.id.etv_userright_username, "field 'mUserRightUsername'", TextView.class);
		target.mBeMarketTv = Utils.findRequiredViewAsType(source, R.id.tv_beMarket, "field 'mBeMarketTv'", TextView.class);
	}

	/**
	 * Unlike the constructor, this is traced with MethodTracer from entry to every exit.
	 */
	@Override
	@CallSuper
	public void unbind() {
		MethodTracer.i(91841);
		LikeMomentResultActivity target = this.target;
		// A second call throws; MethodTracer.o runs first so the tracer's enter and exit stay
		// paired.
		if (target == null) {
			IllegalStateException e = new IllegalStateException("Bindings already cleared.");
			MethodTracer.o(91841);
			throw e;
		}
		// Nulled before the fields so a repeat call fails the check above rather than clearing
		// twice.
		this.target = null;

		target.mLikeMomentResultRv = null;
		target.mMainRootRl = null;
		target.mMacthTipsLl = null;
		target.mDrawView = null;
		target.mShareTv = null;
		target.mLikeCountTv = null;
		target.mSafeNightTv = null;
		target.mPopularLl = null;
		target.mResultMatchLl = null;
		target.mUserLeft = null;
		target.mUserRight = null;
		target.mUserleftHeader = null;
		target.mUserleftUsername = null;
		target.mUserrightHeader = null;
		target.mUserRightUsername = null;
		target.mBeMarketTv = null;
		MethodTracer.o(91841);
	}
}
