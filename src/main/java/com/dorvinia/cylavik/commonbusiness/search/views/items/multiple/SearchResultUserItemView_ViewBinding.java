/*
 * Connects a SearchResultUserItemView to the ten child views of its layout and detaches them
 * again. The constructor writes each looked-up view into the target field of that name, including
 * the two live-mode views declared later in the item view. unbind clears the stored target, then
 * nulls all ten fields, and a second unbind throws.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.multiple;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.common.base.views.widget.RoundImageView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.R;

public class SearchResultUserItemView_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the guard in unbind relies on this.
   */
  private SearchResultUserItemView target;

  @UiThread
  public SearchResultUserItemView_ViewBinding(SearchResultUserItemView target, View source) {
    this.target = target;

    // A missing view, or one of another type, makes the lookup throw an exception naming the
    // quoted field. Binding therefore fails for any layout lacking one of these ten IDs.
    target.userHotCover = Utils.findRequiredViewAsType(source, R.id.user_hot_cover, "field 'userHotCover'", RoundImageView.class);
    target.userIdentity = Utils.findRequiredViewAsType(source, R.id.user_identity, "field 'userIdentity'", ImageView.class);
    target.userHotName = Utils.findRequiredViewAsType(source, R.id.user_hot_name, "field 'userHotName'", EmojiTextView.class);
    target.userHotWave = Utils.findRequiredViewAsType(source, R.id.user_hot_wave, "field 'userHotWave'", TextView.class);
    target.userFansCount = Utils.findRequiredViewAsType(source, R.id.user_fans_count, "field 'userFansCount'", TextView.class);
    target.userPlayCount = Utils.findRequiredViewAsType(source, R.id.user_play_count, "field 'userPlayCount'", TextView.class);
    target.resultUserWrap = Utils.findRequiredViewAsType(source, R.id.result_user_wrap, "field 'resultUserWrap'", ConstraintLayout.class);
    target.txvOtherTag = Utils.findRequiredViewAsType(source, R.id.txv_other_tag, "field 'txvOtherTag'", TextView.class);
    target.ivCoverBgLiving = Utils.findRequiredViewAsType(source, R.id.iv_cover_bg_living, "field 'ivCoverBgLiving'", ImageView.class);
    target.tvLivingTagLiving = Utils.findRequiredViewAsType(source, R.id.tv_living_tag_living, "field 'tvLivingTagLiving'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultUserItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor's assignments one for one, so no view stays referenced after unbind.
    target.userHotCover = null;
    target.userIdentity = null;
    target.userHotName = null;
    target.userHotWave = null;
    target.userFansCount = null;
    target.userPlayCount = null;
    target.resultUserWrap = null;
    target.txvOtherTag = null;
    target.ivCoverBgLiving = null;
    target.tvLivingTagLiving = null;
  }
}
