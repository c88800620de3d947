/*
 * Fills LiveRoomUserFansItem's six public view fields from its inflated layout and clears them on
 * unbind. No click handlers are bound here, because the row wires its own. Unbind may run only
 * once and throws on a second call.
 */
package com.dorvinia.cylavik.activities.profile.views;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.commonbusiness.base.views.GenderAndAgeLayout;
import com.dorvinia.cylavik.common.base.views.widget.RoundImageView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;

public class LiveRoomUserFansItem_ViewBinding implements Unbinder {
  private LiveRoomUserFansItem target;

  @UiThread
  public LiveRoomUserFansItem_ViewBinding(LiveRoomUserFansItem target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view has another type, so all six
    // ids must exist in whatever layout the item inflates.
    target.mETVmName = Utils.findRequiredViewAsType(source, R.id.user_fans_user_name, "field 'mETVmName'", EmojiTextView.class);
    target.mTVralation = Utils.findRequiredViewAsType(source, R.id.user_fans_ralation_status, "field 'mTVralation'", TextView.class);
    target.mTVfm = Utils.findRequiredViewAsType(source, R.id.user_fans_user_fm, "field 'mTVfm'", TextView.class);
    target.mTvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'mTvChat'", TextView.class);
    target.mUIHuserImage = Utils.findRequiredViewAsType(source, R.id.user_fans_user_head, "field 'mUIHuserImage'", RoundImageView.class);
    target.mGenderAndAgeLayout = Utils.findRequiredViewAsType(source, R.id.agelayout, "field 'mGenderAndAgeLayout'", GenderAndAgeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomUserFansItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releasing the target first is what makes a repeat call fail at the check above.
    this.target = null;

    // After this, bindData on the same item would dereference null views, so unbind belongs at the
    // end of the item's use.
    target.mETVmName = null;
    target.mTVralation = null;
    target.mTVfm = null;
    target.mTvChat = null;
    target.mUIHuserImage = null;
    target.mGenderAndAgeLayout=null;
  }
}
