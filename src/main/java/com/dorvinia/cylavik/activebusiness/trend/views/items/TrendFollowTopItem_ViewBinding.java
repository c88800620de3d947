/*
 * Binds a TrendFollowTopItem to four required child views of `source`, looked up by id, cast, and
 * stored in the target's fields. Unlike the other bindings, it attaches no click listeners,
 * because the item handles clicks itself. `unbind` nulls those fields and may run only once per
 * binding.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.items;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.GradientBorderLayout;

public class TrendFollowTopItem_ViewBinding implements Unbinder {
  private TrendFollowTopItem target;

  @UiThread
  public TrendFollowTopItem_ViewBinding(TrendFollowTopItem target, View source) {
    this.target = target;

    target.mBorderLayout = Utils.findRequiredViewAsType(source, R.id.trend_follow_top_avatar_container, "field 'mBorderLayout'", GradientBorderLayout.class);
    target.mAvatarImageView = Utils.findRequiredViewAsType(source, R.id.trend_follow_top_avatar, "field 'mAvatarImageView'", ImageView.class);
    target.mStatusTextView = Utils.findRequiredViewAsType(source, R.id.trend_follow_top_status, "field 'mStatusTextView'", TextView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.trend_follow_top_name, "field 'mNameTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendFollowTopItem target = this.target;
    // A second call throws because `target` was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBorderLayout = null;
    target.mAvatarImageView = null;
    target.mStatusTextView = null;
    target.mNameTextView = null;
  }
}
