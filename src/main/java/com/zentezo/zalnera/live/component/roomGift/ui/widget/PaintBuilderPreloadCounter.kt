/*
 * Counts image preload replies that share Ref state with other callers and fires the paint
 * animation once. Each reply stores its bitmap, or the default bitmap, in the shared cache and
 * raises the count. When the count reaches the preload size, the paint parameters are built. The
 * painted items are resolved from that cache.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget

import android.graphics.Bitmap

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zentezo.walrus.bridge.model.paint.WalrusAnimPaintParams
import com.zentezo.walruspaint.model.WalrusPlayPaintedItemUtil
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect

import kotlin.jvm.internal.Ref

internal class PaintBuilderPreloadCounter(
    private val paintParams: IWalrusBuilder.PaintParams,
    private val count: Ref.IntRef,
    private val preloadSize: Ref.IntRef,
    private val hadSend: Ref.BooleanRef,
    private val paintBuilder: IWalrusBuilder.PaintBuilder,
    private val effect: LiveWebAnimEffect
) : (String, Bitmap?) -> Unit {

    override fun invoke(k: String, bitmap: Bitmap?) {
        MethodTracer.i(4894)
        // Failed loads are cached as defaultBitmap and still counted, so one failure cannot block
        // the send.
        paintParams.imageCache[k] = bitmap ?: paintParams.defaultBitmap
        count.element++
        // Send the paint animation only once, after all preloaded images have reported back
        if (count.element >= preloadSize.element && !hadSend.element) {
            paintBuilder.sendParams(effect, WalrusAnimParams.from(WalrusAnimPaintParams().apply {
                showTime = 1e3f
                animationTime = 1.5e3f
                dismissAnimationTime = 500f
                // The lookup reads the cache filled by these replies.
                playPaintedItem = WalrusPlayPaintedItemUtil.fromJson(effect.paintJson, PaintBuilderPaintedItemLookup(paintParams))
            }))
            hadSend.element = true
        }
        MethodTracer.o(4894)
    }
}
