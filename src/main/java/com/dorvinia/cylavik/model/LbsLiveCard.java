package com.dorvinia.cylavik.model;

import com.dorvinia.cylavik.common.base.models.bean.live.LiveCard;
import com.google.protobuf.ByteString;

/**
 * A live of the nearby (LBS) module's grid: the live, the place shown on its tag, and the card
 * fields that {@code views.ad.LbsLiveListItem} copies onto the {@code LiveMediaCard} it renders.
 */
public class LbsLiveCard {
    public int type;
    public LiveCard live;
    public String location;
    public String badgeText;
    public ByteString reportData;
}
