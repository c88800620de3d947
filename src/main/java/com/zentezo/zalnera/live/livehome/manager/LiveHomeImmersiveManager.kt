package com.zentezo.zalnera.live.livehome.manager

import android.graphics.Bitmap
import com.zentezo.zalnera.live.livehome.log.LiveHomeLogServiceProvider
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils
import java.lang.ref.WeakReference

object LiveHomeImmersiveManager {
    private var bitmapRef: WeakReference<Bitmap>? = null

    /**
     * Returns null once the weak reference is cleared or the bitmap was recycled, so callers never
     * draw a recycled bitmap.
     */
    val bitmap: Bitmap?
        get() = bitmapRef?.get()?.takeIf { !it.isRecycled }

    fun recycle() {
        val log = LiveHomeLogServiceProvider.get().liveImmersiveLog
        // only logged in debug builds with logging enabled
        if (ApplicationUtils.IS_DEBUG && log.isLogEnabled()) {
            log.d("bitmap recycled")
        }
        // Recycles the old bitmap eagerly instead of waiting for GC.
        bitmapRef?.get()?.recycle()
        bitmapRef = null
    }

    fun cacheBitmap(bitmap: Bitmap) {
        val log = LiveHomeLogServiceProvider.get().liveImmersiveLog
        if (ApplicationUtils.IS_DEBUG && log.isLogEnabled()) {
            log.d("immersive bitmap size = ${bitmap.byteCount}")
        }
        // Drops and recycles the previous bitmap first, so only one is ever cached; passing the
        // same bitmap again keeps it.
        if (bitmapRef?.get() !== bitmap) recycle()
        bitmapRef = WeakReference(bitmap)
    }
}
