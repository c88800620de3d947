/*
 * Connects a SearchResultLiveItemView to the eleven child views of its inflated layout, and later
 * detaches them. The constructor looks up each view by resource ID inside source and writes it
 * into the matching field of target. unbind drops the stored target and nulls those same fields,
 * so the two lists must stay in step. Each binding can be unbound only once.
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
import com.dorvinia.cylavik.common.base.views.widget.SpectrumAnimView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.R;

public class SearchResultLiveItemView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already cleared.
   */
  private SearchResultLiveItemView target;

  @UiThread
  public SearchResultLiveItemView_ViewBinding(SearchResultLiveItemView target, View source) {
    this.target = target;

    // Each lookup must find a view of the given type under source, or it throws an exception whose
    // message uses the quoted field description. Adding a field to the item view therefore needs
    // both a layout ID and a line here.
    target.subsResultLiveImgCover = Utils.findRequiredViewAsType(source, R.id.subs_result_live_img_cover, "field 'subsResultLiveImgCover'", RoundedImageView.class);
    target.subsResultLiveUserTitle = Utils.findRequiredViewAsType(source, R.id.subs_result_live_user_title, "field 'subsResultLiveUserTitle'", EmojiTextView.class);
    target.subsResultLiveUserName = Utils.findRequiredViewAsType(source, R.id.subs_result_live_user_name, "field 'subsResultLiveUserName'", EmojiTextView.class);
    target.resultLiveMediaCardPlayingTag = Utils.findRequiredViewAsType(source, R.id.result_live_media_card_playing_tag, "field 'resultLiveMediaCardPlayingTag'", SpectrumAnimView.class);
    target.subsResultLivePlayingTv = Utils.findRequiredViewAsType(source, R.id.subs_result_live_playing_tv, "field 'subsResultLivePlayingTv'", TextView.class);
    target.rlResultLivestate = Utils.findRequiredViewAsType(source, R.id.rl_result_livestate, "field 'rlResultLivestate'", RelativeLayout.class);
    target.subsResultLivePreviewTv = Utils.findRequiredViewAsType(source, R.id.subs_result_live_preview_tv, "field 'subsResultLivePreviewTv'", TextView.class);
    target.subsResultLiveStateTv = Utils.findRequiredViewAsType(source, R.id.subs_result_live_state_tv, "field 'subsResultLiveStateTv'", TextView.class);
    target.subsResultLiveListenersNum = Utils.findRequiredViewAsType(source, R.id.subs_result_live_listeners_num, "field 'subsResultLiveListenersNum'", TextView.class);
    target.resultLiveWrap = Utils.findRequiredViewAsType(source, R.id.result_live_wrap, "field 'resultLiveWrap'", ConstraintLayout.class);
    target.txvOtherTag = Utils.findRequiredViewAsType(source, R.id.txv_other_tag, "field 'txvOtherTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultLiveItemView target = this.target;
    // A second unbind call reaches this check and throws, since the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here; a field added there but not here
    // would keep its view reference after unbind.
    target.subsResultLiveImgCover = null;
    target.subsResultLiveUserTitle = null;
    target.subsResultLiveUserName = null;
    target.resultLiveMediaCardPlayingTag = null;
    target.subsResultLivePlayingTv = null;
    target.rlResultLivestate = null;
    target.subsResultLivePreviewTv = null;
    target.subsResultLiveStateTv = null;
    target.subsResultLiveListenersNum = null;
    target.resultLiveWrap = null;
    target.txvOtherTag = null;
  }
}
