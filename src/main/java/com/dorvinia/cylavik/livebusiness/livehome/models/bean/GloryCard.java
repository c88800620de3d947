/*
 * Converts glory-card protobuf structs into plain GloryCard beans, one at a time or as a list. The
 * list overload runs the single-item converter on each element, so both paths copy fields the same
 * way.
 */
package com.dorvinia.cylavik.livebusiness.livehome.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.common.base.models.bean.BadgeImage;

import java.util.ArrayList;
import java.util.List;

public class GloryCard {
    // 封面
    public String cover;
    // 直播间 名称
    public String name;
    // 直播间 名誉
    public BadgeImage gloryIcon;
    // 直播间 在线人数
    public int onlinePeopleCount;
    // 直播间 id
    public long liveId;
    // 直播间 type
    public int gloryType;
    // 直播间 desc
    public String desc;


    /**
     * Copies a field only when the struct's has-check reports it present. An unset field keeps the
     * bean default: null for the strings and gloryIcon, 0 for the numbers. The icon is wrapped in
     * a new BadgeImage.
     */
    public static GloryCard from(ZalneRaBusiness.structPPGloryCard pbGloryCard) {
        MethodTracer.i(114741);
        GloryCard gloryCard = new GloryCard();
        if (pbGloryCard.hasCover()) {
            gloryCard.cover = pbGloryCard.getCover();
        }

        if (pbGloryCard.hasName()) {
            gloryCard.name = pbGloryCard.getName();
        }

        if (pbGloryCard.hasGloryIcon()) {
            gloryCard.gloryIcon = new BadgeImage(pbGloryCard.getGloryIcon());
        }

        if (pbGloryCard.hasOnlinePeopleCount()) {
            gloryCard.onlinePeopleCount = pbGloryCard.getOnlinePeopleCount();
        }

        if (pbGloryCard.hasLiveId()) {
            gloryCard.liveId = pbGloryCard.getLiveId();
        }

        if (pbGloryCard.hasGloryType()) {
            gloryCard.gloryType = pbGloryCard.getGloryType();
        }

        if (pbGloryCard.hasDesc()) {
            gloryCard.desc = pbGloryCard.getDesc();
        }
        MethodTracer.o(114741);
        return gloryCard;
    }


    /**
     * Returns a new ArrayList in input order, and an empty input gives an empty list. The input
     * itself must not be null, because the loop iterates it directly.
     */
    public static List<GloryCard> from(List<ZalneRaBusiness.structPPGloryCard> pbGloryCards) {
        MethodTracer.i(114742);
        List<GloryCard> gloryCards = new ArrayList<>();
        for (ZalneRaBusiness.structPPGloryCard pbCards : pbGloryCards) {
            gloryCards.add(from(pbCards));
        }
        MethodTracer.o(114742);
        return gloryCards;
    }
}
