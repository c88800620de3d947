package com.zentezo.zalnera.live.service.common.bean;

import com.dorvinia.cylavik.common.base.models.bean.live.LiveCard;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

/**
 * A room like the one just left, as the finish dialog recommends it: its card and the badge text on
 * it.
 */
public class LiveSimilarLiveCard {
    public LiveCard liveCard;
    public String badgeText;

    public LiveSimilarLiveCard(LZModelsPtlbuf.structPPSimilarLiveCard card) {
        if (card.hasLiveCard()) {
            liveCard = new LiveCard(card.getLiveCard());
        }
        badgeText = card.getBadgeText();
    }
}
