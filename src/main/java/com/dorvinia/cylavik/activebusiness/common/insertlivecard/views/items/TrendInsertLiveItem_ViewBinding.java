/*
 * Binds the five child views of a TrendInsertLiveItem to its fields by resource id, and clears
 * them again later. The constructor looks up each view inside the given source view, typed to the
 * widget class the field expects. unbind nulls those same fields and may run only once per
 * binding.
 */
package com.dorvinia.cylavik.activebusiness.common.insertlivecard.views.items;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.insertcard.views.items.TrendInsertLiveItem;
import com.dorvinia.cylavik.common.base.views.widget.SpectrumAnimView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;

public class TrendInsertLiveItem_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private TrendInsertLiveItem target;

  @UiThread
  public TrendInsertLiveItem_ViewBinding(TrendInsertLiveItem target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type, so a mismatched layout fails here at bind time.
    target.mCoverView = Utils.findRequiredViewAsType(source, R.id.live_media_card_cover, "field 'mCoverView'", ImageView.class);
    target.mPlayingImageView = Utils.findRequiredViewAsType(source, R.id.live_media_card_playing_tag, "field 'mPlayingImageView'", SpectrumAnimView.class);
    target.mCrardStatus = Utils.findRequiredViewAsType(source, R.id.live_media_card_status, "field 'mCrardStatus'", TextView.class);
    target.mCardName = Utils.findRequiredViewAsType(source, R.id.live_media_card_name, "field 'mCardName'", EmojiTextView.class);
    target.mJockeyName = Utils.findRequiredViewAsType(source, R.id.live_media_card_jockey_name, "field 'mJockeyName'", EmojiTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendInsertLiveItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind call hits the check above and throws.
    this.target = null;

    target.mCoverView = null;
    target.mPlayingImageView = null;
    target.mCrardStatus = null;
    target.mCardName = null;
    target.mJockeyName = null;
  }
}
