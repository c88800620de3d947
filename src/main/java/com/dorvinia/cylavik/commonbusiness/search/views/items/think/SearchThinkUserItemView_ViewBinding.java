/*
 * Connects a SearchThinkUserItemView to the views in its layout. The constructor looks up six
 * child views by id and stores them in the target's fields, then hooks the play view's clicks to
 * the target's clickToPlay method. unbind reverses this and may be called only once; afterwards
 * the binding holds no reference to the target.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.think;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.common.base.views.widget.RoundImageView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.R;

public class SearchThinkUserItemView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private SearchThinkUserItemView target;

  /**
   * Kept only so unbind can detach the click listener installed on it.
   */
  private View playView;

  @UiThread
  public SearchThinkUserItemView_ViewBinding(final SearchThinkUserItemView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given type;
    // the quoted field name appears in that error.
    target.searchThinkingVoiceUserHotCover =
        Utils.findRequiredViewAsType(source, R.id.search_thinking_voice_user_hot_cover, "field 'searchThinkingVoiceUserHotCover'", RoundImageView.class);
    target.userIdentity =
        Utils.findRequiredViewAsType(source, R.id.search_thinking_voice_user_identity, "field 'userIdentity'", ImageView.class);
    target.searchThinkingVoiceUserHotName =
        Utils.findRequiredViewAsType(source, R.id.search_thinking_voice_user_hot_name, "field 'searchThinkingVoiceUserHotName'", EmojiTextView.class);
    target.searchThinkingVoiceUserHotWave =
        Utils.findRequiredViewAsType(source, R.id.search_thinking_voice_user_hot_wave, "field 'searchThinkingVoiceUserHotWave'", TextView.class);
    target.searchThinkingVoiceUserFansCount =
        Utils.findRequiredViewAsType(source, R.id.search_thinking_voice_user_fans_count, "field 'searchThinkingVoiceUserFansCount'", TextView.class);
    target.searchThinkingVoiceUserPlayCount =
        Utils.findRequiredViewAsType(source, R.id.search_thinking_voice_user_play_count, "field 'searchThinkingVoiceUserPlayCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_thinking_voice_play, "method 'clickToPlay'");
    playView = view;
    // The debouncing listener drops rapid repeat clicks. Each accepted click runs clickToPlay
    // between instrumentation enter and exit hooks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.clickToPlay(v);
        com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchThinkUserItemView target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchThinkingVoiceUserHotCover = null;
    target.userIdentity = null;
    target.searchThinkingVoiceUserHotName = null;
    target.searchThinkingVoiceUserHotWave = null;
    target.searchThinkingVoiceUserFansCount = null;
    target.searchThinkingVoiceUserPlayCount = null;

    // Detaching the listener means the play view no longer reaches the item view through the
    // anonymous listener, which captures target.
    playView.setOnClickListener(null);
    playView = null;
  }
}
