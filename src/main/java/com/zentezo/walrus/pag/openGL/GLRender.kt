/*
 * Renders a single PAG frame offscreen and reports it through the callback, doing all the work
 * inside the first onDrawFrame call. That call loads the file, applies the dynamic content, draws
 * at the frame's progress onto an offscreen PAGSurface and snapshots it. The player and surface
 * are released whatever the outcome.
 */
package com.zentezo.walrus.pag.openGL

import android.content.Context
import android.opengl.GLSurfaceView
import com.zentezo.walrus.bridge.extention.WalrusGetFrameCallback
import com.zentezo.walrus.common.dynamic.WalrusDynamicEntity
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.pag.PAGHelper
import java.io.File
import java.util.HashMap
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import org.libpag.PAGFile
import org.libpag.PAGLayer
import org.libpag.PAGPlayer
import org.libpag.PAGSurface

/**
 * Renders frame [index] of a PAG file once on the GL thread of [PAGHelper.getFrame]'s 1×1 view and
 * hands the snapshot (width × height) to [callback]; the dynamic images and texts of
 * [dynamicEntity] are put in first, by the layers' marker keys.
 */
class GLRender(
    private val index: Int,
    private val callback: WalrusGetFrameCallback,
    private val file: File,
    private val context: Context,
    private val width: Int,
    private val height: Int,
    private val dynamicEntity: WalrusDynamicEntity?,
) : GLSurfaceView.Renderer {
    private val TAG = "GLRender"

    /** One result only: continuous rendering keeps calling [onDrawFrame] until the view goes. */
    @Volatile
    private var done = false

    /**
     * Nothing is prepared here: the PAG surface is offscreen and sized from the constructor, not
     * from the GL surface.
     */
    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
    }

    override fun onDrawFrame(gl: GL10?) {
        if (done) {
            return
        }
        // The flag is set before any work, so even a failed attempt is the one result and later
        // frames return at once.
        done = true
        var player: PAGPlayer? = null
        var surface: PAGSurface? = null
        try {
            // Each early return below still passes through the finally block.
            if (!file.exists()) {
                callback.onFail("file not found: ${file.path}", WalrusGetFrameCallback.CODE_FILE_NOT_FOUND)
                return
            }
            val pagFile = PAGFile.Load(file.path)
            if (pagFile == null) {
                callback.onFail("load pag file fail: ${file.path}", WalrusGetFrameCallback.CODE_FILE_LOAD_EXCEPTION)
                return
            }
            // Replacements are applied before the player exists, so the first flush already draws
            // the replaced images and texts.
            dynamicEntity?.let { applyDynamic(pagFile, it) }
            surface = PAGSurface.MakeOffscreen(width, height)
            if (surface == null) {
                callback.onFail("make surface fail: ${width}x$height", WalrusGetFrameCallback.CODE_SIZE_ERROR)
                return
            }
            player = PAGPlayer()
            player.surface = surface
            player.composition = pagFile
            // duration is in microseconds; the frame's progress is its start over the frame count
            val frames = pagFile.duration() * pagFile.frameRate() / 1_000_000.0
            // Example: a 2,000,000 µs effect at 30 fps has 60 frames, so index 15 gives progress
            // 0.25 and any index past 60 clamps to 1.0. With one frame or fewer, the progress is
            // 0.
            player.progress = if (frames > 1) (index / frames).coerceIn(0.0, 1.0) else 0.0
            // flush draws the composition at that progress into the surface before the snapshot
            // reads it.
            player.flush()
            val bitmap = surface.makeSnapshot()
            if (bitmap == null) {
                callback.onFail("snapshot fail, index:$index", WalrusGetFrameCallback.CODE_INDEX_FRAME_ERROR)
            } else {
                callback.onSuccess(bitmap)
            }
        } catch (e: Throwable) {
            WalrusLog.e(TAG, "onDrawFrame error: ${e.message}")
            // Every Throwable reaches the callback as CODE_OTHER; the message passed on may be
            // null.
            callback.onFail(e.message, WalrusGetFrameCallback.CODE_OTHER)
        } finally {
            // Runs on every path, early returns included; the safe calls skip whatever was never
            // made.
            player?.release()
            surface?.release()
        }
    }

    private fun applyDynamic(pagFile: PAGFile, entity: WalrusDynamicEntity) {
        // Each map is filled by readMarkers for one layer type, and the replace calls then look a
        // key up in the matching map.
        val imageMap = HashMap<String, Int>()
        val textMap = HashMap<String, Int>()
        PAGHelper.readMarkers(pagFile, PAGLayer.LayerTypeImage, imageMap)
        PAGHelper.readMarkers(pagFile, PAGLayer.LayerTypeText, textMap)
        entity.getDynamicImageKeys().forEach { key ->
            PAGHelper.replaceImage(pagFile, imageMap, key, entity.getDynamicImage(key))
        }
        entity.getDynamicTextKeys().forEach { key ->
            val pair = entity.getDynamicTextPair(key) ?: return@forEach
            PAGHelper.replaceText(pagFile, textMap, key, pair.first, pair.second)
        }
    }
}
