/*
 * Turns a load result into playback on a view. On success it reports the entity's size and builds
 * a new drawable with an empty SVGADynamicEntity. It applies the optional ConfigBuild through
 * NativeLoadService, tags the view, installs a SvgaFinishCallback and calls q(). On failure it
 * reports error 12001 to the optional perform listener.
 */
package com.dorvinia.cylavik.svga.serviceimpl

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.opensource.svgaplayer.R
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.zentezo.dorvinia.svga.bean.ConfigBuild
import com.dorvinia.cylavik.svga.listener.OnSvgaDrawableLoadListener
import com.dorvinia.cylavik.svga.listener.OnSvgaPerformListener

class SvgaDrawableLoadListener(
    private val listener: OnSvgaPerformListener?,
    private val view: SVGAImageView,
    private val build: ConfigBuild?,
    private val tag: String?,
    private val service: NativeLoadService,
    private val clearOnFinish: Boolean
): OnSvgaDrawableLoadListener {
    override fun onLoadFailed() {
        MethodTracer.i(86458)
        listener?.onError(12001, "parser drawable exception")
        MethodTracer.o(86458)
    }

    override fun onLoadSuccess(drawable: SVGADrawable, videoEntity: SVGAVideoEntity?) {
        MethodTracer.i(86457)
        // Size is reported only when both the listener and the entity exist, passing videoSize.b()
        // then videoSize.a().
        if (listener != null && videoEntity != null) {
            listener.onEntityConfig(videoEntity.videoSize.b(), videoEntity.videoSize.a())
        }
        //加载完成之后将config配置信息配置给SVGAImageView
        val entity = SVGADynamicEntity()
        // The drawable passed in is not used; a new one is built around a dynamic entity that can
        // take config. A null videoEntity throws here.
        val drawable = SVGADrawable(videoEntity!!,entity)
        view.setImageDrawable(drawable)
        build?.let {
            service.applyConfig(drawable, it)
        }
        view.setTag(R.id.social_image_svga,tag)
        // The finish callback is set before q(), so it is already in place when q() runs.
        view.callback = SvgaFinishCallback(view, clearOnFinish, listener)
        view.q()
        MethodTracer.o(86457)
    }
}
