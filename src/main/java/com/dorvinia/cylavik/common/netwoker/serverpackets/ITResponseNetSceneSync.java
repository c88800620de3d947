/*
 * Decodes a ResponseNetSceneSync reply. parse stores the message in responseProto and returns its
 * rcode, or returns -1 when the bytes are not a valid message.
 */
package com.dorvinia.cylavik.common.netwoker.serverpackets;

import com.google.protobuf.InvalidProtocolBufferException;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;
import com.dorvinia.cylavik.protocol.LZUserSyncPtlbuf;

public class ITResponseNetSceneSync extends ITServerPacket {

    public LZUserSyncPtlbuf.ResponseNetSceneSync responseProto;

    @Override
    public int parse(byte[] buffer) {
        MethodTracer.i(112496);
        try {
            // parseFrom throws before the assignment on bad input, so responseProto then keeps its
            // previous value.
            responseProto = LZUserSyncPtlbuf.ResponseNetSceneSync.parseFrom(buffer);
            int rcode = responseProto.getRcode();
            MethodTracer.o(112496);
            return rcode;
        } catch (InvalidProtocolBufferException e) {
            Logz.e(e);
            MethodTracer.o(112496);
            return -1;
        }
    }

}
