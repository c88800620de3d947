/*
 * Converts a ZalneRaBusiness.ResponsePPSearch message into a plain holder of user results,
 * live-room results, their totals and a last-page flag. The static from method copies an optional
 * scalar field only when the message reports it as present, so absent totals and the flag stay at
 * zero. Users go through PPUserPlus.copyFrom, while each live card is built field by field from
 * its message. Callers then read the public fields directly, and isLastPage turns the stored int
 * into a boolean.
 */
package com.zentezo.zalnera.search.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.common.base.models.bean.PPUserPlus;
import com.dorvinia.cylavik.common.base.models.bean.live.SimpleLiveCard;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.ArrayList;
import java.util.List;

public class PPSearchRsp {
    public int userTotal;
    public int liveRoomTotal;
    public List<PPUserPlus> users;
    public List<SimpleLiveCard> liveRooms;
    /**
     * Kept as the raw int from the message. Only the value 1 counts as the last page, so 0 or any
     * other value means more pages follow.
     */
    public int isLastPage;

    public boolean isLastPage() {
        return isLastPage == 1;
    }

    /**
     * Always returns a new object. With a null response every field keeps its default, so users
     * and liveRooms stay null rather than empty. With a non-null response both lists are set, and
     * each is empty when the message carries no entries.
     */
    public static PPSearchRsp from(ZalneRaBusiness.ResponsePPSearch response) {
        MethodTracer.i(35698);
        PPSearchRsp feeds = new PPSearchRsp();
        if (response != null) {
            if (response.hasIsLastPage()) {
                feeds.isLastPage = response.getIsLastPage();
            }
            if (response.hasUserTotal()) {
                feeds.userTotal = response.getUserTotal();
            }
            if (response.hasLiveRoomTotal()) {
                feeds.liveRoomTotal = response.getLiveRoomTotal();
            }
            List<PPUserPlus> users = new ArrayList<PPUserPlus>();
            // The count is only logged here. The size check below is what decides whether any
            // users are copied.
            Logz.d("parser ppSearch,users:%d", response.getUsersCount());
            if (response.getUsersList() != null && response.getUsersList().size() > 0) {
                for (ZalneRaBusiness.ppUserPlus user : response.getUsersList()) {
                    users.add(PPUserPlus.copyFrom(user));
                }
            }

            List<SimpleLiveCard> liveCards = new ArrayList<>();
            Logz.d("parser ppSearch,rooms:%d", response.getLiveRoomsCount());
            if (response.getLiveRoomsList() != null && response.getLiveRoomsList().size() > 0) {
                for (ZalneRaBusiness.structLZPPSimpleLiveCard simpleLiveCard : response.getLiveRoomsList()) {
                    // Each card field is copied only when its has method reports it as set. Unset
                    // fields keep whatever SimpleLiveCard initialises them to, so a card can be
                    // partly filled.
                    SimpleLiveCard liveCard = new SimpleLiveCard();
                    if (simpleLiveCard.hasImage()) {
                        liveCard.image = simpleLiveCard.getImage();
                    }
                    if (simpleLiveCard.hasName()) {
                        liveCard.name = simpleLiveCard.getName();
                    }
                    if (simpleLiveCard.hasState()) {
                        liveCard.state = simpleLiveCard.getState();
                    }
                    if (simpleLiveCard.hasLiveId()) {
                        liveCard.liveId = simpleLiveCard.getLiveId();
                    }
                    if (simpleLiveCard.hasTotalListeners()) {
                        liveCard.totalListeners = simpleLiveCard.getTotalListeners();
                    }
                    if (simpleLiveCard.hasWaveBand()) {
                        liveCard.waveBand = simpleLiveCard.getWaveBand();
                    }
                    if (simpleLiveCard.hasPreviewTime()) {
                        liveCard.previewTime = simpleLiveCard.getPreviewTime();
                    }
                    liveCards.add(liveCard);
                }
            }
            // Both lists are assigned inside the null check, which is why a null response leaves
            // them null instead of empty.
            feeds.users = users;
            feeds.liveRooms = liveCards;
        }
        MethodTracer.o(35698);
        return feeds;
    }

}
