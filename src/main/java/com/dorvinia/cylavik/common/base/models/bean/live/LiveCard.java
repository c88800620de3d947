package com.dorvinia.cylavik.common.base.models.bean.live;

import com.dorvinia.cylavik.common.base.models.bean.ProgramTag;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.List;

/**
 * A user's live card as the host keeps it in its cache.
 */
public class LiveCard {
    public long id;
    public String name;
    public String image;
    public int state;
    public int totalListeners;
    public long startTime;
    public long endTime;
    /** The jockey's name, as the cards show it. */
    public String jockey;
    public List<ProgramTag> tags;

    public LiveCard(LZModelsPtlbuf.liveCard card) {
        id = card.getId();
        name = card.getName();
        image = card.getImage();
        state = card.getState();
        totalListeners = card.getTotalListeners();
        startTime = card.getStartTime();
        endTime = card.getEndTime();
    }

    /** The key under which the views of this live's card hear that it changed. */
    public static String notificationKey(long liveId) {
        return "live_card_" + liveId;
    }
}
