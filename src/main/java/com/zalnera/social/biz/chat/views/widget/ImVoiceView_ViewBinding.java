/*
 * Looks up the child views of an ImVoiceView by resource id and stores them in its fields, then
 * clears those fields again in unbind. Every lookup is required, so constructing this binding
 * fails when an id is missing from the view or belongs to a view of another type. No listeners are
 * attached, so unbinding only drops references, and a binding can be unbound once.
 */
package com.zalnera.social.biz.chat.views.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ClipFrameLayout;
import com.zalnera.common.views.RecordingHintView;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public class ImVoiceView_ViewBinding implements Unbinder {
  private ImVoiceView target;

  @UiThread
  public ImVoiceView_ViewBinding(ImVoiceView target) {
    // Uses the target itself as the root of the search, so all the ids must belong to views inside
    // the ImVoiceView.
    this(target, target);
  }

  @UiThread
  public ImVoiceView_ViewBinding(ImVoiceView target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'container'", LinearLayout.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'play'", ImageView.class);
    target.wave = Utils.findRequiredViewAsType(source, R.id.iv_wave, "field 'wave'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", IconFontTextView.class);
    target.timeDot = Utils.findRequiredViewAsType(source, R.id.tv_time_dot, "field 'timeDot'", TextView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.tv_time_layout, "field 'timeLayout'", LinearLayout.class);
    // unread is kept as a plain View, so no type is checked for it.
    target.unread = Utils.findRequiredView(source, R.id.view_unread, "field 'unread'");
    target.clipView = Utils.findRequiredViewAsType(source, R.id.fl_clip, "field 'clipView'", ClipFrameLayout.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.recording_hint, "field 'hintView'", RecordingHintView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(112148);
    ImVoiceView target = this.target;
    // A null target means unbind already ran; the tracer exit is recorded before throwing so that
    // entry and exit stay paired.
    if (target == null) {
      MethodTracer.o(112148);
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.container = null;
    target.play = null;
    target.wave = null;
    target.time = null;
    target.timeDot = null;
    target.timeLayout = null;
    target.unread = null;
    target.clipView = null;
    target.hintView = null;
    MethodTracer.o(112148);
  }
}
