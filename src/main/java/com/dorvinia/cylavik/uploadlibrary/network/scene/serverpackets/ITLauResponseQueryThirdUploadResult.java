/*
 * Decodes a query-result reply from raw bytes into the protobuf response field and returns its
 * result code. If parsing throws, the stack trace is printed, response is left as it was, and -1
 * is returned.
 */
package com.dorvinia.cylavik.uploadlibrary.network.scene.serverpackets;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.cylavik.lkit.protocol.LauUpload;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;

public class ITLauResponseQueryThirdUploadResult extends ITServerPacket {

    public LauUpload.ResponseLauQueryThirdUploadResult response;

    @Override
    public int parse(byte[] buffer) {
        MethodTracer.i(58811);
        try {
            response = LauUpload.ResponseLauQueryThirdUploadResult.parseFrom(buffer);
            MethodTracer.o(58811);
            return response.getRcode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTracer.o(58811);
        return -1;
    }
}
