/*
 * Binds the views of one chat list item, including its icons, text, medal row, animation and
 * avatar widgets and two view stubs, into the item's fields, and later clears them. The
 * two-argument constructor finds each view by id in source and checks its type. unbind releases
 * every field and may run only once per binding.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.widget.LiveMedalLayout;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.views.widgets.AvatarWidgetView;
import com.dorvinia.cylavik.svga.widget.LtSvgaImageView;

public class LiveChatListItem_ViewBinding implements Unbinder {
    private LiveChatListItem target;

    @UiThread
    public LiveChatListItem_ViewBinding(LiveChatListItem target) {
        // Uses the item as its own source, so all ids must be found inside the item's own view
        // tree.
        this(target, target);
    }

    @UiThread
    public LiveChatListItem_ViewBinding(LiveChatListItem target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mUserIconView = Utils.findRequiredViewAsType(source, R.id.live_chat_user_icon, "field 'mUserIconView'", UserIconHollowImageView.class);
        target.mUserFrameLayoutView = Utils.findRequiredViewAsType(source, R.id.live_frame_chat_user_icon, "field 'mUserFrameLayoutView'", FrameLayout.class);
        target.mContentText = Utils.findRequiredViewAsType(source, R.id.live_chat_content, "field 'mContentText'", TextView.class);
        target.mContentLl = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mContentLl'", LinearLayout.class);
        target.mChatTopLayout = Utils.findRequiredViewAsType(source, R.id.live_chat_top_layout, "field 'mChatTopLayout'", LiveMedalLayout.class);
        target.mSendStatusIftv = Utils.findRequiredViewAsType(source, R.id.send_status_iftv, "field 'mSendStatusIftv'", IconFontTextView.class);
        target.iconFontLeftArrow = Utils.findRequiredViewAsType(source, R.id.iconFontLeftArrow, "field 'iconFontLeftArrow'", IconFontTextView.class);
        target.iconFontRightArrow = Utils.findRequiredViewAsType(source, R.id.iconFontRightArrow, "field 'iconFontRightArrow'", IconFontTextView.class);
        target.innerMessageContainer = Utils.findRequiredViewAsType(source, R.id.innerMessageContainer, "field 'innerMessageContainer'", LinearLayout.class);
        target.mLiveSvgaImageView = Utils.findRequiredViewAsType(source, R.id.live_chat_svga_image, "field 'mLiveSvgaImageView'", LtSvgaImageView.class);
        target.mAvatarWidgetView = Utils.findRequiredViewAsType(source, R.id.live_chat_avatar_widgetview, "field 'mAvatarWidgetView'", AvatarWidgetView.class);
        target.mLiveEnterRoomNoticeView = Utils.findRequiredViewAsType(source, R.id.rl_enter_room_notice, "field 'mLiveEnterRoomNoticeView'", LiveEnterRoomNoticeView.class);
        target.mChatInteractView = Utils.findRequiredViewAsType(source, R.id.chat_interact_view, "field 'mChatInteractView'", ChatInteractView.class);
        // The two stubs are bound as ViewStub objects and are not inflated here, so their content
        // views stay unbound.
        target.viewStubGreetEmotion = Utils.findRequiredViewAsType(source, R.id.view_stub_greet_emotion, "field 'viewStubGreetEmotion'", ViewStub.class);
        target.viewStubRoomBulletin = Utils.findRequiredViewAsType(source, R.id.view_stub_room_bulletin, "field 'viewStubRoomBulletin'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(109972);
        LiveChatListItem target = this.target;
        // A null target means unbind has already run, so a repeat call fails instead of silently
        // doing nothing.
        if (target == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(109972);
            throw illegalStateException;
        }
        // Clears the target before nulling the fields, so even if later steps fail, a second
        // unbind is still refused.
        this.target = null;

        // Nulls all fifteen bound fields, so the item no longer holds its views after unbind.
        target.mUserIconView = null;
        target.mUserFrameLayoutView = null;
        target.mContentText = null;
        target.mContentLl = null;
        target.mChatTopLayout = null;
        target.mSendStatusIftv = null;
        target.iconFontLeftArrow = null;
        target.iconFontRightArrow = null;
        target.innerMessageContainer = null;
        target.mLiveSvgaImageView = null;
        target.mAvatarWidgetView = null;
        target.mLiveEnterRoomNoticeView = null;
        target.mChatInteractView = null;
        target.viewStubGreetEmotion = null;
        target.viewStubRoomBulletin = null;
        MethodTracer.o(109972);
    }
}
