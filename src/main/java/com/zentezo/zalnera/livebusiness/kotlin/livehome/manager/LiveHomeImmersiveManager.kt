package com.zentezo.zalnera.livebusiness.kotlin.livehome.manager

import android.graphics.Bitmap
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.log.LiveHomeLogServiceProvider
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils
import java.lang.ref.WeakReference

object LiveHomeImmersiveManager {
    // 使用弱引用持有沉浸式 Bitmap
    private var bitmapRef: WeakReference<Bitmap>? = null

    fun getCachedBitmap(): Bitmap? {
        MethodTracer.i(106200)
        // The weak reference lets the bitmap be collected once no screen holds it, so a null here
        // is normal and not an error.
        val bitmap = bitmapRef?.get()
        // A bitmap recycled elsewhere while still referenced must not be handed out, since drawing
        // it would throw.
        val safeBitmap = if (bitmap == null || bitmap.isRecycled) null else bitmap
        MethodTracer.o(106200)
        return safeBitmap
    }

    fun recycleBitmap() {
        MethodTracer.i(106202)
        val logger = LiveHomeLogServiceProvider.get().liveImmersiveLog
        if (ApplicationUtils.IS_DEBUG && logger.isLogEnabled()) {
            logger.d("bitmap recycled")
        }
        bitmapRef?.get()?.recycle()
        bitmapRef = null
        MethodTracer.o(106202)
    }

    fun cacheBitmap(bitmap: Bitmap) {
        MethodTracer.i(106201)
        val logger = LiveHomeLogServiceProvider.get().liveImmersiveLog
        if (ApplicationUtils.IS_DEBUG && logger.isLogEnabled()) {
            logger.d("immersive bitmap size = ${bitmap.byteCount}")
        }
        // The previous bitmap is recycled before the new one is stored, so any view still drawing
        // the old bitmap will fail. Passing the same bitmap that is already cached keeps it.
        if (bitmapRef?.get() !== bitmap) recycleBitmap()
        bitmapRef = WeakReference(bitmap)
        MethodTracer.o(106201)
    }
}
