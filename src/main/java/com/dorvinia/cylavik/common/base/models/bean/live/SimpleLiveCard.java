package com.dorvinia.cylavik.common.base.models.bean.live;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import me.drakeet.multitype.Item;

/**
 * 小卡: a live room as the search and inserted-card lists show it (cover image, name, state,
 * listener count, wave band, preview time, jockey). Written from its callers: the search
 * response fills the fields one by one, the inserted cards copy them with {@link #from}.
 */
public class SimpleLiveCard implements Item {
    public long liveId;
    public String name;
    public String image;
    public int state;
    public String totalListeners;
    public String waveBand;
    public long previewTime;
    public long jockeyId;
    public String jockeyName;

    /** A field the message lacks keeps the bean's default. */
    public static SimpleLiveCard from(LZModelsPtlbuf.simpleLiveCard card) {
        SimpleLiveCard simpleLiveCard = new SimpleLiveCard();
        if (card.hasLiveId()) {
            simpleLiveCard.liveId = card.getLiveId();
        }
        if (card.hasName()) {
            simpleLiveCard.name = card.getName();
        }
        if (card.hasImage()) {
            simpleLiveCard.image = card.getImage();
        }
        if (card.hasState()) {
            simpleLiveCard.state = card.getState();
        }
        if (card.hasTotalListeners()) {
            simpleLiveCard.totalListeners = card.getTotalListeners();
        }
        if (card.hasWaveBand()) {
            simpleLiveCard.waveBand = card.getWaveBand();
        }
        if (card.hasPreviewTime()) {
            simpleLiveCard.previewTime = card.getPreviewTime();
        }
        if (card.hasJockeyId()) {
            simpleLiveCard.jockeyId = card.getJockeyId();
        }
        if (card.hasJockeyName()) {
            simpleLiveCard.jockeyName = card.getJockeyName();
        }
        return simpleLiveCard;
    }

    @Override
    public String toString() {
        return "SimpleLiveCard{liveId=" + liveId + ", name=" + name + ", state=" + state + '}';
    }
}
