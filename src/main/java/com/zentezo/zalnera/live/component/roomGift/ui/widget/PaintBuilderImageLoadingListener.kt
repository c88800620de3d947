/*
 * Adapts an image loader's callbacks into one two-argument callback that receives the URL and the
 * bitmap, or null on failure. A thrown exception and a null bitmap both go through onLoadFailed.
 * That method shows a toast at most once per listener instance and always passes a null bitmap on.
 * A null URL reaches the callback as an empty string.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget

import android.graphics.Bitmap
import android.view.View

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

internal class PaintBuilderImageLoadingListener(private val callback: (String, Bitmap?) -> Unit) :
    ImageLoadingListener {

    /**
     * Shared failure path: the callback still fires, so a caller counting replies gets one reply
     * per load whatever the outcome.
     */
    private fun onLoadFailed(imgUrl: String?) {
        MethodTracer.i(4898)
        // The toast is skipped for a null or empty URL and for any failure after the first.
        if (!imgUrl.isNullOrEmpty() && !hasShownNetworkError) {
            ShowUtils.showConfigToast(ApplicationContext.getAppContext(), "网络较差，加载错误")
            hasShownNetworkError = true
        }
        callback(imgUrl.orEmpty(), null)
        MethodTracer.o(4898)
    }

    /**
     * Per-instance flag, so each new listener can show the toast once again.
     */
    private var hasShownNetworkError = false

    override fun onException(imgUrl: String?, view: View?, e: Exception?) {
        MethodTracer.i(4896)
        Logz.tag("WalrusBuilder").e("paint play img load error, imgUrl = $imgUrl")
        Logz.tag("WalrusBuilder").e(e)
        onLoadFailed(imgUrl)
        MethodTracer.o(4896)
    }

    override fun onResourceReady(imgUrl: String?, view: View?, bitmap: Bitmap?) {
        MethodTracer.i(4897)
        if (bitmap == null) {
            Logz.tag("WalrusBuilder").e("paint play img load failed: bitmap = null, url = $imgUrl")
            onLoadFailed(imgUrl)
            // The exit marker is repeated before this early return so the i call stays paired with
            // an o call.
            MethodTracer.o(4897)
            return
        }
        callback(imgUrl.orEmpty(), bitmap)
        MethodTracer.o(4897)
    }
}
