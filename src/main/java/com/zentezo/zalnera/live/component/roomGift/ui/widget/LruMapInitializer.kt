/*
 * Builds a fresh LruCache of gift layout configs, keyed by string, on each call.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget

import android.util.LruCache
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.bean.GiftLayoutConfig

internal object LruMapInitializer : () -> LruCache<String, GiftLayoutConfig> {
    override fun invoke(): LruCache<String, GiftLayoutConfig> {
        MethodTracer.i(4971)
        // The default sizeOf counts each entry as one, so once there are 100 configs the least
        // recently used one is evicted.
        val cache = LruCache<String, GiftLayoutConfig>(100)
        MethodTracer.o(4971)
        return cache
    }
}
