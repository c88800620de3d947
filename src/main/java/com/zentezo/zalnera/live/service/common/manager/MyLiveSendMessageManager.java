/*
 * A lazily created singleton that keeps this user's sent live comments in a map keyed by comment
 * id, plus a separate map of pending comments that callers read and fill directly. clearAll
 * empties both maps, while clearPendingComments empties only the pending one.
 */
package com.zentezo.zalnera.live.service.common.manager;

import androidx.collection.ArrayMap;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;

public class MyLiveSendMessageManager {


    private static volatile MyLiveSendMessageManager instance;

    private ArrayMap commentsById = new ArrayMap();
    private ArrayMap pendingComments = new ArrayMap();

    private MyLiveSendMessageManager() {
    }

    /**
     * Double-checked locking on the volatile field, so only one instance is ever built.
     */
    public static MyLiveSendMessageManager getInstance() {
        MethodTracer.i(19842);
        if (instance == null) {
            synchronized (MyLiveSendMessageManager.class) {
                if (instance == null) {
                    instance = new MyLiveSendMessageManager();
                }
            }
        }
        MethodTracer.o(19842);
        return instance;
    }

    public void addComment(LiveComment comment) {
        MethodTracer.i(19843);
        // A comment whose id is already stored replaces the earlier entry.
        commentsById.put(comment.id, comment);
        MethodTracer.o(19843);
    }

    /**
     * Returns the map itself, so callers' changes show up in this manager.
     */
    public ArrayMap getPendingComments() {
        return pendingComments;
    }

    public void clearAll() {
        MethodTracer.i(19847);
        commentsById.clear();
        pendingComments.clear();
        MethodTracer.o(19847);
    }

    public void clearPendingComments() {
        MethodTracer.i(19846);
        pendingComments.clear();
        MethodTracer.o(19846);
    }
}
