package com.misalia.gamelibrary.module;

/**
 * A player state message from the game's script: the state, the player's uid and its data.
 */
public final class CFGameMsg {

    public static final class CFGameData {
        public String state;
        public String uid;
        public String data;
    }
}
