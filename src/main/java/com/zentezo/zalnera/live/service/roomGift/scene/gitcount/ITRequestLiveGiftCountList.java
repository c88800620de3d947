/*
 * Serializes the gift count list request into its protobuf form, with the common head and an
 * optional room id.
 */
package com.zentezo.zalnera.live.service.roomGift.scene.gitcount;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

public class ITRequestLiveGiftCountList extends ITClientPacket{
    public String liveId;

    @Override

    public byte[] serialize() {
        MethodTracer.i(20704);
        LZLiveBusinessPtlbuf.RequestLiveGiftCountList.Builder builder = LZLiveBusinessPtlbuf.RequestLiveGiftCountList.newBuilder();
        builder.setHead(getHead());
        // Protobuf builder setters reject null, so a missing room id leaves the field unset rather
        // than throwing.
        if (liveId != null) {
            builder.setLiveId(liveId);
        }
        byte[] bytes = builder.build().toByteArray();
        MethodTracer.o(20704);
        return bytes;
    }
}
