/*
 * Wires the five toolbar buttons of LiveCarouseRoomControlView. For each id it finds the view
 * (throwing if absent) and casts it into the matching IconFontTextView field. It then installs a
 * debouncing click listener that calls the view's handler between NBSActionInstrumentation enter
 * and exit calls. The raw views are kept so unbind can detach those listeners. unbind nulls the
 * fields and can run only once.
 */
package com.dorvinia.cylavik.livebusiness.live.views;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveCarouseRoomControlView_ViewBinding implements Unbinder {
  private LiveCarouseRoomControlView target;

  /**
   * Kept only so unbind can remove the click listeners it installs.
   */
  private View musicView;
  private View soundEffectView;
  private View sendTextView;
  private View sendImageView;
  private View controlModeView;

  @UiThread
  public LiveCarouseRoomControlView_ViewBinding(LiveCarouseRoomControlView target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ic_btn_live_music, "field 'icBtnMusic' and method 'onSelectBgMusic'");
    target.icBtnMusic = Utils.castView(view, R.id.ic_btn_live_music, "field 'icBtnMusic'", IconFontTextView.class);
    musicView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter and exit calls bracket the handler so the monitoring agent records the click;
        // exit is reached only if the handler returns normally.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onSelectBgMusic(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_btn_live_sound_effect, "field 'icBtnSound' and method 'showSoundEffectLayout'");
    target.icBtnSound = Utils.castView(view, R.id.ic_btn_live_sound_effect, "field 'icBtnSound'", IconFontTextView.class);
    soundEffectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        // This handler takes no view argument, so the clicked view is not passed on.
        target.showSoundEffectLayout();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_btn_live_send_text, "field 'icBtnSendText' and method 'showSendText'");
    target.icBtnSendText = Utils.castView(view, R.id.ic_btn_live_send_text, "field 'icBtnSendText'", IconFontTextView.class);
    sendTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.showSendText(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_btn_live_send_image, "field 'icBtnSendImage' and method 'showSendImage'");
    target.icBtnSendImage = Utils.castView(view, R.id.ic_btn_live_send_image, "field 'icBtnSendImage'", IconFontTextView.class);
    sendImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.showSendImage(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Together with the other four lookups, this makes the layout require all five ids.
    view = Utils.findRequiredView(source, R.id.ic_btn_live_cotrol_more, "field 'icBtnControlMode' and method 'onShowMore'");
    target.icBtnControlMode = Utils.castView(view, R.id.ic_btn_live_cotrol_more, "field 'icBtnControlMode'", IconFontTextView.class);
    controlModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onShowMore();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCarouseRoomControlView target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields releases the button views held by the bar.
    target.icBtnMusic = null;
    target.icBtnSound = null;
    target.icBtnSendText = null;
    target.icBtnSendImage = null;
    target.icBtnControlMode = null;

    // Each listener is removed before the reference is dropped, so a button no longer reaches the
    // target through its anonymous listener.
    musicView.setOnClickListener(null);
    musicView = null;
    soundEffectView.setOnClickListener(null);
    soundEffectView = null;
    sendTextView.setOnClickListener(null);
    sendTextView = null;
    sendImageView.setOnClickListener(null);
    sendImageView = null;
    controlModeView.setOnClickListener(null);
    controlModeView = null;
  }
}
