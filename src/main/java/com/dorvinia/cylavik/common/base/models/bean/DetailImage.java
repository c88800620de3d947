/*
 * Image model filled from a protobuf message, a BizImageInfo record or a picker BaseMedia, and
 * turned back into BaseMedia. getHeight derives height from originSize and aspect, getWidth
 * derives width from that height, and both cache the result in their fields. getBizAspect can fill
 * a missing aspect from stored width and height.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dordalio.protocol.common.BizImageInfo;
import com.dordalio.protocol.common.Image;
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.Serializable;

public class DetailImage implements Serializable, ItemBean, BizImage {

    @SerializedName("url")
    public String url;

    @SerializedName("aspect")
    public float aspect;

    @SerializedName("originSize")
    public int originSize;

    @SerializedName("imageId")
    public long imageId;

    @SerializedName("state")
    public int state;

    public int width;

    public int height;

    @Override
    public String toString() {
        MethodTracer.i(54764);
        String str = "DetailImage{" +
                "url='" + url + '\'' +
                ", aspect=" + aspect +
                ", width=" + width +
                ", height=" + height +
                '}';
        MethodTracer.o(54764);
        return str;
    }

    // 宽高会根据比例、尺寸进行实时计算获得
    public DetailImage(LZModelsPtlbuf.detailImage detailImage) {
        // Each field is copied only when the message has it, so absent ones stay 0 or null, and
        // width and height stay 0 until computed.
        if (detailImage.hasUrl()) this.url = detailImage.getUrl();
        if (detailImage.hasAspect()) this.aspect = detailImage.getAspect();
        if (detailImage.hasOriginSize()) this.originSize = detailImage.getOriginSize();
        if (detailImage.hasImageId()) this.imageId = detailImage.getImageId();
        if (detailImage.hasState()) this.state = detailImage.getState();
    }

    public DetailImage() {
    }

    @Nullable
    public static DetailImage parseFrom(@Nullable BizImageInfo bizImageInfo) {
        MethodTracer.i(54759);
        if (bizImageInfo == null) {
            MethodTracer.o(54759);
            return null;

        }
        Image thisImage = bizImageInfo.detailImage;
        if (thisImage == null) {
            MethodTracer.o(54759);
            return null;
        }
        DetailImage res = new DetailImage();
        res.imageId = (bizImageInfo.imgBizId == null) ? 0 : bizImageInfo.imgBizId;
        res.url = (thisImage.file == null) ? "" : thisImage.file;
        res.aspect = (thisImage.aspect == null) ? 1f : thisImage.aspect.floatValue();
        MethodTracer.o(54759);
        return res;
    }

    /**
     * Computed only while width is 0 or negative, as height divided by aspect: height 500 and
     * aspect 1.25 give 400, and aspect 0 gives 0. Once positive, it stays cached even if aspect
     * changes.
     */
    public int getWidth() {
        MethodTracer.i(54760);
        if (width <= 0) {
            width = (aspect > 0) ? (int) (1.f * getHeight() / aspect) : 0;
        }
        int width1 = width;
        MethodTracer.o(54760);
        return width1;
    }

    /**
     * Height is the square root of originSize times aspect, cached once positive: 200000 and 1.25
     * give sqrt(250000) = 500, which is the true height when originSize is width times height and
     * aspect is height over width.
     */
    public int getHeight() {
        MethodTracer.i(54761);
        if (height <= 0) {
            height = (int) Math.sqrt(originSize * aspect);
        }
        int height1 = height;
        MethodTracer.o(54761);
        return height1;
    }

    @Override
    public long getBizId() {
        return 0;
    }

    @Override
    @NonNull
    public String getBizImage() {
        return url;
    }

    @Override
    @NonNull
    public String getBizImageDynamicImageUrl() {
        return "";
    }

    @Override
    public int getBizType() {
        return 0;
    }

    /**
     * Fills a 0 aspect from height over width and stores it, e.g. 500 / 400 = 1.25; with width 0
     * it returns 0.
     */
    @Override
    public float getBizAspect() {
        if (aspect == 0 && width != 0) {
            aspect = 1.f * height / width;
        }
        return aspect;
    }

    /**
     * Returns the raw field rather than getWidth, so it stays 0 until something has set or
     * computed it.
     */
    @Override
    public int getBizImageWidth() {
        return width;
    }

    @Override
    public int getBizImageHeight() {
        return height;
    }

    /**
     * Calls getWidth and getHeight, which may compute and cache them first; state 1 maps to
     * isDelete.
     */
    public BaseMedia toBaseMedia() {
        MethodTracer.i(54762);
        BaseMedia media = new BaseMedia();
        media.thumbPath = media.originPath = url;
        media.isDelete = (state == 1);
        media.size = originSize;
        media.ratio = aspect;
        media.width = getWidth();
        media.height = getHeight();
        MethodTracer.o(54762);
        return media;
    }

    /**
     * Reverse of toBaseMedia: width and height are taken as given, so the getters do not recompute
     * them when positive. size is cast to int, and imageId is left unchanged.
     */
    public void fromBaeMedia(BaseMedia media) {
        MethodTracer.i(54763);
        url = media.getPath();
        state = (media.isDelete) ? 1 : 0;
        originSize = (int) media.size;
        aspect = media.ratio;
        width = media.width;
        height = media.height;
        MethodTracer.o(54763);
    }
}
