package com.zentezo.zalnera.live.service.common.datastore;

import com.dordalio.protocol.liveroom.model.structPPSimpleLiveInfo;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The live rooms the app has seen, by live id: the room screen, the home's reports and the live
 * services read them ({@link #getLive}); a started live ({@link #putLive}), a room's simple info
 * ({@link #updateSimpleLive}), the live state pushes ({@link #updateState}) and the synced
 * properties ({@link #updateProperties}) keep them; with each user's latest live
 * ({@link #putUserLive}). It also holds the text that a room's main data request sends, until the
 * room is left ({@link #removeText}).
 */
public class LiveCache {

    public static final LiveCache instance = new LiveCache();

    private final Map<Long, Live> lives = new HashMap<>();

    /** Each user's latest live id, as the user's latest live answer gives it. */
    private final Map<Long, Long> userLives = new HashMap<>();

    public static LiveCache getInstance() {
        return instance;
    }

    /** The cached live of this id, or null when none is held. */
    public synchronized Live getLive(long liveId) {
        return lives.get(liveId);
    }

    /** Keeps the live under its id, replacing the one held before; a null live is ignored. */
    public synchronized void putLive(Live live) {
        if (live != null) {
            lives.put(live.id, live);
        }
    }

    /** Forgets the live of this id (the room screen drops the room it leaves or opens afresh). */
    public synchronized void remove(long liveId) {
        lives.remove(liveId);
    }

    /** Keeps the protocol room under its id, taking its fields into the live held for it. */
    public synchronized void putProtoLive(LZModelsPtlbuf.live live) {
        liveOf(live.getId()).copyWithProtoBufLive(live);
    }

    /** The live held for this id, created (with only its id) when none is held yet. */
    private Live liveOf(long liveId) {
        Live live = lives.get(liveId);
        if (live == null) {
            live = new Live();
            live.id = liveId;
            lives.put(liveId, live);
        }
        return live;
    }

    /** Keeps the room's name under its live id; an info without a live id is ignored. */
    public synchronized void updateSimpleLive(structPPSimpleLiveInfo info) {
        if (info == null || info.liveId == null) {
            return;
        }
        Live live = liveOf(info.liveId);
        if (info.name != null) {
            live.name = info.name;
        }
    }

    /** Sets the state of the cached live; true when the live is held and its state changed. */
    public synchronized boolean updateState(long liveId, int state) {
        Live live = lives.get(liveId);
        if (live == null || live.state == state) {
            return false;
        }
        live.state = state;
        return true;
    }

    /**
     * Applies each synced {@code LZModelsPtlbuf.liveProperty} (name, state, listeners, start and end
     * time) to the live it names.
     */
    public synchronized void updateProperties(List properties) {
        if (properties == null) {
            return;
        }
        for (Object item : properties) {
            if (!(item instanceof LZModelsPtlbuf.liveProperty)) {
                continue;
            }
            LZModelsPtlbuf.liveProperty property = (LZModelsPtlbuf.liveProperty) item;
            Live live = liveOf(property.getId());
            if (property.getName() != null && !property.getName().isEmpty()) {
                live.name = property.getName();
            }
            live.state = property.getState();
            live.totalListeners = property.getTotalListeners();
            live.startTime = property.getStartTime();
            live.endTime = property.getEndTime();
        }
    }

    /**
     * The user's latest live id: the one kept by {@link #putUserLive}, else a cached live the user
     * hosts, else 0.
     */
    public synchronized Long getValue(long userId) {
        Long liveId = userLives.get(userId);
        if (liveId != null) {
            return liveId;
        }
        for (Live live : lives.values()) {
            if (live.jockey == userId) {
                return live.id;
            }
        }
        return 0L;
    }

    /** Keeps the protocol room as the user's latest live (the room itself with {@link #putProtoLive}). */
    public synchronized void putUserLive(long userId, LZModelsPtlbuf.live live) {
        userLives.put(userId, live.getId());
    }

    /** Forgets the user's latest live, before a new answer keeps one. */
    public synchronized void removeUserLive(long userId) {
        userLives.remove(userId);
    }

    /**
     * The text the room's main data request sends: no caller stores one, so it is always empty (a
     * store of texts comes with the first writer).
     */
    public String getText(long liveId) {
        return "";
    }

    /** Nothing to forget while no text is stored (see getText). */
    public void removeText(long liveId) {
    }
}
