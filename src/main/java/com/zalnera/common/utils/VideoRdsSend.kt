/*
 * Collects technical facts about a video at a content Uri and posts them, together with the
 * transcode outcome, as one analytics event through RDSAgent. It reads the video in two
 * independent passes. The first uses MediaMetadataRetriever for mime type, size in pixels,
 * rotation and bit rate, plus the file size from a file descriptor. The second uses MediaExtractor
 * for frame rate and audio track details. Each pass has its own try and releases its reader in
 * finally, so a failure leaves only that pass's fields at their defaults and never stops the
 * event.
 */
package com.zalnera.common.utils

import android.app.Activity
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.utils.PPMobileUtils
import com.dorvinia.cylavik.common.base.utils.videotranscode.ExtractDecodeEditEncodeMux
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.rds.RDSAgent

object VideoRdsSend {
    /**
     * 视频转码埋点
     * needTransCode 是否需要转码
     * transCodeSuccess 是否转码成功
     * reason 失败原因
     */
    fun reportVideoTranscode(context: Activity, source: Uri, needTransCode: Boolean, transCodeSuccess: Boolean, reason: String?) {
        MethodTracer.i(48610)
        // These defaults (empty string or zero) are what gets reported when a value cannot be
        // read.
        var videoMime = ""
        var height = 0
        var width = 0
        var rotation = ""
        var videoBitRate = 0
        var size = 0
        var audioMime = ""
        var audioBitRate = 0
        var audioChannel = 0
        var audioSampleRate = 0
        var audioAccProfile = 0
        var frameRate = 0F

        var metadataRetriever = MediaMetadataRetriever()
        val extractor = MediaExtractor()
        try {
            Logz.w("视频转码失败 filePath${source.path}")
            // Fields are filled in order. If a call here throws, for instance toInt on a
            // non-numeric value, the catch ends this pass: values already read are kept and the
            // rest stay at their defaults.
            metadataRetriever.setDataSource(context, source)
            //视频mime_type
            videoMime = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE) ?: ""
            //高度
            height = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
            //宽度
            width = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
            //旋转
            rotation = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION) ?: ""
            //视频码率
            videoBitRate = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toInt() ?: 0
            //文件大小
            val fileDescriptor = context.contentResolver.openFileDescriptor(source, "r")
            // The descriptor is closed inside let once statSize is read. A null descriptor gives a
            // size of 0.
            size = fileDescriptor?.let {
                val fileSize = it.statSize.toInt()
                it.close()
                return@let fileSize
            } ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Release is wrapped in runCatching so an error from it cannot escape finally and skip
            // the extractor pass below.
            runCatching { metadataRetriever.release() }
        }
        try {
            //帧率及音频信息
            extractor.setDataSource(context, source, null)
            val numTracks = extractor.trackCount
            // Tracks are read in order and later ones overwrite earlier ones, so with two audio
            // tracks the second track's values are reported.
            for (i in 0 until numTracks) {
                val format = extractor.getTrackFormat(i)
                val probablyMime = format.getString(MediaFormat.KEY_MIME) ?: ""
                if (probablyMime.startsWith("video/")) {
                    frameRate = ExtractDecodeEditEncodeMux.getFrameRate(format, 0F)
                } else if (probablyMime.startsWith("audio/")) {
                    //音频的比特率
                    val bitrate = ExtractDecodeEditEncodeMux.getIntOr(format, MediaFormat.KEY_BIT_RATE, -1)
                    // Example: a format without KEY_BIT_RATE yields -1, so KEY_MAX_BIT_RATE is
                    // used instead, or 0 if that is missing too. A present value such as 128000
                    // passes through unchanged.
                    audioBitRate = if (bitrate == -1) {
                        //有些音频不存在 bit rate 属性，使用 max bit rate 来解决这个问题
                        ExtractDecodeEditEncodeMux.getIntOr(format, MediaFormat.KEY_MAX_BIT_RATE, 0)
                    } else {
                        bitrate
                    }
                    audioMime = probablyMime
                    audioChannel = ExtractDecodeEditEncodeMux.getIntOr(format, MediaFormat.KEY_CHANNEL_COUNT, 0)
                    audioSampleRate = ExtractDecodeEditEncodeMux.getIntOr(format, MediaFormat.KEY_SAMPLE_RATE, 0)
                    audioAccProfile = ExtractDecodeEditEncodeMux.getIntOr(
                        format,
                        MediaFormat.KEY_AAC_PROFILE,
                        0
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            runCatching { extractor.release() }
        }

        // Every value is sent as a string. needTransCode becomes "true" or "false", while
        // transCodeSuccess becomes "1" or "0", and a null reason becomes empty.
        val map = mapOf(
            "needTransCode" to needTransCode.toString(),
            "transCodeSuccess" to if (transCodeSuccess) "1" else "0",
            "videoMime" to videoMime,
            "height" to height.toString(),
            "width" to width.toString(),
            "rotation" to rotation,
            "size" to size.toString(),
            "videoBitRate" to videoBitRate.toString(),
            "frameRate" to frameRate.toString(),
            "audioMime" to audioMime,
            "audioBitRate" to audioBitRate.toString(),
            "audioChannel" to audioChannel.toString(),
            "audioSampleRate" to audioSampleRate.toString(),
            "audioAccProfile" to audioAccProfile.toString(),
            "osVersion" to PPMobileUtils.getSdkVersion(),
            "deviceType" to PPMobileUtils.getDeviceModel(),
            "reason" to (reason ?: "")
        )
        // Errors from posting are swallowed, so this report never throws to its caller.
        runCatching {
            RDSAgent.postEvent(
                "EVENT_SUPPORT_VIDEO_TRANSCODE_RESULT",
                map
            )
        }
        MethodTracer.o(48610)
    }
}
