/*
 * Converts a protobuf insertLiveCard message into a plain holder pairing a list position with a
 * simplified live card, copying each field only when the message marks it present.
 */
package com.dorvinia.cylavik.common.base.models.bean.voice;

import androidx.annotation.Nullable;

import com.dorvinia.cylavik.common.base.models.bean.live.SimpleLiveCard;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class InsertLiveCard {
    public int index;
    public SimpleLiveCard liveCard;

    @Nullable
    public static InsertLiveCard from(LZModelsPtlbuf.insertLiveCard protoInsertLiveCard) {
        InsertLiveCard insertLiveCard = new InsertLiveCard();
        // Absent fields keep Java defaults, so index is 0 and liveCard is null, and callers must
        // check liveCard before use.
        if (protoInsertLiveCard.hasIndex()) {
            insertLiveCard.index = protoInsertLiveCard.getIndex();
        }
        if (protoInsertLiveCard.hasLiveCard()) {
            insertLiveCard.liveCard = SimpleLiveCard.from(protoInsertLiveCard.getLiveCard());
        }
        return insertLiveCard;
    }

    @Override
    public String toString() {
        return "InsertLiveCard{" +
                "index=" + index +
                ", liveCard=" + liveCard +
                '}';
    }
}
