/*
 * Parses the user-widget reply bytes into the protobuf message and returns the message's rcode as
 * the parse result.
 */
package com.dorvinia.cylavik.livebusiness.liveavatarwidget.models.network.serverpackets;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.games.protocol.LZGamePtlbuf;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;

public class ITResponseGetUsersWidget extends ITServerPacket<LZGamePtlbuf.ResponseGetUsersWidget> {

    @Override
    public int parse(byte[] data) {
        MethodTracer.i(114696);
        // -1 is returned when parseFrom throws; the exception is logged, and message keeps
        // whatever it held before.
        int rCode=  -1;
        try {
            // The parsed message is kept in message even when rCode is later read from it.
            LZGamePtlbuf.ResponseGetUsersWidget response = LZGamePtlbuf.ResponseGetUsersWidget.parseFrom(data);
            message = response;
            if (response != null) {
                rCode= response.getRcode();
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(114696);
        return rCode;
    }
}
