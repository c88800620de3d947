/*
 * Decodes gift count list reply bytes into a protobuf message and returns its rcode, or -1 when
 * the bytes are not a valid message.
 */
package com.zentezo.zalnera.live.service.roomGift.scene.gitcount;

import com.google.protobuf.InvalidProtocolBufferException;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

public class ITResponseLiveGiftCountList extends ITServerPacket {

    public LZLiveBusinessPtlbuf.ResponseLiveGiftCountList giftCountResponse;

    @Override
    public int parse(byte[] data) {
        MethodTracer.i(20705);
        try {
            // If parseFrom throws, this field is not assigned and keeps its earlier value, which
            // is null on a fresh packet.
            giftCountResponse = LZLiveBusinessPtlbuf.ResponseLiveGiftCountList.parseFrom(data);
            int rCode = giftCountResponse.getRcode();
            MethodTracer.o(20705);
            return rCode;
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        MethodTracer.o(20705);
        return -1;
    }
}
