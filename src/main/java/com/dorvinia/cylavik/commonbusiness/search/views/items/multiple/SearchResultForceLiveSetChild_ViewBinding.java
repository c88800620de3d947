/*
 * Connects SearchResultForceLiveSetChild's view fields to views found under a source view, and
 * releases them again. The constructor performs eight required lookups, each checking that the id
 * exists and has the declared type, and it attaches no listeners. unbind nulls the same eight
 * fields and may run only once.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.multiple;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.common.base.views.widget.FixedRatioSquarenessImageView;
import com.dorvinia.cylavik.common.base.views.widget.SpectrumAnimView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.R;

public class SearchResultForceLiveSetChild_ViewBinding implements Unbinder {
  /**
   * The target is held until unbind, and null marks a binding that has already been cleared.
   */
  private SearchResultForceLiveSetChild target;

  @UiThread
  public SearchResultForceLiveSetChild_ViewBinding(SearchResultForceLiveSetChild target,
      View source) {
    this.target = target;

    // A missing id or a mismatched view type throws IllegalStateException naming the quoted field,
    // so the layout must contain all eight ids.
    target.livesetMediaCardCover = Utils.findRequiredViewAsType(source, R.id.liveset_media_card_cover, "field 'livesetMediaCardCover'", FixedRatioSquarenessImageView.class);
    target.searchHitResultUserLivesetPlayingTag = Utils.findRequiredViewAsType(source, R.id.search_hit_result_user_liveset_playing_tag, "field 'searchHitResultUserLivesetPlayingTag'", SpectrumAnimView.class);
    target.searchHitResultUserLivesetPlayingTv = Utils.findRequiredViewAsType(source, R.id.search_hit_result_user_liveset_playing_tv, "field 'searchHitResultUserLivesetPlayingTv'", TextView.class);
    target.searchHitResultUserLivesetLivestate = Utils.findRequiredViewAsType(source, R.id.search_hit_result_user_liveset_livestate, "field 'searchHitResultUserLivesetLivestate'", RelativeLayout.class);
    target.livesetMediaCardName = Utils.findRequiredViewAsType(source, R.id.liveset_media_card_name, "field 'livesetMediaCardName'", EmojiTextView.class);
    target.searchForceLiveChildWrap = Utils.findRequiredViewAsType(source, R.id.search_force_Live_child_wrap, "field 'searchForceLiveChildWrap'", RelativeLayout.class);
    target.livesetOnlineCount = Utils.findRequiredViewAsType(source, R.id.liveset_online_count, "field 'livesetOnlineCount'", EmojiTextView.class);
    target.livesetItemTags = Utils.findRequiredViewAsType(source, R.id.liveset_item_tags, "field 'livesetItemTags'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultForceLiveSetChild target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the target's fields are null, so any bindData call on it would fail when it
    // touches a view.
    target.livesetMediaCardCover = null;
    target.searchHitResultUserLivesetPlayingTag = null;
    target.searchHitResultUserLivesetPlayingTv = null;
    target.searchHitResultUserLivesetLivestate = null;
    target.livesetMediaCardName = null;
    target.searchForceLiveChildWrap = null;
    target.livesetOnlineCount = null;
    target.livesetItemTags = null;
  }
}
