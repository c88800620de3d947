/*
 * Serializable badge picture holding a URL and an aspect ratio, built from either of two image
 * message types. Each constructor copies a field only when the source carries it, so missing
 * values stay 0 and null.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dordalio.protocol.common.Image;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.Serializable;

public class BadgeImage implements Serializable {
    public float badgeAspect;
    public String badgeUrl;

    public BadgeImage() {
    }

    @Override
    public String toString() {
        MethodTracer.i(54754);
        String str = "BadgeImage{badgeUrl='" + badgeUrl + '\'' + ", badgeAspect=" + badgeAspect + '}';
        MethodTracer.o(54754);
        return str;
    }

    public BadgeImage(LZModelsPtlbuf.badgeImage badgeImage) {
        if (badgeImage.hasBadgeAspect()) {
            badgeAspect = badgeImage.getBadgeAspect();
        }
        if (badgeImage.hasBadgeUrl()) {
            badgeUrl = badgeImage.getBadgeUrl();
        }
    }

    /**
     * The boxed aspect and the file are null-checked separately, and aspect is narrowed to float
     * with floatValue.
     */
    public BadgeImage(Image image) {
        if (image.aspect != null) {
            badgeAspect = image.aspect.floatValue();
        }
        if (image.file != null) {
            badgeUrl = image.file;
        }
    }
}
