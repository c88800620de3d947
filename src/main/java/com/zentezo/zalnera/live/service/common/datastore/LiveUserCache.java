package com.zentezo.zalnera.live.service.common.datastore;

import com.zalnera.common.bean.LiveUser;

import java.util.HashMap;
import java.util.Map;

/**
 * The live users of the room the app is in, by user id: seats, chat and user cards read them from
 * here ({@link #getCachedUser}) and put the users the room's data brings ({@link #putUser}); leaving
 * the room clears it. It also keeps each user's VIP card style ("avatarBg$cardBg") as the user card
 * last received it.
 */
public class LiveUserCache {

    private static final LiveUserCache INSTANCE = new LiveUserCache();

    private final Map<Long, LiveUser> users = new HashMap<>();
    private final Map<Long, String> vipCardStyles = new HashMap<>();

    public static LiveUserCache getInstance() {
        return INSTANCE;
    }

    /** The cached user of this id, or null when the room has not brought it. */
    public synchronized LiveUser getCachedUser(long userId) {
        return users.get(userId);
    }

    /** Same as {@link #getCachedUser}: the user as the cache holds it. */
    public LiveUser getUser(long userId) {
        return getCachedUser(userId);
    }

    /** Keeps the user under its id, replacing the one held before; a null user is ignored. */
    public synchronized void putUser(LiveUser user) {
        if (user != null) {
            users.put(user.id, user);
        }
    }

    public synchronized void clear() {
        users.clear();
        vipCardStyles.clear();
    }

    public synchronized String getVipCardStyle(long userId) {
        return vipCardStyles.get(userId);
    }

    /** Stores the style; true when it differs from the one held before. */
    public synchronized boolean updateVipCardStyle(long userId, String style) {
        String old = vipCardStyles.put(userId, style);
        return old == null ? style != null : !old.equals(style);
    }
}
