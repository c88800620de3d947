/*
 * Finds the three child views of a SoundCardRecording by id and assigns them to its fields, then
 * clears those fields again on unbind.
 */
package com.dorvinia.cylavik.activebusiness.common.views.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.R;

public class SoundCardRecording_ViewBinding implements Unbinder {
  private SoundCardRecording target;

  @UiThread
  public SoundCardRecording_ViewBinding(SoundCardRecording target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has another type, and its message
    // names the field.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSpeakText = Utils.findRequiredViewAsType(source, R.id.tv_speak_text, "field 'tvSpeakText'", TextView.class);
    target.mVoiceLineView = Utils.findRequiredViewAsType(source, R.id.voice_line, "field 'mVoiceLineView'", VoiceLineView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundCardRecording target = this.target;
    // unbind may run only once; a second call throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvSpeakText = null;
    target.mVoiceLineView = null;
  }
}
