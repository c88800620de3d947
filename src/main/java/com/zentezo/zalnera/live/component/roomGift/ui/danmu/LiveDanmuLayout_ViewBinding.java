/*
 * Binds the child views of a LiveDanmuLayout by id and clears them again, following ButterKnife's
 * Unbinder contract. The constructor looks up each required view under a source view and writes it
 * straight into the layout's fields. unbind nulls the same fields and forgets the target, so it
 * can succeed only once per binding.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.danmu;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.LiveLizhiText;
import com.dorvinia.cylavik.livebusiness.common.views.LiveUserLevelLayout;

/**
 * LiveDanmuLayout 视图绑定
 */
public class LiveDanmuLayout_ViewBinding implements Unbinder {
  private LiveDanmuLayout target;

  @UiThread
  public LiveDanmuLayout_ViewBinding(LiveDanmuLayout target) {
    // Uses the layout itself as the root in which the child views are searched.
    this(target, target);
  }

  @UiThread
  public LiveDanmuLayout_ViewBinding(LiveDanmuLayout target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout lacking any of these nine ids can't be bound.
    target.mIcoImg = Utils.findRequiredViewAsType(source, R.id.live_danmu_ico_img, "field 'mIcoImg'", UserIconHollowImageView.class);
    target.mLiveUserLevelLayout = Utils.findRequiredViewAsType(source, R.id.live_danmu_level_layout, "field 'mLiveUserLevelLayout'", LiveUserLevelLayout.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.live_danmu_name_tv, "field 'mNameTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.live_danmu_content_tv, "field 'mContentTv'", TextView.class);
    target.mLizhiNumTv = Utils.findRequiredViewAsType(source, R.id.live_danmu_lizhi_num_tv, "field 'mLizhiNumTv'", LiveLizhiText.class);
    target.mLizhiImg = Utils.findRequiredViewAsType(source, R.id.live_lizhi_img, "field 'mLizhiImg'", ImageView.class);
    target.mLizhiXTv = Utils.findRequiredViewAsType(source, R.id.live_danmu_lizhi_x, "field 'mLizhiXTv'", LiveLizhiText.class);
    target.mBanModeDanmuText = Utils.findRequiredViewAsType(source, R.id.live_ban_mode_danmu_text, "field 'mBanModeDanmuText'", TextView.class);
    target.mRightLayout = Utils.findRequiredViewAsType(source, R.id.live_danmu_right_layout, "field 'mRightLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(94340);
    LiveDanmuLayout target = this.target;
    // A second unbind finds the target already null and throws; the tracer exit call runs first so
    // every entry call still has its matching exit.
    if (target == null) {
      IllegalStateException e = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(94340);
      throw e;
    }
    // The target is cleared before its fields so the null check above rejects any later call.
    this.target = null;

    target.mIcoImg = null;
    target.mLiveUserLevelLayout = null;
    target.mNameTv = null;
    target.mContentTv = null;
    target.mLizhiNumTv = null;
    target.mLizhiImg = null;
    target.mLizhiXTv = null;
    target.mBanModeDanmuText = null;
    target.mRightLayout = null;
    MethodTracer.o(94340);
  }
}
