/*
 * Plays a video by software decoding. start posts setup to the render thread, which prepares the
 * GL render, reads the track format and codec-specific data from a MediaExtractor, creates a 2D
 * texture sized to the stream and configures a native decoder handle. The decode thread then reads
 * samples and feeds them to the native decoder. For each decoded frame it fetches RGBA bytes and
 * posts the upload, render and buffer swap back to the render thread. nativeHandle, frameIndex and
 * streamInfo are shared between the two threads. The stop, failure and end-of-stream paths in this
 * class all go through releaseSoft, which runs on the render thread and calls destroyInner when a
 * destroy was requested.
 */
package com.zentezo.walrus.vap.soft

import android.media.MediaExtractor
import android.media.MediaFormat
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.vap.enums.VideoTextureType
import com.tencent.qgame.animplayer.AnimPlayer
import com.tencent.qgame.animplayer.Decoder
import com.tencent.qgame.animplayer.FileContainer
import com.tencent.qgame.animplayer.util.MediaUtil
import java.nio.ByteBuffer

/**
 * WalrusDecoder 纯软件解码模式。
 *
 * 使用 FFmpeg 软件解码，每帧解码为 RGBA 后上传到 GL_TEXTURE_2D 纹理并渲染。
 *
 * 线程模型：
 *  - [startPlay] 在 renderThread 上准备渲染、创建 [MediaExtractor] 并初始化 FFmpeg，
 *  - 解码循环运行在 decodeThread 上，帧的上传与渲染投递到 renderThread。
 */
class WalrusSoftDecoder(player: AnimPlayer) : Decoder(player), IVideoTextureProvider {

    /**
     * Native decoder handle from nInit, where 0 means none is held; it is set on the render thread
     * in startPlay, read on the decode thread, and reset to 0 in releaseSoft after nRelease.
     */
    private var nativeHandle = 0L
    /**
     * Index of the next frame handed to rendering; it is reset in start and incremented in
     * renderDecodedFrame on every path except a missing streamInfo.
     */
    private var frameIndex = 0
    /**
     * Set by destroy so that releaseSoft, once it finishes, also tears down the render and threads
     * through destroyInner.
     */
    private var needDestroy = false
    /**
     * Format details captured in startPlay; renderDecodedFrame takes the upload width and height
     * from here and returns without uploading while it is null.
     */
    private var streamInfo: StreamInfo? = null

    override val textureType: VideoTextureType = VideoTextureType.RGBA_2D

    /**
     * Reads the id from the current render and returns 0 when there is none, for example after
     * destroyInner has cleared it.
     */
    override val textureId: Int
        get() {
            MethodTracer.i(59552)
            val id = render?.getVideoTextureId() ?: 0
            MethodTracer.o(59552)
            return id
        }

    /**
     * Resets the stop and destroy flags and the frame counter on the caller's thread, then defers
     * all setup to the render thread so that render preparation and texture creation run there.
     */
    override fun start(fileContainer: FileContainer) {
        MethodTracer.i(59553)
        isStopReq = false
        needDestroy = false
        isRunning = true
        frameIndex = 0
        renderThread.handler?.post {
            MethodTracer.i(59565)
            startPlay(fileContainer)
            MethodTracer.o(59565)
        }
        MethodTracer.o(59553)
    }

    /**
     * While a session is running, this relies on it ending through releaseSoft, which sees
     * needDestroy and calls destroyInner; otherwise teardown is posted directly.
     */
    override fun destroy() {
        MethodTracer.i(59554)
        needDestroy = true
        if (isRunning) {
            stop()
        } else {
            destroyInner()
        }
        MethodTracer.o(59554)
    }

    // ─── 内部方法 ──────────────────────────────────────────────────────────────

    private fun destroyInner() {
        MethodTracer.i(59562)
        // Teardown is queued on the render thread behind any frame or release tasks already posted
        // there, so those tasks run before the render is destroyed and cleared.
        renderThread.handler?.post {
            MethodTracer.i(59569)
            player.pluginManager.onDestroy()
            render?.destroy()
            render = null
            onVideoDestroy()
            destroyThread()
            MethodTracer.o(59569)
        }
        MethodTracer.o(59562)
    }

