/*
 * Binds a GameRoomChatListItem to the fourteen child views one chat row uses. These cover the
 * sender's avatar and level display, the message text and its layouts, status and arrow icons, an
 * SVGA animation view and an enter-room notice. The constructor fills the item's fields from a
 * root view. unbind sets the same fields back to null and does nothing else, since no listeners
 * are attached.
 */
package com.dorvinia.cylavik.livebusiness.gameroom.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveEnterRoomNoticeView;
import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.LiveUserLevelLayout;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.views.widgets.AvatarWidgetView;

public class GameRoomChatListItem_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already cleared.
   */
  private GameRoomChatListItem target;

  @UiThread
  public GameRoomChatListItem_ViewBinding(GameRoomChatListItem target) {
    // The item is its own root, so the lookups search the item's own children.
    this(target, target);
  }

  @UiThread
  public GameRoomChatListItem_ViewBinding(GameRoomChatListItem target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field if the id is absent or
    // the view has another type. A layout missing any of these ids therefore fails here, not later
    // on a null field.
    target.mUserIconView = Utils.findRequiredViewAsType(source, R.id.live_chat_user_icon, "field 'mUserIconView'", UserIconHollowImageView.class);
    target.mUserFrameLayoutView = Utils.findRequiredViewAsType(source, R.id.live_frame_chat_user_icon, "field 'mUserFrameLayoutView'", FrameLayout.class);
    target.mUserNameText = Utils.findRequiredViewAsType(source, R.id.live_chat_user_name, "field 'mUserNameText'", TextView.class);
    target.mContentText = Utils.findRequiredViewAsType(source, R.id.live_chat_content, "field 'mContentText'", TextView.class);
    target.mContentLl = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mContentLl'", LinearLayout.class);
    target.mChatTopLayout = Utils.findRequiredViewAsType(source, R.id.live_chat_top_layout, "field 'mChatTopLayout'", LinearLayout.class);
    target.mLiveUserLevelLayout = Utils.findRequiredViewAsType(source, R.id.live_chat_user_level_layout, "field 'mLiveUserLevelLayout'", LiveUserLevelLayout.class);
    target.mSendStatusIftv = Utils.findRequiredViewAsType(source, R.id.send_status_iftv, "field 'mSendStatusIftv'", IconFontTextView.class);
    target.iconFontLeftArrow = Utils.findRequiredViewAsType(source, R.id.iconFontLeftArrow, "field 'iconFontLeftArrow'", IconFontTextView.class);
    target.iconFontRightArrow = Utils.findRequiredViewAsType(source, R.id.iconFontRightArrow, "field 'iconFontRightArrow'", IconFontTextView.class);
    target.innerMessageContainer = Utils.findRequiredViewAsType(source, R.id.innerMessageContainer, "field 'innerMessageContainer'", LinearLayout.class);
    // These custom view types are checked by class, so changing a view's type in the layout
    // without changing the field type breaks binding.
    target.mLiveSvgaImageView = Utils.findRequiredViewAsType(source, R.id.live_chat_svga_image, "field 'mLiveSvgaImageView'", SVGAImageView.class);
    target.mAvatarWidgetView = Utils.findRequiredViewAsType(source, R.id.live_chat_avatar_widgetview, "field 'mAvatarWidgetView'", AvatarWidgetView.class);
    target.mLiveEnterRoomNoticeView = Utils.findRequiredViewAsType(source, R.id.rl_enter_room_notice, "field 'mLiveEnterRoomNoticeView'", LiveEnterRoomNoticeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(45335);
    GameRoomChatListItem target = this.target;
    // MethodTracer.o is called before the throw so it is not skipped on this path.
    if (target == null) {
      IllegalStateException ex = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(45335);
      throw ex;
    }
    this.target = null;

    // After unbind every view field on the item is null, so item code that runs afterwards must
    // not touch them.
    target.mUserIconView = null;
    target.mUserFrameLayoutView = null;
    target.mUserNameText = null;
    target.mContentText = null;
    target.mContentLl = null;
    target.mChatTopLayout = null;
    target.mLiveUserLevelLayout = null;
    target.mSendStatusIftv = null;
    target.iconFontLeftArrow = null;
    target.iconFontRightArrow = null;
    target.innerMessageContainer = null;
    target.mLiveSvgaImageView = null;
    target.mAvatarWidgetView = null;
    target.mLiveEnterRoomNoticeView = null;
    MethodTracer.o(45335);
  }
}
