/*
 * Decodes an asynchronous-upload reply from raw bytes into the protobuf message held in response
 * and returns that message's result code.
 */
package com.dorvinia.cylavik.uploadlibrary.network.scene.serverpackets;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.cylavik.lkit.protocol.LauUpload;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;
import com.dorvinia.cylavik.sdk.platformtools.Ln;

public class ITLauResponseAsyncUpload extends ITServerPacket {

    public LauUpload.ResponseLauAsyncUpload response;

    @Override
    public int parse(byte[] buffer) {
        MethodTracer.i(58810);
        try {
            response = LauUpload.ResponseLauAsyncUpload.parseFrom(buffer);
            MethodTracer.o(58810);
            return response.getRcode();
        } catch (Exception e) {
            Ln.debugThrowable(e);
        }
        // Reached only when parsing throws: response keeps whatever it held before (null on a
        // fresh packet), and -1 is returned in place of a result code.
        MethodTracer.o(58810);
        return -1;
    }
}
