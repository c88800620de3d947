/*
 * Looks up four required child views by id in the source view, casts them to their declared types
 * and stores them in a FriendsDoingsEntranceView's @BindView fields. unbind later nulls those
 * fields and drops the stored target.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.socialbusiness.R;

/**
 * 好友正在做的事入口
 */
public class FriendsDoingsEntranceView_ViewBinding implements Unbinder {
  private FriendsDoingsEntranceView target;

  @UiThread
  public FriendsDoingsEntranceView_ViewBinding(FriendsDoingsEntranceView target, View source) {
    this.target = target;

    // A missing id or a view of another type throws an exception naming the field, so layout
    // changes fail at bind time.
    target.howMuchFriendPlaying = Utils.findRequiredViewAsType(source, R.id.how_much_friend_playing, "field 'howMuchFriendPlaying'", TextView.class);
    target.doingFriendsLayout = Utils.findRequiredViewAsType(source, R.id.doing_friends_layout, "field 'doingFriendsLayout'", LinearLayout.class);
    target.socialEntranceImageView = Utils.findRequiredViewAsType(source, R.id.social_entrance_image_view, "field 'socialEntranceImageView'", ImageView.class);
    target.socialEntrancTitleView = Utils.findRequiredViewAsType(source, R.id.social_entrance_title_view, "field 'socialEntrancTitleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsDoingsEntranceView target = this.target;
    // The target is null after the first unbind, so a repeated call throws here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.howMuchFriendPlaying = null;
    target.doingFriendsLayout = null;
    target.socialEntranceImageView = null;
    target.socialEntrancTitleView = null;
  }
}
