/*
 * Image uploaded for verification or an application, tagged with a type code from the TYPE_
 * constants and a format code from the META_TYPE_ constants. toPb turns it into a protobuf
 * userAuthImage, and toString prints all three fields.
 */
package com.dorvinia.cylavik.livebusiness.common.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.google.protobuf.ByteString;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.Arrays;

/**
 * 校验/申请 时所需要的 图片
 */
public class UserAuthImage {
    /**
     * Codes telling which document side, hand-held photo or screenshot the image shows. They are
     * stored in type and sent unchanged by toPb.
     */
    public static final int TYPE_FACE = 0;//	正面
    public static final int TYPE_FACE_BACK = 1;//反面
    public static final int TYPE_HAND_UP = 2;//	手持
    public static final int TYPE_GUARDER_FACE = 3;//	家监正面
    public static final int TYPE_GUARDER_FACE_BACK = 4;//	家监反面
    public static final int TYPE_GUARDER_HAND_UP = 5;//	家监手持
    public static final int TYPE_HOUSEHOLDER_HOME_PAGE = 6;//	家庭主页截图
    public static final int TYPE_HOUSEHOLDER_HOME_PAGE_GUARDER = 7;//	家监家庭主页截图
    public static final int TYPE_HOUSEHOLDER_HOME_PAGE_SELF = 8;//	自监截屏

    /**
     * Codes for the image format, stored in metaType.
     */
    public static final int META_TYPE_JPG = 0;//	jpg格式
    public static final int META_TYPE_WEBP = 1;//webp格式

    public int type;//	参考上方type定义
    public int metaType;//	参考上方metaType定义
    public byte[] image;//	上传图片的二进制数据

    /**
     * The array is kept by reference, so changes the caller makes to it later also show up here.
     */
    public UserAuthImage(int type, int metaType, byte[] image) {
        this.type = type;
        this.metaType = metaType;
        this.image = image;
    }

    /**
     * Leaves image null, so image has to be set before toPb is called.
     */
    public UserAuthImage(){
    }

    public LZModelsPtlbuf.userAuthImage toPb(){
        MethodTracer.i(102071);
        LZModelsPtlbuf.userAuthImage.Builder builder = LZModelsPtlbuf.userAuthImage.newBuilder();
        builder.setType(this.type);
        builder.setMetaType(this.metaType);
        // copyFrom copies the bytes, so the built message no longer depends on the image array.
        builder.setImage(ByteString.copyFrom(this.image));
        LZModelsPtlbuf.userAuthImage authImage = builder.build();
        MethodTracer.o(102071);
        return authImage;
    }

    @Override
    public String toString() {
        MethodTracer.i(102072);
        final StringBuilder sb = new StringBuilder("UserAuthImage{");
        sb.append("type=").append(type);
        sb.append(", metaType=").append(metaType);
        // Arrays.toString lists every byte value, so the string grows with the image size. A null
        // image prints as null.
        sb.append(", image=").append(Arrays.toString(image));
        sb.append('}');
        MethodTracer.o(102072);
        return sb.toString();
    }
}
