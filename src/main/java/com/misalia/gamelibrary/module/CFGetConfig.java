package com.misalia.gamelibrary.module;

/**
 * The SDK config answer (reqSDKConfig): whether the loading layer is hidden and how the game's
 * screen is laid out.
 */
public final class CFGetConfig {

    public static final class GetConfigRes {
        public int code;
        public String msg;
        public ConfigData data;
    }

    public static final class ConfigData {
        /** 0 shows the game's loading layer. */
        public int is_hide_loading;
        public ScreenConfig screen;
    }

    public static final class ScreenConfig {
        /** Whether the game page shows its close button. */
        public boolean is_open_close;
        /** The game's height as a share of the display's height. */
        public float scaling;
    }
}
