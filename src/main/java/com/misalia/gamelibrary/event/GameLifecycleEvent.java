package com.misalia.gamelibrary.event;

/**
 * Game lifecycle events that CFGameSDK.GameLifecycleApi posts and the game's web view passes on
 * to the game's script.
 */
public final class GameLifecycleEvent {

    /** Removes the player with this uid from the game. */
    public static final class KickOutPlayer {
        public final String uid;

        public KickOutPlayer(String uid) {
            this.uid = uid;
        }
    }

    /** Starts the game. */
    public static final class StartGame {
    }

    /** Turns the game's background music on or off. */
    public static final class GameBackgroundMusicSet {
        public final boolean mode;

        public GameBackgroundMusicSet(boolean mode) {
            this.mode = mode;
        }
    }

    /** Turns the game's sound effects on or off. */
    public static final class GameSoundSet {
        public final boolean mode;

        public GameSoundSet(boolean mode) {
            this.mode = mode;
        }
    }
}
