package com.dorvinia.cylavik.network.scene.request;

import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;
import com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf;
import com.google.protobuf.ByteString;

/**
 * The result-parse request: the common head, the key of the result to parse and its raw bytes; the
 * scene sets both right before it is sent.
 */
public class SceneRequest extends ITClientPacket {
    public String requestKey;
    public ByteString requestData;

    @Override
    public byte[] serialize() {
        LZCommonPartPtlbuf.RequestResultParse.Builder builder = LZCommonPartPtlbuf.RequestResultParse.newBuilder();
        builder.setHead(getHead());
        if (requestKey != null) {
            builder.setExId(requestKey);
        }
        if (requestData != null) {
            builder.setRawData(requestData);
        }
        return builder.build().toByteArray();
    }
}
