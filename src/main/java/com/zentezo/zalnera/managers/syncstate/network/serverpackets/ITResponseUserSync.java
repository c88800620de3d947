/*
 * Decodes a user sync response from raw bytes into the responseUserSync message and returns that
 * message's rcode, so the caller gets the server's result code directly.
 */
package com.zentezo.zalnera.managers.syncstate.network.serverpackets;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;

public class ITResponseUserSync extends ITServerPacket {

    public ZalneRaBusiness.ResponseUserSync responseUserSync;

    @Override
    public int parse(byte[] data) {
        MethodTracer.i(559);
        try {
            responseUserSync = ZalneRaBusiness.ResponseUserSync.parseFrom(data);
            int i = responseUserSync.getRcode();
            MethodTracer.o(559);
            return i;
        } catch (Exception e) {
            Logz.e(e);
        }
        // Reached only when decoding throws; -1 is returned and responseUserSync keeps whatever
        // value it held before.
        MethodTracer.o(559);
        return -1;
    }
}
