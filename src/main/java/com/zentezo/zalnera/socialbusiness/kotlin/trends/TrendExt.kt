/*
 * Holds shared image-loading options for small rounded images, and an SVGAImageView extension that
 * starts or stops a "live playing" animation depending on a status flag.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.trends

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.base.ext.dp
import com.zalnera.common.svga.SvgaLocalManager
import com.dorvinia.cylavik.common.R
import com.dorvinia.cylavik.common.base.utils.SVGAUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.glide.transformation.RoundedCornersTransformation

/**
 * Built once when the file is first loaded: RGB_565 decoding, an animated placeholder, a 4dp size
 * and 4dp corners rounded on all four sides.
 */
val roundedImageOptions: ImageLoaderOptions = ImageLoaderOptions.Builder()
    .setDecodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
    .setPlaceholderRes(R.anim.anim_load_img)
    .setImageSize(4f.dp, 4f.dp)
    .setCornerRadius(RoundedCornersTransformation.CornerType.ALL, ViewUtils.dpToPx(4f))
    .build()

fun SVGAImageView.playOrStopSvga(status: Int) {
    MethodTracer.i(94728)
    // Only status 1 starts playback; any other value goes to the stop branch.
    if (status == 1) {
        // 开始播放
        val drawable = this.drawable
        // If an SVGADrawable from an earlier load is still attached, it is restarted instead of
        // being loaded again.
        if (drawable is SVGADrawable) {
            startAnimation()
        } else {
            // Next it tries the entity cached by SvgaLocalManager, and falls back to loading the
            // bundled asset file when nothing is cached.
            val videoItem = SvgaLocalManager.getLivePlayingEntity()
            if (videoItem != null) {
                setVideoItem(videoItem)
                startAnimation()
            } else {
                SVGAUtil.loadSvgaLoop(
                    this, "svga/anim_live_playing.svga", true
                )
            }
        }
    } else {
        // 否则停止播放
        w()
    }
    MethodTracer.o(94728)
}
