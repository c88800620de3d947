/*
 * Parses the response bytes into ResponseGetUsersWidget and keeps the result in message. It
 * returns the server's rcode, or -1 after logging if parsing throws.
 */
package com.zentezo.zalnera.live.service.common.network;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.games.protocol.LZGamePtlbuf;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;

/**
 * Description: response of the users widget request
 */
public class ITResponseGetUsersWidget extends ITServerPacket<LZGamePtlbuf.ResponseGetUsersWidget> {
    @Override
    public int parse(byte[] data) {
        MethodTracer.i(19984);
        LZGamePtlbuf.ResponseGetUsersWidget response;
        try {
            // message is assigned before rcode is read, so the parsed response can be read from
            // the packet; if parsing fails, message keeps whatever it held before.
            message = response = LZGamePtlbuf.ResponseGetUsersWidget.parseFrom(data);
        } catch (Exception e) {
            Logz.e(e);
            // The tracer exit mark is closed here too, so the early return still pairs with the
            // entry mark.
            MethodTracer.o(19984);
            return -1;
        }
        int rcode = response.getRcode();
        MethodTracer.o(19984);
        return rcode;
    }
}
