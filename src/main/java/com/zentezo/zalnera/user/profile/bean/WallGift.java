/*
 * Turns generated wall-gift messages into list-item beans for a multi-type adapter. Each field is
 * copied only when the message reports it present. The list converter stamps each gift with its
 * input index. A separate factory builds a synthetic "more" entry whose order value sits after
 * every converted gift.
 */
package com.zentezo.zalnera.user.profile.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean;

import java.util.ArrayList;
import java.util.List;

public class WallGift implements ItemBean {

    public int giftCount;
    public boolean isMoreEntrance;
    public String imageUrl;
    public String name;
    public long productId;
    public int serverOrder; // 列表中的顺序，按输入数据的下标自增
    public int giftValue;
    public boolean isHighValue;
    public String namedUserPortrait;
    public int namedUserSendCount;

    /**
     * Leaves serverOrder at 0 and isMoreEntrance false; only the list overload assigns a real
     * order.
     */
    public static WallGift from(ZalneRaBusiness.wallGift wallGift) {
        MethodTracer.i(34684);
        WallGift gift = new WallGift();
        if (wallGift.hasGiftCount()) {
            gift.giftCount = wallGift.getGiftCount();
        }
        if (wallGift.hasImageUrl()) {
            gift.imageUrl = wallGift.getImageUrl();
        }
        if (wallGift.hasName()) {
            gift.name = wallGift.getName();
        }
        if (wallGift.hasProductId()) {
            gift.productId = wallGift.getProductId();
        }
        if (wallGift.hasGiftValue()) {
            gift.giftValue = wallGift.getGiftValue();
        }
        if (wallGift.hasIsHighValue()) {
            gift.isHighValue = wallGift.getIsHighValue();
        }
        if (wallGift.hasNamedUserPortrait()) {
            gift.namedUserPortrait = wallGift.getNamedUserPortrait();
        }
        if (wallGift.hasNamedUserSendCount()) {
            gift.namedUserSendCount = wallGift.getNamedUserSendCount();
        }
        MethodTracer.o(34684);
        return gift;
    }

    /**
     * Builds an item with no gift data. Its serverOrder of Integer.MAX_VALUE is larger than any
     * index from the list converter (0 to size−1), so it compares as the last entry.
     */
    public static WallGift makeMoreEntrance() {
        MethodTracer.i(34683);
        WallGift gift = new WallGift();
        gift.isMoreEntrance = true;
        gift.serverOrder = Integer.MAX_VALUE;
        MethodTracer.o(34683);
        return gift;
    }

    public static List<WallGift> from(List<ZalneRaBusiness.wallGift> data) {
        MethodTracer.i(34685);
        List<WallGift> wallGifts = new ArrayList<>();
        // Null and empty input both give a new empty list rather than null, so callers can add the
        // "more" entry without a null check.
        if (data == null || data.isEmpty()) {
            MethodTracer.o(34685);
            return wallGifts;
        }
        for (int i = 0; i < data.size(); i++) {
            WallGift gift = WallGift.from(data.get(i));
            // Set after conversion so it overrides the default 0; for example, the third message
            // gets serverOrder 2.
            gift.serverOrder = i;
            wallGifts.add(gift);
        }
        MethodTracer.o(34685);
        return wallGifts;
    }
}
