/*
 * Implements IDolphinImageLoader on top of LZImageLoader. load clears the view for blank input;
 * otherwise it starts displayImage with a DolphinImageLoadingListener that logs failures reported
 * later, while runCatching logs anything thrown synchronously. loadBitmap turns the callback-based
 * loadImage into a suspend call. It resumes with the bitmap, or with null on blank input, failure
 * or exception, so callers never receive an exception from it. buildOptions maps
 * DolphinImageLoadOptions onto the library's builder.
 */
package com.zentezo.bizarch.dolphin.commonui.utils.image

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 基于 LZImageLoader 的图片加载实现。
 */
internal class DolphinLzGlideImageLoader : IDolphinImageLoader {
    override fun load(imageView: ImageView, resource: String, options: DolphinImageLoadOptions) {
        MethodTracer.i(66521)
        // Blank means empty or whitespace only; clearing the drawable removes whatever the view
        // showed before.
        if (resource.isBlank()) {
            imageView.setImageDrawable(null)
            MethodTracer.o(66521)
            return
        }
        val throwable = runCatching {
            val loaderOptions = buildOptions(options)
            LZImageLoader.getInstance().displayImage(
                resource,
                imageView,
                loaderOptions,
                DolphinImageLoadingListener(resource)
            )
        }.exceptionOrNull()
        // Only synchronous failures reach here; errors reported later arrive through the listener
        // instead.
        if (throwable != null) {
            DolphinImageLoadLogger.logThrowable(resource, TARGET_IMAGE_VIEW, throwable)
        }
        MethodTracer.o(66521)
    }

    override suspend fun loadBitmap(
        context: Context,
        resource: String
    ): Bitmap? {
        MethodTracer.i(66522)
        if (resource.isBlank()) {
            MethodTracer.o(66522)
            return null
        }
        val result = runCatching {
            // The coroutine stays suspended until one of the two callbacks below resumes it.
            suspendCancellableCoroutine<Bitmap?> { continuation ->
                val loaderOptions = ImageLoaderOptions.Builder()
                    .enableMemoryCache()
                    .build()
                LZImageLoader.getInstance().loadImage(
                    resource,
                    loaderOptions,
                    object : ImageLoadingListener {
                        override fun onResourceReady(url: String?, view: View?, bitmap: Bitmap?) {
                            MethodTracer.i(66491)
                            // The isActive check skips resuming after cancellation and avoids a
                            // second resume, which would throw, if a callback fires more than
                            // once.
                            if (continuation.isActive) {
                                continuation.resume(bitmap)
                            }
                            MethodTracer.o(66491)
                        }

                        override fun onException(url: String?, view: View?, exception: Exception?) {
                            MethodTracer.i(66490)
                            DolphinImageLoadLogger.logFailure(url ?: resource, TARGET_BITMAP, exception)
                            if (continuation.isActive) {
                                // A failure also resumes with null, so a null result covers both a
                                // failed load and a null bitmap from the library.
                                continuation.resume(null)
                            }
                            MethodTracer.o(66490)
                        }
                    }
                )
            }
        }.getOrElse {
            // Exceptions thrown by the loader call are logged and turned into null rather than
            // propagated.
            DolphinImageLoadLogger.logThrowable(resource, TARGET_BITMAP, it)
            null
        }
        MethodTracer.o(66522)
        return result
    }

    private fun buildOptions(options: DolphinImageLoadOptions): ImageLoaderOptions {
        MethodTracer.i(66523)
        val builder = ImageLoaderOptions.Builder()
        if (options.isCircleCrop) {
            builder.centerCrop()
        }
        if (!options.enableCrossFade) {
            builder.setPreload()
        }
        val optionsResult = builder.build()
        MethodTracer.o(66523)
        return optionsResult
    }
}
