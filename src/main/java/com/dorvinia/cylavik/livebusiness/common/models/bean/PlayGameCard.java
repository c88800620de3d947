/*
 * Card for a live room in which a game is played, built by from() from a ZalneRaBusiness
 * playGameCard message, together with two display colors.
 */
package com.dorvinia.cylavik.livebusiness.common.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.livebusiness.common.utils.CardColorUtils;

public class PlayGameCard {

    public long liveId;
    public String cover;
    public String name;
    public String gameName;
    public int onlinePeople;

    public int coverColor;
    public int gameCoverColor;

    /**
     * A null model still yields a card, with liveId and onlinePeople at 0 and the strings null.
     * Otherwise only present fields are copied.
     */
    public static PlayGameCard from(ZalneRaBusiness.playGameCard model) {
        MethodTracer.i(98103);
        PlayGameCard card = new PlayGameCard();
        if (model != null) {
            if (model.hasCover()) card.cover = model.getCover();
            if (model.hasLiveId()) card.liveId = model.getLiveId();
            if (model.hasName()) card.name = model.getName();
            if (model.hasGameName()) card.gameName = model.getGameName();
            if (model.hasOnlinePeople()) card.onlinePeople = model.getOnlinePeople();
        }
        // The colors are taken from CardColorUtils on every call, even for a null model, so every
        // card gets both colors whatever the message holds.
        card.coverColor = CardColorUtils.getCoverColor();
        card.gameCoverColor = CardColorUtils.getGameCoverColor();
        MethodTracer.o(98103);
        return card;
    }
}
