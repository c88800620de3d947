package com.dorvinia.cylavik.livebusiness.common.models.bean;

/**
 * Fixed settings of the live room.
 */
public class LiveConfig {

    /**
     * How long (ms) a listener stays in a room after its live ended before the room asks for the
     * latest live again (the room then may have started anew).
     */
    public static final long LIVE_STATUS_DID_BECOME_END_STAY_DURATION = 60 * 1000L;
}
