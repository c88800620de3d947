package com.misalia.gamelibrary.module;

import java.util.List;

/**
 * The game list request (POST get_game_list) and its answer, as the game library sends and reads
 * them with Gson.
 */
public final class CFGameList {

    public static final class GameListReq {
        public int c_id;
        public String c_uid;
        public String token;
        public String version;
    }

    public static final class GameListRes {
        public int code;
        public String msg;
        public List<GameInfo> data;
    }

    /** One game: its id, icon, the zip of its local package (empty when it has none) and whether it shows in half a screen. */
    public static final class GameInfo {
        public int g_id;
        public String g_icon;
        public String g_zip_url = "";
        public int screen_half;
    }
}
