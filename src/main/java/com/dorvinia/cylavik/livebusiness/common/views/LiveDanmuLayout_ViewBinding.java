/*
 * Looks up the child views of a LiveDanmuLayout in the given source view by resource id and
 * assigns them to the layout's fields, failing at once if any required view is missing or has the
 * wrong type. unbind nulls those fields and drops the target, so it works only once; a second call
 * throws IllegalStateException.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveDanmuLayout_ViewBinding implements Unbinder {
  private LiveDanmuLayout target;

  @UiThread
  public LiveDanmuLayout_ViewBinding(LiveDanmuLayout target, View source) {
    this.target = target;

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
    // The target is cleared before the fields, so a repeated call hits the null check instead of
    // clearing them again.
    LiveDanmuLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
  }
}
