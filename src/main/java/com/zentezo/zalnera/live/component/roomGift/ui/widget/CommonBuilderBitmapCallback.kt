/*
 * Adds a loaded bitmap to a dynamic animation entity under the entry's key. A null bitmap is
 * dropped, so that key gets no image.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget

import android.graphics.Bitmap

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.dynamic.WalrusDynamicEntity

internal class CommonBuilderBitmapCallback(
    private val walrusDynamicEntity: WalrusDynamicEntity,
    private val item: Map.Entry<String, String>
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        MethodTracer.i(4886)
        // Only a non-null bitmap is stored; a failed load returns without touching the entity.
        bitmap?.let {
            // Only the entry's key is used as the image name; its value is ignored here.
            walrusDynamicEntity.addDynamicImage(item.key, it)
        }
        MethodTracer.o(4886)
    }
}
