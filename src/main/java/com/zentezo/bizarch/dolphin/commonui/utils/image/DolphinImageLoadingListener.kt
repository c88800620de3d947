/*
 * Callback attached to ImageView loads by DolphinLzGlideImageLoader; success is ignored, and
 * failures go to DolphinImageLoadLogger with the imageView target.
 */
package com.zentezo.bizarch.dolphin.commonui.utils.image

import android.graphics.Bitmap
import android.view.View

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener

/**
 * 图片加载回调，加载失败时记录日志。
 */
internal class DolphinImageLoadingListener(
    private val resource: String
) : ImageLoadingListener {
    override fun onResourceReady(url: String?, view: View?, result: Bitmap?) {
        // 加载成功无需额外处理。
    }

    override fun onException(url: String?, view: View?, exception: Exception?) {
        MethodTracer.i(66277)
        // The constructor's resource stands in when the library reports no url.
        DolphinImageLoadLogger.logFailure(url ?: resource, TARGET_IMAGE_VIEW, exception)
        MethodTracer.o(66277)
    }
}
