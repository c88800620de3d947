/*
 * Tracks comments being sent, keyed by comment id, in a pending map and a failed map. A comment is
 * added when sent. It is then either moved to the failed map by markCommentFailed or dropped on
 * success by removePendingComment. Whenever either call leaves nothing pending while a failure
 * remains, it posts ShowSendMessageAgainDialogEvent.
 */
package com.dorvinia.cylavik.livebusiness.mylive.managers;

import androidx.collection.ArrayMap;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.dorvinia.cylavik.livebusiness.mylive.base.events.ShowSendMessageAgainDialogEvent;

import org.greenrobot.eventbus.EventBus;

public class MyLiveSendMessageManager {
    private static volatile MyLiveSendMessageManager instance;
    private ArrayMap<Long, LiveComment> pendingComments = new ArrayMap<>(); //待发送的消息
    private ArrayMap<Long, LiveComment> failedComments = new ArrayMap<>(); //发送失败的消息

    public static MyLiveSendMessageManager getInstance() {
        MethodTracer.i(114896);
        if (null == instance) {
            synchronized (MyLiveSendMessageManager.class) {
                if (null == instance) {
                    instance = new MyLiveSendMessageManager();
                }
            }
        }
        MethodTracer.o(114896);
        return instance;
    }

    private MyLiveSendMessageManager() {

    }

    public void addPendingComment(LiveComment pendingComment) {
        MethodTracer.i(114897);
        pendingComments.put(pendingComment.id, pendingComment);
        MethodTracer.o(114897);
    }

    public void markCommentFailed(LiveComment comment) {
        MethodTracer.i(114898);
        pendingComments.remove(comment.id);
        failedComments.put(comment.id, comment);
        // Example: with 1 and 2 pending, failing 1 posts nothing because 2 is still pending.
        // Removing 2 then empties the pending map and posts the event.
        if (pendingComments.size() == 0 && failedComments.size() > 0) {
            EventBus.getDefault().post(new ShowSendMessageAgainDialogEvent());
        }
        MethodTracer.o(114898);
    }

    public void removePendingComment(LiveComment comment) {
        MethodTracer.i(114899);
        pendingComments.remove(comment.id);

        // Also runs for an id that was not pending, so a repeated call can post the event again
        // while failures remain.
        if (pendingComments.size() == 0 && failedComments.size() > 0) {
            EventBus.getDefault().post(new ShowSendMessageAgainDialogEvent());
        }
        MethodTracer.o(114899);
    }

    /**
     * Returns the map itself, so a caller's changes alter the manager's state.
     */
    public ArrayMap<Long, LiveComment> getFailedComments() {
        return failedComments;
    }

    public void clearFailedComments() {
        MethodTracer.i(114900);
        failedComments.clear();
        MethodTracer.o(114900);
    }

    public void clearAll() {
        MethodTracer.i(114901);
        pendingComments.clear();
        failedComments.clear();
        MethodTracer.o(114901);
    }
}
