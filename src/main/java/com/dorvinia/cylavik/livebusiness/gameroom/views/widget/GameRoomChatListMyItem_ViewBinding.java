/*
 * Connects GameRoomChatListMyItem to its inflated layout: the constructor looks up four views by
 * id and stores them in the item's package-private fields, and unbind clears them again. The
 * item's ButterKnife.bind(this) call creates this binding with the item as both target and source.
 */
package com.dorvinia.cylavik.livebusiness.gameroom.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public class GameRoomChatListMyItem_ViewBinding implements Unbinder {
    private GameRoomChatListMyItem target;

    @UiThread
    public GameRoomChatListMyItem_ViewBinding(GameRoomChatListMyItem target) {
        this(target, target);
    }

    @UiThread
    public GameRoomChatListMyItem_ViewBinding(GameRoomChatListMyItem target, View source) {
        this.target = target;
        target.mContentText = Utils.findRequiredViewAsType(
                source, R.id.live_chat_content, "field 'mContentText'", TextView.class);
        target.mContentLl = Utils.findRequiredViewAsType(
                source, R.id.ll_content, "field 'mContentLl'", LinearLayout.class);
        target.mSendStatusIftv = Utils.findRequiredViewAsType(
                source, R.id.send_status_iftv, "field 'mSendStatusIftv'", IconFontTextView.class);
        target.innerMessageContainer = Utils.findRequiredViewAsType(
                source, R.id.innerMessageContainer, "field 'innerMessageContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(66044);
        GameRoomChatListMyItem target = this.target;
        // A second unbind finds the target already cleared and throws instead of nulling the
        // fields again.
        if (target == null) {
            IllegalStateException exp = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(66044);
            throw exp;
        }
        // Clears the target reference before the fields, so any later unbind fails the check
        // above.
        this.target = null;
        target.mContentText = null;
        target.mContentLl = null;
        target.mSendStatusIftv = null;
        target.innerMessageContainer = null;
        MethodTracer.o(66044);
    }
}
