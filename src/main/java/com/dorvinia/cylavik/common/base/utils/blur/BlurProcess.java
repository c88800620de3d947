package com.dorvinia.cylavik.common.base.utils.blur;

import android.graphics.Bitmap;

/**
 * One way of blurring a bitmap (written from StackBlurManager, its caller).
 */
interface BlurProcess {
    /**
     * Returns a blurred copy of the source; the source is left as it is.
     */
    Bitmap blur(Bitmap original, float radius);
}
