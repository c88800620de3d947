/*
 * Shows a still bitmap as the effect: playAnim finds a live FragmentActivity, starts a Glide
 * bitmap load bound to it, and puts the result into a lazily created ImageView. requestManager and
 * pendingTarget track the one load in flight. cancelPending clears that load before each new one
 * and in clearAnim, and a finished load resets both fields. Pause and replay do nothing for a
 * still image.
 */
package com.zalnera.common.widget.effect

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zalnera.common.bean.effect.EffectParams
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 静态图服务
 */
class ImageEffectService(
    val context: Context
) : EffectService {

    override val effectView: ImageView by lazy {
        ImageView(context)
    }

    override var tag: String = "EffectView"

    private var requestManager: RequestManager? = null

    private var pendingTarget: CustomTarget<Bitmap>? = null

    /**
     * Clears through the same manager that started the load, so Glide cancels it and an older
     * bitmap can't reach the view after a newer request.
     */
    private fun cancelPending() {
        pendingTarget?.let { requestManager?.clear(it) }
        pendingTarget = null
        requestManager = null
    }

    override fun clearAnim() {
        cancelPending()
        effectView.setImageDrawable(null)
        Logz.tag(tag).i("Image clearAnim")
    }

    /**
     * A still image counts as running while any drawable is set; only clearAnim makes this false.
     */
    override fun isRunning(): Boolean = effectView.drawable != null

    override fun playAnim(params: EffectParams) {
        Logz.tag(tag).i("Image playAnim - $params")
        cancelPending()
        context.getActivity()
            ?.takeIf { it.isNext() }
            ?.apply {
                var effectResource = params.effectResource
                // Only strings beginning with http go through GlideUtils.buildImageSizeModel; any
                // other model loads as given.
                if (effectResource is String && effectResource.startsWith("http")) {
                    effectResource = GlideUtils.buildImageSizeModel(effectResource)
                }
                pendingTarget = Glide.with(this).also { requestManager = it }
                    .asBitmap()
                    .load(effectResource)
                    .apply(params.imageEffectParams.requestOptions)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // Reset first so a later cancelPending won't clear this finished
                            // request, which in Glide would release the bitmap now shown.
                            pendingTarget = null
                            requestManager = null
                            effectView.setImageBitmap(resource)
                            Logz.tag(tag).i("Image onResourceReady - $params")
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
            ?: Logz.tag(tag).e("Image playAnim - $params context is not Activity")
    }

    override fun replayAnim() {}

    override fun stopAnim() {}
}
