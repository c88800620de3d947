package com.dorvinia.cylavik.livebusiness.mylive.managers;

import androidx.collection.ArrayMap;

import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;

import com.dorvinia.cylavik.livebusiness.mylive.models.bean.MyLive;

/**
 * The room's local state of the user's own live: the live that opening it set (its id and host),
 * and the comments the user wrote that failed to send, by their local id, until they are sent
 * again or dropped.
 */
public class MyLiveManager {

    private static final MyLiveManager instance = new MyLiveManager();

    private final ArrayMap<Long, LiveComment> localIdCommentMap = new ArrayMap<>();
    private MyLive myLive;

    public static MyLiveManager getInstance() {
        return instance;
    }

    public void setMyLive(MyLive myLive) {
        this.myLive = myLive;
    }

    /** The own live's id; 0 before a live is set. */
    public long getLiveId() {
        return myLive != null && myLive.live != null ? myLive.live.id : 0;
    }

    /** The own live's host (jockey) id; 0 before a live is set. */
    public long getJockeyId() {
        return myLive != null && myLive.live != null ? myLive.live.jockey : 0;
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
