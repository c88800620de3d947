/*
 * Decodes a wallet sync response from raw bytes into the responseWalletSync message and returns
 * that message's rcode, so the caller gets the server's result code directly.
 */
package com.zentezo.zalnera.managers.syncstate.network.serverpackets;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;

public class ITResponseWalletSync extends ITServerPacket {

    public ZalneRaBusiness.ResponseWalletSync responseWalletSync;

    @Override
    public int parse(byte[] data) {
        MethodTracer.i(560);
        try {
            responseWalletSync = ZalneRaBusiness.ResponseWalletSync.parseFrom(data);
            int i = responseWalletSync.getRcode();
            MethodTracer.o(560);
            return i;
        } catch (Exception e) {
            Logz.e(e);
        }
        // Reached only when decoding throws; -1 is returned and responseWalletSync keeps whatever
        // value it held before.
        MethodTracer.o(560);
        return -1;
    }

}
