package com.zalnera.common.widget.effect

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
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

    /**
     * Created on first access, so services that never play an image never build a view.
     */
    override val effectView: ImageView by lazy {
        ImageView(context)
    }

    override var tag: String = "EffectView"

    override fun clearAnim() {
        effectView.setImageDrawable(null)
        Logz.tag(tag).i("Image clearAnim")
    }

    /**
     * Running means an image is shown; clearAnim resets this by dropping the drawable.
     */
    override fun isRunning(): Boolean = effectView.drawable != null

    override fun playAnim(params: EffectParams) {
        Logz.tag(tag).i("Image playAnim - $params")
        // Glide needs a live activity; a finishing or destroyed page skips the load and only logs
        // an error.
        context.getActivity()
            ?.takeIf { it.isNext() }
            ?.apply {
                var effectResource = params.effectResource
                // Only http strings are rewritten through the size model; files, URIs and other
                // models load unchanged.
                if (effectResource is String && effectResource.startsWith("http")) {
                    effectResource = GlideUtils.buildImageSizeModel(effectResource)
                }
                // Glide is bound to the activity, so the request is cancelled when that page is
                // destroyed.
                Glide.with(this)
                    .asBitmap()
                    .load(effectResource)
                    .apply(params.imageEffectParams.requestOptions)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            effectView.setImageBitmap(resource)
                            Logz.tag(tag).i("Image onResourceReady - $params")
                        }

                        // The bitmap stays on the view after the request is cleared; only
                        // clearAnim removes it.
                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
            ?: Logz.tag(tag).e("Image playAnim - $params context is not Activity")
    }

    /**
     * A static image has nothing to replay or pause, so these are no-ops.
     */
    override fun replayAnim() {}

    override fun stopAnim() {}
}
