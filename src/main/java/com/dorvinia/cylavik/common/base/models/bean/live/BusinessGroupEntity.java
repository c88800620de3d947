package com.dorvinia.cylavik.common.base.models.bean.live;

/**
 * The "businessGroup" section of the server config, as ServerConfig parses it with Gson.
 */
public class BusinessGroupEntity {
    /** The live room's part (the knot's room and chat read it). */
    public Live live;

    public static class Live {
        /** The A/B test that picks the chat's follow guide: 0 the simple row, else the card. */
        public int guideUITestId;
        /** The text of the chat's enter-room notice. */
        public String enterRoomText;
    }
}
