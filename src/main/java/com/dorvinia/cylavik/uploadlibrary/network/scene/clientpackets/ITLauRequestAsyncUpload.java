/*
 * Builds the client packet for an asynchronous upload request: serialize copies the public fields
 * into a LauUpload.RequestLauAsyncUpload, attaches the common head and returns the encoded bytes.
 */
package com.dorvinia.cylavik.uploadlibrary.network.scene.clientpackets;

import com.google.protobuf.ByteString;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.cylavik.lkit.protocol.LauUpload;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;

/**
 *
 * 请求上传时的客户端请求包
 *
 */

public class ITLauRequestAsyncUpload extends ITClientPacket {
    public long uploadId;
    public long fileSize;
    public int platform;   // 上传类型
    public int uploadStatus;
    public ByteString extraData;
    public int sourceType;
    public String uploadToken;     // 上传token
    @Override
    public byte[] serialize() {


        MethodTracer.i(58808);
        // Field mapping as written: platform goes into offset, sourceType into length, uploadToken
        // into md5 and uploadStatus into flag; the token and extraData are set only when they are
        // non-null.
        LauUpload.RequestLauAsyncUpload.Builder builder = LauUpload.RequestLauAsyncUpload.newBuilder();

        builder.setUploadId(uploadId);
        builder.setOffset(platform);
        builder.setLength(sourceType);

        if (uploadToken != null) {
            builder.setMd5(uploadToken);
        }

        if (extraData != null) {
            builder.setBuffer(extraData);
        }

        builder.setFlag(uploadStatus);

        builder.setHead(getHead());
        byte[] bytes = builder.build().toByteArray();
        MethodTracer.o(58808);
        return bytes;
    }

}
