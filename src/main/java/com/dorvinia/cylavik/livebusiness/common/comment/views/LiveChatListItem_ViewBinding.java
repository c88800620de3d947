/*
 * ButterKnife binding for one chat list row, LiveChatListItem. The constructor finds fourteen
 * views of the row under the given root and stores them in the row's fields. They are the avatar
 * and its frame, the name, the level, the content text and its containers, two arrow icons, the
 * send status, an SVGA animation view, the avatar widget and the enter notice. unbind nulls the
 * same fields.
 */
package com.dorvinia.cylavik.livebusiness.common.comment.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.LiveUserLevelLayout;
import com.dorvinia.cylavik.livebusiness.common.views.widget.CommentEnterNoticeView;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.views.widgets.AvatarWidgetView;
import com.opensource.svgaplayer.SVGAImageView;

/** The ButterKnife binding of LiveChatListItem's @BindView fields, as ButterKnife generates it. */
public class LiveChatListItem_ViewBinding implements Unbinder {
    /**
     * The bound row; it is null once unbind has run, which is how a second unbind is detected.
     */
    private LiveChatListItem target;

    @UiThread
    public LiveChatListItem_ViewBinding(LiveChatListItem target) {
        // The row is its own root, so its views are searched inside its own layout.
        this(target, target);
    }

    @UiThread
    public LiveChatListItem_ViewBinding(LiveChatListItem target, View source) {
        this.target = target;
        // Each lookup throws if the row's layout lacks that id or the view there is not of the
        // named class; the string names the field in that error.
        target.mUserIconView = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mUserIconView'", UserIconHollowImageView.class);
        target.mUserNameText = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameText'", TextView.class);
        target.mChatTopLayout = Utils.findRequiredViewAsType(source, R.id.ll_chat_top_layout, "field 'mChatTopLayout'", LinearLayout.class);
        target.mContentText = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentText'", TextView.class);
        // This field is bound to the view with id to_right_arrow and the next one to arrow;
        // changing either id in the layout means changing its line here.
        target.iconFontLeftArrow = Utils.findRequiredViewAsType(source, R.id.to_right_arrow, "field 'iconFontLeftArrow'", IconFontTextView.class);
        target.iconFontRightArrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'iconFontRightArrow'", IconFontTextView.class);
        target.mLiveUserLevelLayout = Utils.findRequiredViewAsType(source, R.id.ll_liveuserlevel_layout, "field 'mLiveUserLevelLayout'", LiveUserLevelLayout.class);
        target.mUserFrameLayoutView = Utils.findRequiredViewAsType(source, R.id.fl_chat_avatar_frame_cover, "field 'mUserFrameLayoutView'", FrameLayout.class);
        target.mContentLl = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mContentLl'", LinearLayout.class);
        target.innerMessageContainer = Utils.findRequiredViewAsType(source, R.id.ll_inner_message_container, "field 'innerMessageContainer'", LinearLayout.class);
        target.mSendStatusIftv = Utils.findRequiredViewAsType(source, R.id.iv_send_my_chat, "field 'mSendStatusIftv'", IconFontTextView.class);
        target.mLiveSvgaImageView = Utils.findRequiredViewAsType(source, R.id.live_chat_item_svga, "field 'mLiveSvgaImageView'", SVGAImageView.class);
        target.mAvatarWidgetView = Utils.findRequiredViewAsType(source, R.id.liveChatAvatarWidgetView, "field 'mAvatarWidgetView'", AvatarWidgetView.class);
        target.mCommentEnterNoticeView = Utils.findRequiredViewAsType(source, R.id.comment_enter_notice, "field 'mCommentEnterNoticeView'", CommentEnterNoticeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveChatListItem target = this.target;
        // The check comes before any clearing, so a second call fails at once instead of nulling
        // the fields of a row that is no longer bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Every field set in the constructor is nulled here, so a newly bound view needs a line in
        // both places.
        target.mUserIconView = null;
        target.mUserNameText = null;
        target.mChatTopLayout = null;
        target.mContentText = null;
        target.iconFontLeftArrow = null;
        target.iconFontRightArrow = null;
        target.mLiveUserLevelLayout = null;
        target.mUserFrameLayoutView = null;
        target.mContentLl = null;
        target.innerMessageContainer = null;
        target.mSendStatusIftv = null;
        target.mLiveSvgaImageView = null;
        target.mAvatarWidgetView = null;
        target.mCommentEnterNoticeView = null;
    }
}
