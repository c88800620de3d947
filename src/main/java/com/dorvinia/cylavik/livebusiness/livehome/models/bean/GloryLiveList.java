/*
 * Converts a glory live-list protobuf struct into a GloryLiveList bean. Its cards are handed to
 * GloryCard.from(List), and the title, type and count are copied when present.
 */
package com.dorvinia.cylavik.livebusiness.livehome.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;

import java.util.List;

public class GloryLiveList {
    public String gloryTitle;
    public List<GloryCard> gloryCards;
    public int gloryType;
    public int gloryLiveCardsCount;

    public static GloryLiveList from(ZalneRaBusiness.structPPGloryLiveList item) {
        MethodTracer.i(114743);
        GloryLiveList gloryLiveList = new GloryLiveList();
        if (item.hasGloryTitle()) {
            gloryLiveList.gloryTitle = item.getGloryTitle();
        }

        // gloryCards stays null, not an empty list, when the struct holds no cards, so readers
        // must null-check it. gloryLiveCardsCount comes from its own field, not from this list's
        // size.
        if (item.getGloryCardsList() != null && item.getGloryCardsCount() > 0) {
            gloryLiveList.gloryCards = GloryCard.from(item.getGloryCardsList());
        }

        if (item.hasGloryType()) {
            gloryLiveList.gloryType = item.getGloryType();
        }

        if (item.hasGloryLiveCardsCount()) {
            gloryLiveList.gloryLiveCardsCount = item.getGloryLiveCardsCount();
        }
        MethodTracer.o(114743);
        return gloryLiveList;
    }
}
