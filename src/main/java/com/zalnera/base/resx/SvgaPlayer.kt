/*
 * Turns a resource key into an SVGA animation shown in an SVGAImageView. loadSvga and
 * loadSvgaWithListener both go through loadSvgaInto, which calls loadSvgaResource; that asks
 * PPResxManager for the file and passes it to parseSvgaFile, whose SVGAParser result arrives in a
 * ParseCompletion that binds the entity to the view and tells the optional listener. The view, the
 * context and the listener are held only through weak references, so any that are gone when a
 * result arrives are skipped. Some failures, a null, missing or non-regular file, end without
 * calling the completion at all.
 */
package com.zalnera.base.resx

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dorvinia.cylavik.lzlogan.Logz
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.lang.ref.WeakReference

class SvgaPlayer {

    /** SVGA 动画加载监听器 */
    interface OnSvgaAnimationLoadListener {
        fun onLoadSuccess(imageView: SVGAImageView?, videoEntity: SVGAVideoEntity?)
        fun onLoadFailed(imageView: SVGAImageView?)
    }

    /**
     * Configured through its mutable fields before being handed to a parser; it differs from the
     * completion built in loadSvgaInto by the optional frame-rate override and by calling q()
     * whatever the caller wants.
     */
    private class FileLoadCompletion : SVGAParser.ParseCompletion {
        var viewReference: WeakReference<SVGAImageView>? = null
        var dynamicEntity: SVGADynamicEntity? = null
        var listenerReference: WeakReference<OnSvgaAnimationLoadListener?>? = null
        /**
         * A value of 0 or less keeps the file's own rate, and any value is ignored when
         * dynamicEntity is set.
         */
        var fps = 0
        override fun onComplete(videoItem: SVGAVideoEntity) {
            MethodTracer.i(53003)
            // An entity with mIntercepter set counts as a failure, so the listener gets
            // onLoadFailed instead of onLoadSuccess.
            if (videoItem.mIntercepter) {
                onError()
                MethodTracer.o(53003)
                return
            } else {
                if (null == dynamicEntity) {
                    // 修改svga文件帧率
                    if (fps > 0) {
                        try {
                            // The FPS field is written by reflection, so fps = 30 makes
                            // videoItem.FPS read 30; if that throws, the entity is still shown at
                            // the file's own rate.
                            val field = SVGAVideoEntity::class.java.getDeclaredField("FPS")
                            field.isAccessible = true
                            field[videoItem] = fps
                            Logz.tag("SvgaPlayer").i("modified SVGA file FPS value to: ${videoItem.FPS}")
                        } catch (e: Exception) {
                            // 修改fps不影响正常显示
                            Logz.tag("SvgaPlayer").i("modified SVGA file FPS failed")
                            e.printStackTrace()
                        }
                    }
                    viewReference?.get()?.setVideoItem(videoItem)
                } else {
                    viewReference?.get()?.setVideoItem(videoItem, dynamicEntity!!)
                }
                viewReference?.get()?.q()
                // The view is read again from its weak reference, so the listener may receive null
                // if the view was collected meanwhile.
                listenerReference?.get()?.onLoadSuccess(viewReference?.get(), videoItem)
            }
            MethodTracer.o(53003)

        }

        override fun onError() {
            MethodTracer.i(53004)
            listenerReference?.get()?.onLoadFailed(viewReference?.get())
            MethodTracer.o(53004)
        }
    }

    fun loadSvga(svgaView: SVGAImageView, resxKey: String, autoPlay: Boolean) {
        MethodTracer.i(53009)
        loadSvgaInto(svgaView, resxKey, null, null, autoPlay)
        MethodTracer.o(53009)
    }


    /** 加载 SVGA 动画并设置监听器 */
    fun loadSvgaWithListener(svgaView: SVGAImageView, resxKey: String, loadListener: OnSvgaAnimationLoadListener?, autoPlay: Boolean) {
        MethodTracer.i(53012)
        loadSvgaInto(svgaView, resxKey, null, loadListener, autoPlay)
        MethodTracer.o(53012)
    }

    /** 通过资源 key 获取 SVGA 动画文件并解析 */
    fun loadSvgaResource(context: Context, resxKey: String, parseCompletion: SVGAParser.ParseCompletion) {
        MethodTracer.i(53019)
        val contextReference = WeakReference(context)
        // A null file means the lookup found nothing; parseCompletion is then never called,
        // neither onComplete nor onError.
        PPResxManager.queryResource(resxKey) { file: File? ->
            MethodTracer.i(53005)
            if (null == file) {
                MethodTracer.o(53005)
                return@queryResource
            }
            // The context is re-read when the file arrives; if it has been collected the file is
            // not parsed and no completion call is made.
            val temp = contextReference.get()
            if (null != temp) {
                parseSvgaFile(temp, file, resxKey, parseCompletion)
            }
            MethodTracer.o(53005)
        }
        MethodTracer.o(53019)
    }

    private fun loadSvgaInto(
        svgaView: SVGAImageView, resxKey: String,
        svgaDynamicEntity: SVGADynamicEntity?,
        loadListener: OnSvgaAnimationLoadListener?,
        autoPlay: Boolean
    ) {
        MethodTracer.i(53015)
        val imageViewReference = WeakReference(svgaView)
        // Stays null without a listener, so both callbacks below then notify no one.
        var listenerReference: WeakReference<OnSvgaAnimationLoadListener?>? = null
        if (null != loadListener) {
            listenerReference = WeakReference<OnSvgaAnimationLoadListener?>(loadListener)
        }
        // The context comes from the view itself, and loadSvgaResource keeps only a weak reference
        // to it.
        val ctx = svgaView.context
        loadSvgaResource(ctx, resxKey, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                MethodTracer.i(53001)
                if (videoItem.mIntercepter) {
                    onError()
                    MethodTracer.o(53001)
                    return
                } else {
                    if (null == svgaDynamicEntity) {
                        imageViewReference.get()?.setVideoItem(videoItem)
                    } else {
                        imageViewReference.get()?.setVideoItem(videoItem, svgaDynamicEntity)
                    }
                    // The entity is bound to the view either way; q() is called only when autoPlay
                    // is true.
                    if (autoPlay)
                        imageViewReference.get()?.q()
                    listenerReference?.get()?.onLoadSuccess(imageViewReference.get(), videoItem)
                }
                MethodTracer.o(53001)
            }

            override fun onError() {
                MethodTracer.i(53002)
                listenerReference?.get()?.onLoadFailed(imageViewReference.get())
                MethodTracer.o(53002)
            }
        })
        MethodTracer.o(53015)
    }

    private fun parseSvgaFile(context: Context, file: File, cacheKey: String, parseCompletion: SVGAParser.ParseCompletion) {
        MethodTracer.i(53020)
        // A missing path or a directory returns without any completion call.
        if (file.exists() && file.isFile) {
            try {
                val ist = FileInputStream(file)
                val parser = SVGAParser(context)
                // The resource key serves as the parser's cache key. A FileNotFoundException on
                // opening, such as a file removed after the check above, is reported through
                // onError.
                parser.decodeFromInputStream(ist, cacheKey, parseCompletion, true, null, file.path)
            } catch (e: FileNotFoundException) {
                parseCompletion.onError()
            }
        }
        MethodTracer.o(53020)
    }

}
