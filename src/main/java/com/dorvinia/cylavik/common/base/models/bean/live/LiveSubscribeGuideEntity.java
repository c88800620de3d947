package com.dorvinia.cylavik.common.base.models.bean.live;

import java.util.List;

/**
 * The "liveSubscribeGuide" section of the server config, as ServerConfig parses it with Gson: the
 * live room's follow prompts in the chat (commentGuide) and on leaving the room (exitGuide).
 */
public class LiveSubscribeGuideEntity {
    public CommentGuide commentGuide;
    public ExitGuide exitGuide;

    /** The chat's follow prompts: at which listen ticks they show and their texts. */
    public static class CommentGuide {
        public CommentGuideListenDurationEntity listenDuration;

        public CommentGuideListenDurationEntity getListenDuration() {
            return listenDuration;
        }
    }

    /** The prompt on leaving a room: after listening long enough, or after paying (a gift). */
    public static class ExitGuide {
        public ListenDuration listenDuration;
        public AfterPay afterPay;
    }

    /** Minutes of listening before the exit prompt shows, and its texts. */
    public static class ListenDuration {
        public int minTime;
        public List<String> hints;
    }

    /** The exit prompt's texts after the user paid in the room. */
    public static class AfterPay {
        public List<String> hints;
    }
}
