package com.zentezo.zalnera.live.component.roomChat.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * Starts hidden from every constructor and shows only while the unread count is positive.
 */
public class LiveChatNewMessageTipsView extends TextView {

    public LiveChatNewMessageTipsView(Context context) {
        super(context);
        hide();
    }

    private void hide(){
        MethodTracer.i(17946);
        this.setVisibility(GONE);
        MethodTracer.o(17946);
    }

    public void setUnreadCount(int unreadCount) {
        MethodTracer.i(17947);
        // Zero and negative counts hide the view and leave the old text in place.
        setVisibility(unreadCount <= 0 ? GONE : VISIBLE);
        if (unreadCount > 0) {
            String tips;
            // Counts above 99 show as "99+", so 100 and 5000 read the same.
            if (unreadCount > 99) {
                tips = String.format(getContext().getString(R.string.live_new_message_tips), "99+");
            } else {
                tips = String.format(getContext().getString(R.string.live_new_message_tips), String.valueOf(unreadCount));
            }
            setText(tips);
        }
        MethodTracer.o(17947);
    }

    public LiveChatNewMessageTipsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        hide();
    }
}
