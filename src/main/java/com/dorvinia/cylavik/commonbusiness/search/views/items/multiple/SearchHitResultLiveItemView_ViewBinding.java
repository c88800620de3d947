/*
 * Connects SearchHitResultLiveItemView's fields to the child views of its inflated layout, and
 * later releases them. The constructor looks up each view by id in source, checks it against the
 * field's type and assigns it to the target. unbind sets each of those fields back to null and
 * drops the target reference. Every lookup is required, so a layout lacking one of these ids fails
 * at construction, with the quoted field name in the error.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.multiple;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvinia.cylavik.common.base.views.widget.ShadowLayout;
import com.dorvinia.cylavik.common.base.views.widget.SpectrumAnimView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.R;

public class SearchHitResultLiveItemView_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private SearchHitResultLiveItemView target;

  @UiThread
  public SearchHitResultLiveItemView_ViewBinding(SearchHitResultLiveItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not of the given class;
    // the quoted string names the field in that error.
    target.searchHitResultLiveCover = Utils.findRequiredViewAsType(source, R.id.search_hit_result_live_cover, "field 'searchHitResultLiveCover'", RoundedImageView.class);
    target.searchHitLiveItemTextNameIng = Utils.findRequiredViewAsType(source, R.id.search_hit_live_item_text_name_ing, "field 'searchHitLiveItemTextNameIng'", EmojiTextView.class);
    target.searchHitLiveItemTextWaveIng = Utils.findRequiredViewAsType(source, R.id.search_hit_live_item_text_wave_ing, "field 'searchHitLiveItemTextWaveIng'", TextView.class);
    target.searchHitLiveItemAnchorName = Utils.findRequiredViewAsType(source, R.id.search_hit_live_item_anchor_name, "field 'searchHitLiveItemAnchorName'", EmojiTextView.class);
    target.searchHitResultLiveLivePlayingTagIng = Utils.findRequiredViewAsType(source, R.id.search_hit_result_live_live_playing_tag_ing, "field 'searchHitResultLiveLivePlayingTagIng'", SpectrumAnimView.class);
    target.searchHitResultLiveLiveLivestateIng = Utils.findRequiredViewAsType(source, R.id.search_hit_result_live_live_livestate_ing, "field 'searchHitResultLiveLiveLivestateIng'", TextView.class);
    target.searchHitResultLiveLiveLivestateRlIng = Utils.findRequiredViewAsType(source, R.id.search_hit_result_live_live_livestate_rl_ing, "field 'searchHitResultLiveLiveLivestateRlIng'", RelativeLayout.class);
    target.searchHitResultLiveLiveLiveOnlineNumberIng = Utils.findRequiredViewAsType(source, R.id.search_hit_result_live_live_live_online_number_ing, "field 'searchHitResultLiveLiveLiveOnlineNumberIng'", TextView.class);
    // hitLine is declared as a plain View, so no type check is needed and findRequiredView is
    // enough.
    target.hitLine = Utils.findRequiredView(source, R.id.hit_line, "field 'hitLine'");
    target.searchResultHitLiveJockeyPlaylist = Utils.findRequiredViewAsType(source, R.id.search_result_hit_live_jockey_playlist, "field 'searchResultHitLiveJockeyPlaylist'", TextView.class);
    target.searchHitLiveItem = Utils.findRequiredViewAsType(source, R.id.search_hit_live_item, "field 'searchHitLiveItem'", ConstraintLayout.class);
    target.hitLiveWrap = Utils.findRequiredViewAsType(source, R.id.hit_live_wrap, "field 'hitLiveWrap'", ShadowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHitResultLiveItemView target = this.target;
    // A second unbind throws instead of doing nothing, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any code in the view that still touches these fields would get a
    // NullPointerException.
    target.searchHitResultLiveCover = null;
    target.searchHitLiveItemTextNameIng = null;
    target.searchHitLiveItemTextWaveIng = null;
    target.searchHitLiveItemAnchorName = null;
    target.searchHitResultLiveLivePlayingTagIng = null;
    target.searchHitResultLiveLiveLivestateIng = null;
    target.searchHitResultLiveLiveLivestateRlIng = null;
    target.searchHitResultLiveLiveLiveOnlineNumberIng = null;
    target.hitLine = null;
    target.searchResultHitLiveJockeyPlaylist = null;
    target.searchHitLiveItem = null;
    target.hitLiveWrap = null;
  }
}
