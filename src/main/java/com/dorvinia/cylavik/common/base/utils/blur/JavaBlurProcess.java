package com.dorvinia.cylavik.common.base.utils.blur;

import android.graphics.Bitmap;

import com.zalnera.common.glide.blur.FastBlur;

/**
 * The stack blur in plain Java (written from StackBlurManager, its caller), on the tree's
 * FastBlur: a blurred copy, the source kept.
 */
class JavaBlurProcess implements BlurProcess {
    @Override
    public Bitmap blur(Bitmap original, float radius) {
        return FastBlur.blurBitmap(original, (int) radius, false);
    }
}
