/*
 * Connects LikeMomentResultActivity's annotated fields to views in a given source view and later
 * clears them. The constructor looks up each id with Utils, casts it to the field's type, and
 * fails with the field name in the message when a view is missing or has the wrong type. unbind
 * nulls the target reference and then every bound field, so the activity no longer holds its
 * views.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.common.base.views.widget.RoundImageView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * One instance serves one activity; target is the only state, and it marks whether bindings are
 * still active.
 */
public class LikeMomentResultActivity_ViewBinding implements Unbinder {
  private LikeMomentResultActivity target;

  /**
   * Must run on the UI thread, after the activity's layout has been inflated into source.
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
    // mSafeNightTv is declared as a plain View, so it is found without a type cast.
    target.mSafeNightTv = Utils.findRequiredView(source, R.id.tv_safenight, "field 'mSafeNightTv'");
    target.mPopularLl = Utils.findRequiredViewAsType(source, R.id.ll_popular, "field 'mPopularLl'", LinearLayout.class);
    target.mResultMatchLl = Utils.findRequiredViewAsType(source, R.id.ll_resultmatch, "field 'mResultMatchLl'", LinearLayout.class);
    target.mUserLeft = Utils.findRequiredViewAsType(source, R.id.ll_leftUser, "field 'mUserLeft'", LinearLayout.class);
    target.mUserRight = Utils.findRequiredViewAsType(source, R.id.ll_rightUser, "field 'mUserRight'", LinearLayout.class);
    target.mUserleftHeader = Utils.findRequiredViewAsType(source, R.id.riv_userleft_header, "field 'mUserleftHeader'", RoundImageView.class);
    target.mUserleftUsername = Utils.findRequiredViewAsType(source, R.id.etv_userleft_username, "field 'mUserleftUsername'", EmojiTextView.class);
    target.mUserrightHeader = Utils.findRequiredViewAsType(source, R.id.riv_userright_header, "field 'mUserrightHeader'", RoundImageView.class);
    target.mUserRightUsername = Utils.findRequiredViewAsType(source, R.id.etv_userright_username, "field 'mUserRightUsername'", EmojiTextView.class);
    target.mBeMarketTv = Utils.findRequiredViewAsType(source, R.id.tv_beMarket, "field 'mBeMarketTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeMomentResultActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
  }
}
