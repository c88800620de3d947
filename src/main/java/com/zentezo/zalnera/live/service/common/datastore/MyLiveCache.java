package com.zentezo.zalnera.live.service.common.datastore;

import com.dorvinia.cylavik.livebusiness.mylive.models.bean.MyLive;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's own lives by live id (the opened live, the my-lives answer), for the engine's channel
 * join and the live info pages: {@link #putMyLive}, {@link #putProtoMyLive}, {@link #getMyLive}.
 */
public class MyLiveCache {

    private static final MyLiveCache instance = new MyLiveCache();

    private final Map<Long, MyLive> myLives = new HashMap<>();

    public static MyLiveCache getInstance() {
        return instance;
    }

    /** The own live of this id, or null when none is held. */
    public synchronized MyLive getMyLive(long liveId) {
        return myLives.get(liveId);
    }

    /** Keeps the own live under its room's id; one without a room is ignored. */
    public synchronized void putMyLive(MyLive myLive) {
        if (myLive != null && myLive.live != null) {
            myLives.put(myLive.live.id, myLive);
        }
    }

    /** Same as {@link #putMyLive}. */
    public void addMyLive(MyLive myLive) {
        putMyLive(myLive);
    }

    /** Keeps the own live of a protocol answer. */
    public void putProtoMyLive(LZModelsPtlbuf.myLive myLive) {
        putMyLive(new MyLive(myLive));
    }
}
