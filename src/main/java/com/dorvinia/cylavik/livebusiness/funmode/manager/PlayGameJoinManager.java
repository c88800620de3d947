package com.dorvinia.cylavik.livebusiness.funmode.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * The play-game seats' join states by user id: a seat that carries its join state stores it here,
 * and a seat that does not reads it back.
 */
public class PlayGameJoinManager {

    private static final PlayGameJoinManager INSTANCE = new PlayGameJoinManager();

    private final Map<Long, Boolean> joinStates = new HashMap<>();

    public static PlayGameJoinManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setJoinState(long userId, Boolean isJoin) {
        joinStates.put(userId, isJoin);
    }

    /** The stored join state, or null when none is stored for this user. */
    public synchronized Boolean getJoinState(long userId) {
        return joinStates.get(userId);
    }
}