    /** 准备渲染并初始化 FFmpeg 解码器，随后启动解码循环。*/
    private fun startPlay(fileContainer: FileContainer) {
        MethodTracer.i(59555)
        // 1. 准备 GL Render
        try {
            // A false return and a thrown exception both land in the catch below, which reports
            // the failure and still posts releaseSoft so that isRunning is cleared and completion
            // is signalled.
            if (!prepareRender()) {
                val e = RuntimeException("render create fail")
                MethodTracer.o(59555)
                throw e
            }
        } catch (e: Throwable) {
            onFailed(10004, "0x4 render create fail e=$e")
            releaseSoft(extractor = null)
            MethodTracer.o(59555)
            return
        }

        // 2. 创建 MediaExtractor + 解析 CSD
        var extractor: android.media.MediaExtractor? = null
        try {
            extractor = MediaUtil.getExtractor(fileContainer)
            val videoTrack = MediaUtil.selectVideoTrack(extractor)
            // A negative index means the container has no video track; the throw goes to the catch
            // below, which passes the extractor to releaseSoft.
            if (videoTrack < 0) {
                val e = RuntimeException("No video track found")
                MethodTracer.o(59555)
                throw e
            }
            extractor.selectTrack(videoTrack)
            val format = extractor.getTrackFormat(videoTrack)
            val mime = format.getString(MediaFormat.KEY_MIME) ?: ""
            val width = format.getInteger(MediaFormat.KEY_WIDTH)
            val height = format.getInteger(MediaFormat.KEY_HEIGHT)
            // Only two codec names reach the native side: any format not detected as HEVC is
            // configured as h264.
            val codecType = if (MediaUtil.checkIsHevc(format)) "hevc" else "h264"

            // 收集 csd-0/csd-1/csd-2 字节
            val csdBuffers = mutableListOf<ByteArray>()
            // The keys csd-0 to csd-2 are each optional, and missing ones are skipped, so the list
            // holds 0 to 3 entries in key order.
            for (i in 0..2) {
                val buf = format.getByteBuffer("csd-$i") ?: continue
                // Copies the buffer's remaining bytes into a new array, which advances the
                // buffer's position.
                val bytes = ByteArray(buf.remaining()).also { buf.get(it) }
                csdBuffers.add(bytes)
            }
            streamInfo = StreamInfo(mime, width, height, codecType, csdBuffers)
            WalrusLog.i(TAG, "Video: $width x $height, codec=$codecType, csdCount=${csdBuffers.size}")

            // 创建视频纹理
            render?.createTexture2D(width, height)
            // The texture is created at the stream's width and height before any upload, matching
            // the dimensions later passed to uploadRgbaFrame from streamInfo.
            render?.clearFrame()
            preparePlay(width, height)

            // 3. 初始化 FFmpeg 软件解码器
            if (!WalrusVapSoftNative.ensureLoaded()) {
                val e = RuntimeException("libffmpeg_decoder.so not available")
                MethodTracer.o(59555)
                throw e
            }
            val handle = WalrusVapSoftNative.nInit()
            // A handle of 0 means the native side produced no decoder, so nothing is stored in
            // nativeHandle.
            if (handle == 0L) {
                val e = RuntimeException("FFmpeg nInit returned null handle")
                MethodTracer.o(59555)
                throw e
            }
            nativeHandle = handle

            // Configuration receives the codec name, the csd arrays in order and the frame size;
            // on failure the handle is released here and nativeHandle is set back to 0 before
            // throwing.
            val configOk = WalrusVapSoftNative.nConfigure(handle, codecType, csdBuffers.toTypedArray(), width, height)
            if (!configOk) {
                WalrusVapSoftNative.nRelease(handle)
                nativeHandle = 0L
                val e = RuntimeException("FFmpeg decoder configure failed (codecType=$codecType)")
                MethodTracer.o(59555)
                throw e
            }
            WalrusLog.i(TAG, "WalrusDecoder configured successfully: $codecType $width x $height, handle=0x${handle.toString(16)}")
        } catch (e: Throwable) {
            WalrusLog.e(TAG, "startPlay exception e=$e", e)
            onFailed(10002, "FFmpeg init: ${e.message}")
            releaseSoft(extractor = extractor)
            MethodTracer.o(59555)
            return
        }

        // 4. 在 decodeThread 上运行解码循环
        decodeThread.handler?.post {
            MethodTracer.i(59566)
            try {
                // extractor is non-null here because every path that leaves it unset has already
                // returned above.
                startSoftDecode(extractor!!)
            } catch (e: Throwable) {
                WalrusLog.e(TAG, "soft decode exception e=$e", e)
                onFailed(10002, "FFmpeg decode: ${e.message}")
                releaseSoft(extractor = extractor)
            }
            MethodTracer.o(59566)
        }
        MethodTracer.o(59555)
    }

