/*
 * Binding that ButterKnife.bind uses for RecentlyVisitedItemView. The constructor looks up the
 * four views by id and stores them in the target's fields; unbind clears those fields and releases
 * the target.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.R;

public class RecentlyVisitedItemView_ViewBinding implements Unbinder {
  private RecentlyVisitedItemView target;

  @UiThread
  public RecentlyVisitedItemView_ViewBinding(RecentlyVisitedItemView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, so the layout must
    // contain all four views.
    target.ivCover =
        Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvUserName =
        Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", EmojiTextView.class);
    target.ivCoverBg =
        Utils.findRequiredViewAsType(source, R.id.iv_cover_bg, "field 'ivCoverBg'", ImageView.class);
    target.tvLivingTag =
        Utils.findRequiredViewAsType(source, R.id.tv_living_tag, "field 'tvLivingTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentlyVisitedItemView target = this.target;
    // Unbinding twice fails here. The target reference is dropped before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvUserName = null;
    target.ivCoverBg = null;
    target.tvLivingTag = null;
  }
}
