package com.zentezo.zalnera.live.service.common.bean;

import com.zentezo.zalnera.live.service.roomGift.bean.SvgaKeyImage;
import com.zentezo.zalnera.live.service.roomGift.bean.SvgaKeyText;

import java.util.List;

/**
 * How an effect's svga is played: the images and texts put in place of its keys (none for an effect
 * without a config). The effect's id comes with it from its callers; nothing reads it back.
 */
public class PlayEffectConfig {

    private final List<SvgaKeyImage> svgaKeyImages;
    private final List<SvgaKeyText> svgaKeyTexts;

    public PlayEffectConfig(long effectId) {
        this(effectId, null, null);
    }

    public PlayEffectConfig(long effectId, List<SvgaKeyImage> svgaKeyImages, List<SvgaKeyText> svgaKeyTexts) {
        this.svgaKeyImages = svgaKeyImages;
        this.svgaKeyTexts = svgaKeyTexts;
    }

    public boolean hasSvgaKeyImages() {
        return svgaKeyImages != null && !svgaKeyImages.isEmpty();
    }

    public List<SvgaKeyImage> getSvgaKeyImages() {
        return svgaKeyImages;
    }

    public boolean hasSvgaKeyTexts() {
        return svgaKeyTexts != null && !svgaKeyTexts.isEmpty();
    }

    public List<SvgaKeyText> getSvgaKeyTexts() {
        return svgaKeyTexts;
    }

    /** Whether anything is put in place of the svga's keys. */
    public boolean hasConfig() {
        return hasSvgaKeyImages() || hasSvgaKeyTexts();
    }
}
