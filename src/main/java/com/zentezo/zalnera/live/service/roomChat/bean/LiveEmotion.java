/*
 * Describes an emotion used in room chat and converts to it from three sources: a protobuf
 * liveEmotion, an Emotion bean and an EmojiInfo from the shared emoji cache. Each from overload
 * returns null for null input and otherwise fills a new object. Only the protobuf path can set a
 * nonzero svgaPackageId, only the EmojiInfo path sets gifUrl, and only the Emotion path sets type.
 * toImage and hasSvgaUrl summarise which visual resource the emotion carries.
 */
package com.zentezo.zalnera.live.service.roomChat.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zalnera.common.emotion.bean.EmojiInfo;
import com.dorvinia.cylavik.common.base.models.bean.DetailImage;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间聊天表情
 */
public class LiveEmotion {

    /** emotion id */
    public long emotionId;
    /** emotion name */
    public String name;
    /** emotion image url */
    public String image;

    /** gif url */
    public String gifUrl;

    /** svga pkg id */
    public long svgaPackageId;
    /** svga resource url */
    public String svgaUrl;
    /** image aspect */
    public float aspect;
    /** image density */
    public float factor;
    /** svga play repeat count */
    public int repeatCount;
    /** svga play over repeat count, show this picture */
    public List<String> repeatStopImages = new ArrayList<>();
    /** 是否已经回复过 */
    public boolean isReplied;
    /** 播放是否成功过 */
    public boolean hadPlaySvga;
    /** 表情类型 */
    public int type;

    /** 转换成 detailImage，有gif地址时优先使用gif地址 */
    public DetailImage toImage() {
        DetailImage image = new DetailImage();
        // Prefers gifUrl over image. With gifUrl empty and image a.png the url is a.png; with both
        // set, the gif wins.
        image.url=TextUtils.isEmpty(this.gifUrl)?this.image:this.gifUrl;
        image.aspect = this.aspect;
        image.imageId = this.emotionId;
        return image;
    }

    @Nullable
    public static LiveEmotion from(LZModelsPtlbuf.liveEmotion emotion) {
        if (emotion != null) {
            LiveEmotion liveEmotion = new LiveEmotion();
            if (emotion.hasEmotionId()) {
                liveEmotion.emotionId = emotion.getEmotionId();
            }
            if (emotion.hasImage()) {
                liveEmotion.image = emotion.getImage();
            }
            if (emotion.hasName()) {
                liveEmotion.name = emotion.getName();
            }
            if (emotion.hasAspect()) {
                liveEmotion.aspect = emotion.getAspect();
            }
            if (emotion.hasFactor()) {
                liveEmotion.factor = emotion.getFactor();
            }
            if (emotion.hasSvgaPackageId()) {
                liveEmotion.svgaPackageId = emotion.getSvgaPackageId();
            }

            if (emotion.hasSvgaUrl()) {
                liveEmotion.svgaUrl = emotion.getSvgaUrl();
            }
            if (emotion.hasRepeatCount()) {
                liveEmotion.repeatCount = emotion.getRepeatCount();
            }
            // Copies the elements into a fresh list. With no stop images, the empty list from the
            // field initializer remains.
            if (emotion.getRepeatStopImagesCount() > 0) {
                List<String> stopImgs = new ArrayList<>();
                for (String s : emotion.getRepeatStopImagesList()) {
                    stopImgs.add(s);
                }
                liveEmotion.repeatStopImages = stopImgs;
            }
            return liveEmotion;
        }
        return null;
    }

    @Nullable
    public static LiveEmotion from(Emotion emotion) {
        if (emotion != null) {
            LiveEmotion liveEmotion = new LiveEmotion();
            liveEmotion.emotionId = emotion.id;
            liveEmotion.image = emotion.imageUrl;
            liveEmotion.name = emotion.name;
            liveEmotion.aspect = emotion.aspect;
            liveEmotion.factor = emotion.factor;
            liveEmotion.svgaPackageId = 0;
            liveEmotion.repeatCount = emotion.repeatCount;
            // Assigns the Emotion's list object itself, so both objects refer to the same list
            // afterwards.
            liveEmotion.repeatStopImages = emotion.repeatStopImages;
            liveEmotion.svgaUrl = emotion.svgaUrl;
            liveEmotion.type = emotion.type;
            return liveEmotion;
        }
        return null;
    }

    @Nullable
    public static LiveEmotion from(EmojiInfo emotion) {
        if (emotion != null) {
            LiveEmotion liveEmotion = new LiveEmotion();
            liveEmotion.emotionId = emotion.getEmotionId();
            liveEmotion.image = emotion.getImageUrl();
            liveEmotion.name = emotion.getName();
            liveEmotion.aspect = (float) emotion.getAspect();
            liveEmotion.factor = (float) emotion.getFactor();
            liveEmotion.svgaPackageId = 0;
            liveEmotion.repeatCount = emotion.getRepeatCount();
            liveEmotion.repeatStopImages = emotion.getRepeatStopImages();
            liveEmotion.gifUrl = emotion.getGifUrl();
            return liveEmotion;
        }
        return null;
    }

    /** 是否有svga资源*/
    public boolean hasSvgaUrl() {
        // True only for a URL-based svga: an emotion with a nonzero svgaPackageId returns false
        // even when svgaUrl is set.
        return svgaPackageId == 0 && !TextUtils.isEmpty(svgaUrl);
    }
}
