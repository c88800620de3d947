package com.dorvinia.cylavik.common.base.models.bean.live;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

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

    public LiveCard(LZModelsPtlbuf.liveCard card) {
        id = card.getId();
        name = card.getName();
        image = card.getImage();
        state = card.getState();
        totalListeners = card.getTotalListeners();
        startTime = card.getStartTime();
        endTime = card.getEndTime();
    }
}