    /** 软件解码主循环：逐帧送入 FFmpeg 解码，收到 EOS 后循环 drain。*/
    private fun startSoftDecode(extractor: MediaExtractor) {
        MethodTracer.i(59556)
        var isVideoEnd = false
        // The buffer is reused for every sample and grows when a sample does not fit into it.
        var frameBuffer = ByteArray(1024 * 1024) // 1MB 帧缓冲

        // Each pass reads and decodes one sample until end of stream; the pass that reaches end of
        // stream then drains the decoder, after which the loop exits.
        while (!isVideoEnd) {
            // Stop is checked once per sample; the stop path flushes and then releases without the
            // finished flag, so the plugins are told the release came from a stop.
            if (isStopReq) {
                WalrusLog.i(TAG, "stop soft decode")
                WalrusVapSoftNative.nFlush(nativeHandle)
                releaseSoft(extractor = extractor)
                MethodTracer.o(59556)
                return
            }
            if (!isVideoEnd) {
                var size = -1
                var read = false
                while (!read) {
                    try {
                        // readSampleData throws IllegalArgumentException when the sample does not
                        // fit; the catch doubles the buffer and retries (1 MiB, then 2 MiB, then 4
                        // MiB, and so on) until the read succeeds.
                        size = extractor.readSampleData(ByteBuffer.wrap(frameBuffer), 0)
                        read = true
                    } catch (e: IllegalArgumentException) {
                        frameBuffer = ByteArray(frameBuffer.size * 2)
                    }
                }
                // A negative size marks end of stream.
                if (size < 0) {
                    WalrusLog.d(TAG, "EOS reached")
                    isVideoEnd = true
                } else {
                    val pts = extractor.sampleTime
                    // Sends a copy trimmed to the sample size, together with the sample time in
                    // microseconds; only a result of 0 means a frame is ready to fetch.
                    val result = WalrusVapSoftNative.nDecodeFrame(
                        nativeHandle,
                        frameBuffer.copyOf(size),
                        pts
                    )
                    if (result == 0) {
                        renderDecodedFrame()
                    }
                    // The extractor advances whatever the decode result was, so a sample that
                    // yields no frame is not sent again.
                    extractor.advance()
                }
            }
            if (isVideoEnd) {
                var drainDone = false
                while (!drainDone) {
                    // Empty input is sent repeatedly; each result of 0 renders one more frame, and
                    // -3, -1 or any other code ends the drain.
                    val result = WalrusVapSoftNative.nDecodeFrame(nativeHandle, ByteArray(0), 0L)
                    when (result) {
                        -3 -> drainDone = true
                        -1 -> drainDone = true
                        0 -> renderDecodedFrame()
                        else -> {
                            WalrusLog.e(TAG, "FFmpeg drain error: $result")
                            drainDone = true
                        }
                    }
                }
            }
        }
        // 正常播放完毕
        releaseSoft(extractor = extractor, isPlayFinished = true)
        MethodTracer.o(59556)
    }

    /**
     * Counts calls that reach the decoded-frame path; start does not reset it, so the detailed
     * logs appear only for the first three frames after construction.
     */
    private var decodeSuccessCount = 0

