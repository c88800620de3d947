/*
 * Binds a locally found SVGA file to its view once a file lookup hands it over; the lookup invokes
 * this object as a plain (File?) -> Unit function.
 */
package com.zalnera.base.resx

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.opensource.svgaplayer.SVGAImageView
import com.dorvinia.cylavik.svga.SVGALoadUtil
import java.io.File
import java.lang.ref.WeakReference

private class SvgaCacheFileCallback(
    private val contextReference: WeakReference<Context?>, private val svgaView: SVGAImageView, private val autoPlay: Boolean) : (File?) -> Unit {
    override fun invoke(file: File?): Unit {
        MethodTracer.i(53007)
        if (null == file) {
            MethodTracer.o(53007)
            return
        }

        // The context is held only weakly, so a lookup that finishes after it has been collected
        // loads nothing; a null, missing or non-regular file is also ignored.
        if (null != contextReference.get()) {
            if (file.exists() && file.isFile) {
                SVGALoadUtil.load(svgaView, file.path, autoPlay)
            }
        }
        MethodTracer.o(53007)
    }
}
