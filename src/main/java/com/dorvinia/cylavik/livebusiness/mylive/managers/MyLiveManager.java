package com.dorvinia.cylavik.livebusiness.mylive.managers;

import androidx.collection.ArrayMap;

import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;

/**
 * The room's local state of the user's own live: the comments the user wrote that failed to send,
 * by their local id, until they are sent again or dropped.
 */
public class MyLiveManager {

    private static final MyLiveManager instance = new MyLiveManager();

    private final ArrayMap<Long, LiveComment> localIdCommentMap = new ArrayMap<>();

    public static MyLiveManager getInstance() {
        return instance;
    }

    public ArrayMap<Long, LiveComment> getLocalIdCommentMap() {
        return localIdCommentMap;
    }

    /** Keeps a comment that failed to send, under its local id. */
    public void putLocalComment(LiveComment comment) {
        localIdCommentMap.put(comment.uuId, comment);
    }

    public void clearLocalComments() {
        localIdCommentMap.clear();
    }
}