    /**
     * 获取当前已解码的 RGBA 帧，投递到 renderThread 上传到 GL 纹理并渲染。
     */
    private fun renderDecodedFrame() {
        MethodTracer.i(59558)
        // The pts of the frame just decoded is handed to speed control for pacing before the frame
        // is posted.
        val retPtsUs = WalrusVapSoftNative.nGetDecodedPtsUs(nativeHandle)
        decodeSuccessCount++

        if (decodeSuccessCount <= 3) {
            WalrusLog.i(TAG, "renderDecodedFrame #$decodeSuccessCount ptsUs=$retPtsUs")
        }

        // 速度控制
        speedControlUtil.preRender(retPtsUs)
        // Plugins and the render callback see frameIndex before it is incremented at the end of
        // this method.
        player.pluginManager.onDecoding(frameIndex)

        onVideoRender(frameIndex, player.configManager.config)

        val rgbaData = WalrusVapSoftNative.nGetFrameRgba(nativeHandle)
        // A null buffer, or one under 100 bytes, skips the upload but still advances frameIndex,
        // so later indices keep counting decoded frames.
        if (rgbaData == null) {
            WalrusLog.e(TAG, "nGetFrameRgba returned null at frame #$decodeSuccessCount")
            frameIndex++
            MethodTracer.o(59558)
            return
        }
        if (rgbaData.size < 100) {
            WalrusLog.e(TAG, "nGetFrameRgba returned small buffer: ${rgbaData.size} bytes")
            frameIndex++
            MethodTracer.o(59558)
            return
        }

        // Without stream info the method returns without incrementing frameIndex.
        val info = streamInfo ?: run {
            MethodTracer.o(59558)
            return
        }
        if (decodeSuccessCount <= 3) {
            WalrusLog.i(TAG, "RGBA buffer: ${rgbaData.size} bytes, posting to renderThread")
        }
        // The index is copied because the posted task runs after this method has already
        // incremented frameIndex; the copy lets the task for frame 0 be the one that calls
        // onVideoStart.
        val capturedFrameIndex = frameIndex
        renderThread.handler?.post {
            MethodTracer.i(59567)
            try {
                render?.uploadRgbaFrame(rgbaData, info.width, info.height)
                render?.renderFrame(player.configManager.config)
                player.pluginManager.onRendering()
                render?.swapBuffers()
                // Start is signalled only after the first frame has been uploaded, drawn and
                // swapped.
                if (capturedFrameIndex == 0) {
                    onVideoStart()
                    WalrusLog.i(TAG, "onVideoStart called")
                }
            } catch (e: Throwable) {
                // A render error is logged and only that frame is lost; the decode loop keeps
                // posting later frames.
                WalrusLog.e(TAG, "render exception=$e", e)
            }
            MethodTracer.o(59567)
        }

        frameIndex++
        MethodTracer.o(59558)
    }

    /** 释放 FFmpeg 解码器 + MediaExtractor + 通知播放结束。*/
    private fun releaseSoft(decoder: Decoder? = null, extractor: MediaExtractor?, isPlayFinished: Boolean? = false) {
        MethodTracer.i(59559)
        // Release is posted to the render thread, so it runs after frame tasks already queued
        // there, and nativeHandle is cleared only inside this task.
        renderThread.handler?.post {
            MethodTracer.i(59568)
            render?.clearFrame()
            try {
                WalrusLog.i(TAG, "releaseSoft")
                extractor?.release()
                WalrusVapSoftNative.nFlush(nativeHandle)
                WalrusVapSoftNative.nRelease(nativeHandle)
                nativeHandle = 0L
                speedControlUtil.reset()
                player.pluginManager.onRelease(isPlayFinished)
            } catch (e: Throwable) {
                WalrusLog.e(TAG, "release e=$e", e)
            }
            // isRunning is cleared even when a release step threw, so a later destroy takes the
            // direct teardown path.
            isRunning = false
            onVideoComplete()
            // Completes a destroy that arrived while the session was running.
            if (needDestroy) {
                destroyInner()
            }
            MethodTracer.o(59568)
        }
        MethodTracer.o(59559)
    }

    // ─── Data Classes ───────────────────────────────────────────────────────────

    private data class StreamInfo(
        val mime: String,
        val width: Int,
        val height: Int,
        val codecType: String,
        val csdBuffers: List<ByteArray>
    )

    companion object {
        private const val TAG = "VAPView.WalrusSoftDecoder"
    }
}
