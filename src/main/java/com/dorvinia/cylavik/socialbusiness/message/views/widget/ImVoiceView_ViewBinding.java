/*
 * Connects ImVoiceView's @BindView fields to the views of its inflated layout when
 * ButterKnife.bind is called, and clears them again on unbind.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnera.common.views.RecordingHintView;
import com.dorvinia.cylavik.socialbusiness.R;

public class ImVoiceView_ViewBinding implements Unbinder {
  private ImVoiceView target;

  @UiThread
  public ImVoiceView_ViewBinding(ImVoiceView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error names
    // the field. unread is typed View, so it needs no cast.
    target.container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'container'", LinearLayout.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'play'", ImageView.class);
    target.wave = Utils.findRequiredViewAsType(source, R.id.iv_wave, "field 'wave'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.unread = Utils.findRequiredView(source, R.id.view_unread, "field 'unread'");
    target.clipView = Utils.findRequiredViewAsType(source, R.id.fl_clip, "field 'clipView'", ClipFrameLayout.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.recording_hint, "field 'hintView'", RecordingHintView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImVoiceView target = this.target;
    // A second unbind throws instead of repeating. After the first unbind the view's fields are
    // null, so any later use of them fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.play = null;
    target.wave = null;
    target.time = null;
    target.unread = null;
    target.clipView = null;
    target.hintView = null;
  }
}
