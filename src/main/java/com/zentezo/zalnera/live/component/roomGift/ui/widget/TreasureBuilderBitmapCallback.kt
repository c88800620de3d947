/*
 * Adds a loaded bitmap to a dynamic animation entity under the map entry's key. If the bitmap is
 * null, nothing is added for that key.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget

import android.graphics.Bitmap

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.dynamic.WalrusDynamicEntity

internal class TreasureBuilderBitmapCallback(
    private val walrusDynamicEntity: WalrusDynamicEntity,
    private val map: Map.Entry<String, String>
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        MethodTracer.i(4915)
        // A null bitmap leaves the entity unchanged for this key.
        bitmap?.let {
            // Only the entry's key is used; its value is not read here.
            walrusDynamicEntity.addDynamicImage(map.key, it)
        }
        MethodTracer.o(4915)
    }
}
