/*
 * Reduces an ImageView's scale type to two cases: FIT_INSIDE for FIT_CENTER, FIT_XY, FIT_START,
 * FIT_END and CENTER_INSIDE, and CROP for every other type, such as CENTER, CENTER_CROP or MATRIX.
 */
package com.dorvinia.cylavik.common.base.utils;

import android.widget.ImageView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public enum ViewScaleType {
    FIT_INSIDE,
    CROP;

    public static ViewScaleType fromImageView(ImageView imageView) {
        MethodTracer.i(55800);
        ViewScaleType viewScaleType;
        switch (imageView.getScaleType()) {
            case FIT_CENTER:
            case FIT_XY:
            case FIT_START:
            case FIT_END:
            case CENTER_INSIDE:
                viewScaleType = FIT_INSIDE;
                MethodTracer.o(55800);
                return viewScaleType;
            default:
                viewScaleType = CROP;
                MethodTracer.o(55800);
                return viewScaleType;
        }
    }
}
