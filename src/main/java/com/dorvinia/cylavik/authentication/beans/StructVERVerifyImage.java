/*
 * Holds one verification image as raw bytes with two integer type codes, and converts it into the
 * LiZhiCommonVerify image message used by the upload requests.
 */
package com.dorvinia.cylavik.authentication.beans;

import com.google.protobuf.ByteString;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.cylavik.verify.protocol.LiZhiCommonVerify;

import java.util.Arrays;

public class StructVERVerifyImage {
    public int type;
    public int metaType;
    /**
     * Raw image bytes, placed as they are into the message.
     */
    public byte[] image;// 图片数据

    public StructVERVerifyImage() {
    }

    public StructVERVerifyImage(int type, int metaType, byte[] image) {
        this.type = type;
        this.metaType = metaType;
        this.image = image;
    }

    /**
     * ByteString.copyFrom copies the array, so changing image after this call does not change the
     * built message. Both type codes are always set.
     */
    public LiZhiCommonVerify.StructCommonVERVerifyImage toProto() {
        MethodTracer.i(62425);
        LiZhiCommonVerify.StructCommonVERVerifyImage.Builder builder = LiZhiCommonVerify.StructCommonVERVerifyImage
                .newBuilder();
        builder.setType(type);
        builder.setMetaType(metaType);
        builder.setImage(ByteString.copyFrom(image));
        LiZhiCommonVerify.StructCommonVERVerifyImage image2 = builder.build();
        MethodTracer.o(62425);
        return image2;
    }

    /**
     * Arrays.toString prints every byte, for example [1, 2, 3], and prints null when image is
     * null. Large images make this string very long.
     */
    @Override
    public String toString() {
        MethodTracer.i(62426);
        String str = "StructVERVerifyImage{" + "type=" + type + ", metaType=" + metaType
                + ", image=" + Arrays.toString(image) + '}';
        MethodTracer.o(62426);
        return str;
    }
}
