/*
 * Fills five view fields of a TrendInsertLiveItem from the inflated source view when constructed,
 * and nulls them again in unbind. Each lookup goes through Utils.findRequiredViewAsType, which
 * fails when the id is absent or the view is of another type; the quoted field name only feeds
 * that error message.
 */
package com.dorvinia.cylavik.activebusiness.trend.insertcard.views.items;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.widget.SpectrumAnimView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;

public class TrendInsertLiveItem_ViewBinding implements Unbinder {
  private TrendInsertLiveItem target;

  @UiThread
  public TrendInsertLiveItem_ViewBinding(TrendInsertLiveItem target, View source) {
    this.target = target;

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
    // unbind works once: it clears target first, so a second call finds null and throws instead of
    // silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverView = null;
    target.mPlayingImageView = null;
    target.mCrardStatus = null;
    target.mCardName = null;
    target.mJockeyName = null;
  }
}
