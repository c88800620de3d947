/*
 * Client packet for the third-party upload result query; ITRequestQueryThirdUploadResultScene
 * fills uploadId, uploadToken and platform before each dispatch, and serialize encodes them with
 * the common head.
 */
package com.dorvinia.cylavik.uploadlibrary.network.scene.clientpackets;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.cylavik.lkit.protocol.LauUpload;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;
import com.dorvinia.cylavik.sdk.platformtools.TextUtils;

public class ITLauRequestLauQueryThirdUploadResult extends ITClientPacket {
    public long uploadId;
    public String uploadToken;
    public long platform;

    @Override
    public byte[] serialize() {


        MethodTracer.i(58809);
        LauUpload.RequestLauQueryThirdUploadResult.Builder builder = LauUpload.RequestLauQueryThirdUploadResult.newBuilder();
        builder.setUploadId(this.uploadId);
        // The token goes into the hash field only when it is neither null nor empty, while
        // uploadId and platform are always sent.
        if (!TextUtils.isNullOrEmpty(uploadToken)) {
            builder.setHash(uploadToken);
        }
        builder.setPlatform(this.platform);
        builder.setHead(getHead());
        byte[] bytes = builder.build().toByteArray();
        MethodTracer.o(58809);
        return bytes;
    }
}
