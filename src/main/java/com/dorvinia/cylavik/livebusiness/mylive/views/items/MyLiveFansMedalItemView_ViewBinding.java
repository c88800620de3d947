/*
 * Looks up the five child views of a MyLiveFansMedalItemView by id in a source view, checking each
 * one's class, and stores them in the item's fields. Unbind nulls those fields and may run only
 * once, since a second call throws IllegalStateException.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.items;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.livebusiness.R;

public class MyLiveFansMedalItemView_ViewBinding implements Unbinder {
  private MyLiveFansMedalItemView target;

  @UiThread
  public MyLiveFansMedalItemView_ViewBinding(MyLiveFansMedalItemView target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws here, with the quoted field name in the message.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.my_fans_medal_item_avatar, "field 'mAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.my_fans_medal_item_name, "field 'mName'", EmojiTextView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.my_fans_medal_item_score, "field 'mScore'", TextView.class);
    target.mMedal = Utils.findRequiredViewAsType(source, R.id.my_fans_medal_item_medal, "field 'mMedal'", ImageView.class);
    target.mRank = Utils.findRequiredViewAsType(source, R.id.my_fans_medal_item_rank, "field 'mRank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLiveFansMedalItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what makes a repeated unbind fail the check above.
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
    target.mScore = null;
    target.mMedal = null;
    target.mRank = null;
  }
}
