/*
 * Helpers for PAG files: rendering one frame offscreen to a Bitmap, reading size and timing, and
 * swapping images and text by key. getFrame attaches a tiny GLSurfaceView to the activity, lets
 * GLRender produce the frame, and detaches the view once a result arrives. readMarkers fills a
 * key-to-editable-index map from layer markers, and replaceImage and replaceText look keys up in
 * that map, so the map must be built before any replacement.
 */
package com.zentezo.walrus.pag

import android.app.Activity
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import android.view.ViewGroup
import com.zentezo.walrus.bridge.extention.WalrusGetFrameCallback
import com.zentezo.walrus.common.dynamic.WalrusDynamicEntity
import com.zentezo.walrus.common.dynamic.WalrusTextStyle
import com.zentezo.walrus.common.utils.MainThreadUtil
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.pag.openGL.GLRender
import java.io.File
import java.util.HashMap
import org.libpag.PAGFile
import org.libpag.PAGImage
import org.libpag.PAGLayer
object PAGHelper {
    private val TAG = "PAGHelper"

    fun getFrame(
        activity: Activity,
        file: File,
        index: Int,
        dynamicEntity: WalrusDynamicEntity?,
        width: Float,
        height: Float,
        callback: WalrusGetFrameCallback,
    ) {
        // This has to run on the main thread because it creates a view and adds it to the window;
        // at 1x1 pixels the surface joins the hierarchy, which a GLSurfaceView needs before it
        // renders, while staying almost invisible.
        val glSurfaceView = GLSurfaceView(activity)
        val lp = ViewGroup.LayoutParams(1, 1)
        activity.window.addContentView(glSurfaceView, lp)
        // Both outcomes forward to the caller first and then post removal of the view through
        // MainThreadUtil, so the hierarchy is changed on the main thread whichever thread GLRender
        // reports from.
        val glRender = GLRender(index, object : WalrusGetFrameCallback {
            override fun onFail(msg: String?, errorCode: Int) {
                callback.onFail(msg, errorCode)
                WalrusLog.i(TAG, "glSurfaceView Parent:" + activity.parent)
                MainThreadUtil.runOnMainThread {
                    val parent = glSurfaceView.parent
                    WalrusLog.i(TAG, "glSurfaceView Parent:$parent")
                    if (parent is ViewGroup) {
                        WalrusLog.i(TAG, "glSurfaceView remove")
                        parent.removeView(glSurfaceView)
                    }
                }
            }

            override fun onSuccess(bitmap: Bitmap) {
                callback.onSuccess(bitmap)
                MainThreadUtil.runOnMainThread {
                    val parent = glSurfaceView.parent
                    WalrusLog.i(TAG, "glSurfaceView Parent:$parent")
                    if (parent is ViewGroup) {
                        WalrusLog.i(TAG, "glSurfaceView remove")
                        parent.removeView(glSurfaceView)
                    }
                }
            }
        }, file, activity.baseContext, width.toInt(), height.toInt(), dynamicEntity)

        // GLSurfaceView requires the client version to be set before setRenderer and setRenderMode
        // to be called after it.
        glSurfaceView.setEGLContextClientVersion(2)
        glSurfaceView.setRenderer(glRender)
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY)
    }

    fun getPagInfo(file: File): PAGInfo? {
        try {
            val pagFile = PAGFile.Load(file.path)
            if (pagFile != null) {
                // libpag reports duration in microseconds, and multiplying by 0.001 gives
                // milliseconds, e.g. 2,500,000 becomes 2500. Only Error is caught here, so an
                // Exception from loading reaches the caller.
                return PAGInfo(pagFile.width(), pagFile.height(), (pagFile.duration() * 0.001).toLong(), pagFile.frameRate())
            }
        } catch (e: Error) {
            WalrusLog.d(this, "getPagInfo has Error, e=${e.message}")
        }
        return null
    }

    fun readMarkers(pagFile: PAGFile, layerType: Int, map: HashMap<String, Int>) {
        // Only image and text layers are counted; any other type yields 0, and the method returns
        // without touching the map.
        val numsLayer: Int = when (layerType) {
            PAGLayer.LayerTypeImage -> {
                pagFile.numImages()
            }
            PAGLayer.LayerTypeText -> {
                pagFile.numTexts()
            }
            else -> {
                0
            }
        }
        if (numsLayer <= 0) {
            return
        }
        WalrusLog.i(TAG, "${if (layerType == PAGLayer.LayerTypeImage) "图片" else "文字"}标签nums:${numsLayer}")
        for (index in 0..numsLayer) {
            val layerList = pagFile.getLayersByEditableIndex(index, layerType)
            for (layer in layerList) {
                // Only the first marker's comment becomes a key, and it is trimmed before it is
                // stored; a later layer with the same key overwrites the earlier index.
                val mark: String? = if (layer.markers().isNotEmpty()) layer.markers()[0]?.mComment else null
                if (mark != null) {
                    WalrusLog.i(TAG, "${if (layerType == PAGLayer.LayerTypeImage) "图片" else "文字"}标签:${mark}")
                    if (mark.isNotEmpty()) {
                        if (layerType == PAGLayer.LayerTypeImage) {
                            map[mark.trim()] = layer.editableIndex()
                        } else if (layerType == PAGLayer.LayerTypeText) {
                            map[mark.trim()] = layer.editableIndex()
                        }
                    }
                }
            }
        }
    }

    fun replaceImage(pagFile: PAGFile, imageMap: HashMap<String, Int>, key: String, bitmap: Bitmap?) {
        val index = imageMap[key]
        if (index != null) {
            // The stored index is checked against this file's image count; a missing key or an
            // index that is too large is only logged.
            if (index < pagFile.numImages()) {
                pagFile.replaceImage(index, PAGImage.FromBitmap(bitmap))
            } else {
                WalrusLog.e(TAG, "Pag图片资源替换失败，${key}对应的图层index为${index},nums为${pagFile.numImages()}")
            }
        } else {
            WalrusLog.e(TAG, "Pag图片资源替换失败，找不到${key}对应的图层")
        }
    }

    fun replaceText(pagFile: PAGFile, textMap: HashMap<String, Int>, key: String, value: String?, textStyle: WalrusTextStyle? = null) {
        val index = textMap[key]
        if (index != null) {
            if (index < pagFile.numTexts()) {
                val pagTextData = pagFile.getTextData(index)
                // A null value clears the text; style fields are applied only when set, so an
                // unset size, color or bold keeps the layer's own value.
                pagTextData.text = value ?: ""
                textStyle?.let {
                    it.getSize()?.let {
                        pagTextData.fontSize = it
                    }
                    it.getColor()?.let {
                        pagTextData.fillColor = it
                    }
                    it.getBold()?.let {
                        pagTextData.fauxBold = it
                    }
                }
                pagFile.replaceText(index, pagTextData)
            } else {
                WalrusLog.e(TAG, "Pag文字资源替换失败，${key}对应的图层index为${index},nums为${pagFile.numImages()}")
            }
        } else {
            WalrusLog.e(TAG, "Pag文字资源替换失败，找不到${key}对应的图层")
        }
    }
}
