/*
 * Single entry point that forwards ImageView and Bitmap loads to a pluggable IDolphinImageLoader,
 * which starts as a DolphinLzGlideImageLoader. loadImage and loadRaw pass the resource string
 * through unchanged, while loadNormalized first rewrites it into a URI form with
 * normalizeResource. Each call reads the loader field at the moment it runs, and there is no other
 * shared state.
 */
package com.zentezo.bizarch.dolphin.commonui.utils.image

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.io.File

/**
 * Dolphin 图片加载入口，具体加载交给 [IDolphinImageLoader] 实现。
 */
internal object DolphinImageLoader {
    private val defaultLoader: IDolphinImageLoader = DolphinLzGlideImageLoader()

    /**
     * 当前生效的加载器。
     */
    @Volatile
    private var loader: IDolphinImageLoader = defaultLoader


    /**
     * 规范化资源路径，把 assets 前缀、绝对路径等转换为可加载的 URI。
     */
    private fun normalizeResource(resource: String): String {
        MethodTracer.i(66177)
        val result = when {
            resource.startsWith(ASSETS_PREFIX, ignoreCase = true) ->
                ANDROID_ASSET_PREFIX + resource.substring(ASSETS_PREFIX.length).trimStart(*charArrayOf())
            resource.startsWith(ASSET_PREFIX, ignoreCase = true) ->
                ANDROID_ASSET_PREFIX + resource.substring(ASSET_PREFIX.length).trimStart(*charArrayOf())
            resource.startsWith(FILE_PREFIX, ignoreCase = true) ||
                    resource.startsWith(CONTENT_PREFIX, ignoreCase = true) ||
                    resource.startsWith(ANDROID_RESOURCE_PREFIX, ignoreCase = true) -> resource
            resource.startsWith(File.separator) -> Uri.fromFile(File(resource)).toString()
            else -> ANDROID_ASSET_PREFIX + resource.trimStart(*charArrayOf())
        }
        MethodTracer.o(66177)
        return result
    }

    /**
     * 通过当前加载器加载图片。
     */
    fun loadImage(
        imageView: ImageView,
        resource: String,
        options: DolphinImageLoadOptions
    ) {
        MethodTracer.i(66164)
        loader.load(imageView, resource, options)
        MethodTracer.o(66164)
    }

    /**
     * 通过当前加载器加载 Bitmap。
     */
    suspend fun loadBitmap(
        context: Context,
        resource: String
    ): Bitmap? {
        MethodTracer.i(66176)
        val result = loader.loadBitmap(context, resource)
        MethodTracer.o(66176)
        return result
    }

    /**
     * 先规范化资源路径，再加载图片。
     */
    fun loadNormalized(
        imageView: ImageView,
        resource: String,
        options: DolphinImageLoadOptions = DolphinImageLoadOptions()
    ) {
        MethodTracer.i(66174)
        val normalized = normalizeResource(resource)
        loader.load(imageView, normalized, options)
        MethodTracer.o(66174)
    }

    /**
     * 与 [loadNormalized] 类似，但不处理资源路径。
     */
    fun loadRaw(
        imageView: ImageView,
        resource: String,
        options: DolphinImageLoadOptions = DolphinImageLoadOptions()
    ) {
        MethodTracer.i(66169)
        loader.load(imageView, resource, options)
        MethodTracer.o(66169)
    }

}
