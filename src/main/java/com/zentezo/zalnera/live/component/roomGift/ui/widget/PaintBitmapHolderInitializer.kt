/*
 * Decodes the default gift drawable through the layout's resources each time it is invoked.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.livebusiness.R

internal class PaintBitmapHolderInitializer(private val layout: LiveEffectLayout) : () -> Bitmap? {
    override fun invoke(): Bitmap? {
        MethodTracer.i(4975)
        // decodeResource returns null if the image cannot be decoded, which is why the result is
        // nullable.
        val bitmap = BitmapFactory.decodeResource(layout.resources, R.drawable.img_gift_default)
        MethodTracer.o(4975)
        return bitmap
    }
}
