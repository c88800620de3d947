/*
 * Connects a SearchThinkLiveItemView to its layout. The constructor finds each child view by id
 * and writes it into the matching field of the target view, and unbind() nulls those fields again.
 * The binding holds the target between the two calls, and unbind() may run only once.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.think;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.common.base.views.widget.RoundImageView;
import com.dorvinia.cylavik.common.base.views.widget.SpectrumAnimView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.R;

public class SearchThinkLiveItemView_ViewBinding implements Unbinder {
  private SearchThinkLiveItemView target;

  /**
   * Each lookup throws if the id is missing from source or the view is of another type. A layout
   * that lacks any of these eight views therefore fails when binding runs, not later inside
   * bind().
   */
  @UiThread
  public SearchThinkLiveItemView_ViewBinding(SearchThinkLiveItemView target, View source) {
    this.target = target;

    target.searchThinkingLiveUserHotCover = Utils.findRequiredViewAsType(source, R.id.search_thinking_live_user_hot_cover, "field 'searchThinkingLiveUserHotCover'", RoundImageView.class);
    target.searchThinkingLiveUserIdentity = Utils.findRequiredViewAsType(source, R.id.search_thinking_live_user_identity, "field 'searchThinkingLiveUserIdentity'", ImageView.class);
    target.searchThinkingLivePlayingTag = Utils.findRequiredViewAsType(source, R.id.search_thinking_live_playing_tag, "field 'searchThinkingLivePlayingTag'", SpectrumAnimView.class);
    target.searchThinkingLivePlayingTv = Utils.findRequiredViewAsType(source, R.id.search_thinking_live_playing_tv, "field 'searchThinkingLivePlayingTv'", TextView.class);
    target.searchThinkingLiveLivestate = Utils.findRequiredViewAsType(source, R.id.search_thinking_live_livestate, "field 'searchThinkingLiveLivestate'", RelativeLayout.class);
    target.searchThinkingLiveUserOnlineNumber = Utils.findRequiredViewAsType(source, R.id.search_thinking_live_user_online_number, "field 'searchThinkingLiveUserOnlineNumber'", TextView.class);
    target.searchThinkingLiveRadioName = Utils.findRequiredViewAsType(source, R.id.search_thinking_live_radio_name, "field 'searchThinkingLiveRadioName'", EmojiTextView.class);
    target.searchThinkingLiveJockeyName = Utils.findRequiredViewAsType(source, R.id.search_thinking_live_jockey_name, "field 'searchThinkingLiveJockeyName'", TextView.class);
  }

  /**
   * The target reference is cleared before the fields, so a second unbind() finds null and throws
   * instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchThinkLiveItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, any later call to the view's bind() would fail, so unbind
    // belongs at the end of the view's use.
    target.searchThinkingLiveUserHotCover = null;
    target.searchThinkingLiveUserIdentity = null;
    target.searchThinkingLivePlayingTag = null;
    target.searchThinkingLivePlayingTv = null;
    target.searchThinkingLiveLivestate = null;
    target.searchThinkingLiveUserOnlineNumber = null;
    target.searchThinkingLiveRadioName = null;
    target.searchThinkingLiveJockeyName = null;
  }
}
