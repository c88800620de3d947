package com.zentezo.seal.sud.state;

/**
 * The data of the SUD game's common state callbacks (mg_common_*), as the game sends it in
 * dataJson; read with Gson.
 */
public class SudGIPMGState {

    /** mg_common_player_in: a player joined (isIn) or left; reason 1 with kickUID: kicked out. */
    public static class MGCommonPlayerIn {
        public boolean isIn;
        public int reason;
        public String kickUID;
    }

    /** mg_common_player_ready. */
    public static class MGCommonPlayerReady {
        public boolean isReady;
    }

    /** mg_common_player_playing: the player plays in round gameRoundId. */
    public static class MGCommonPlayerPlaying {
        public boolean isPlaying;
        public String gameRoundId;
    }

    /** mg_common_self_headphone: the game wants the other players' audio on or off. */
    public static class MGCommonSelfHeadphone {
        public boolean isOn;
    }

    /** mg_common_self_microphone: the game wants the player's microphone on or off. */
    public static class MGCommonSelfMicrophone {
        public boolean isOn;
    }

    /** mg_common_game_create_order: an in-game order of value from fromUid to toUid. */
    public static class MGCommonGameCreateOrder {
        public String cmd;
        public String fromUid;
        public String toUid;
        public long value;
        public String payload;
    }
}
