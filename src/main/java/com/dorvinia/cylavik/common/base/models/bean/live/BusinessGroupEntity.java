package com.dorvinia.cylavik.common.base.models.bean.live;

/**
 * The "businessGroup" section of the server config, as ServerConfig parses it with Gson (fields under
 * their JSON keys).
 */
public class BusinessGroupEntity {
    /** The live room's part ("live"), null when the config has none. */
    public LiveEntity live;

    public static class LiveEntity {
        /** The text of the chat's enter-room message. */
        public String enterRoomText;
        /** The A/B test that picks the chat's follow guide: 0 the simple row, else the card. */
        public int guideUITestId;
    }
}
