/*
 * Binds the seven annotated view fields of LiveSoundConsoleActivity from a source view, then
 * clears them again. The constructor looks up each id and casts the view to its field's type, and
 * throws if any view is missing, so the listeners the activity sets afterwards can rely on
 * non-null views. unbind first clears the stored target and then all seven fields; a second call
 * throws because the target is already null.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.activitys;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.SwitchButton;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.viewpagergallery.ViewPagerGallery;

public class LiveSoundConsoleActivity_ViewBinding implements Unbinder {
  private LiveSoundConsoleActivity target;

  /**
   * ButterKnife creates this binding when the activity calls ButterKnife.bind(this) in initViews,
   * and the fields are set one by one in the body below.
   */
  @UiThread
  public LiveSoundConsoleActivity_ViewBinding(LiveSoundConsoleActivity target, View source) {
    this.target = target;

    target.mIftvClose = Utils.findRequiredViewAsType(source, R.id.iftv_close, "field 'mIftvClose'", IconFontTextView.class);
    target.mSbListenEffect = Utils.findRequiredViewAsType(source, R.id.sb_listen_effect, "field 'mSbListenEffect'", SwitchButton.class);
    target.mFlListenEffect = Utils.findRequiredViewAsType(source, R.id.fl_listen_effect, "field 'mFlListenEffect'", FrameLayout.class);
    target.mBtConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'mBtConfirm'", Button.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mVpgConsole = Utils.findRequiredViewAsType(source, R.id.vpg_console, "field 'mVpgConsole'", ViewPagerGallery.class);
    target.mIvBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'mIvBackground'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSoundConsoleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call is caught by the check above.
    this.target = null;

    target.mIftvClose = null;
    target.mSbListenEffect = null;
    target.mFlListenEffect = null;
    target.mBtConfirm = null;
    target.mTvTitle = null;
    target.mVpgConsole = null;
    target.mIvBackground = null;
  }
}
