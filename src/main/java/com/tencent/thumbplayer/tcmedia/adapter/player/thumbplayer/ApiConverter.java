/*
 * Converts data between the native player's structures and the public API objects, in both
 * directions. The to* methods turn native frames, packets, messages and statistics into API
 * objects, and the toNative* methods turn API settings and frames into native ones. Each
 * conversion copies fields one by one and runs enumerated integers through TPNativeKeyMapUtil with
 * a TPNativeKeyMap class. Timestamps are divided by 1000 going to the API and multiplied by 1000
 * coming back. Two private helpers do nested work: one translates flag sets for the subtitle
 * render params, and one converts the crop info inside a surface render info. The methods share no
 * mutable state, so they can be called in any order.
 */
package com.tencent.thumbplayer.tcmedia.adapter.player.thumbplayer;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.tencent.thumbplayer.tcmedia.adapter.strategy.utils.TPNativeKeyMap;
import com.tencent.thumbplayer.tcmedia.adapter.strategy.utils.TPNativeKeyMapUtil;
import com.tencent.thumbplayer.tcmedia.api.TPAudioAttributes;
import com.tencent.thumbplayer.tcmedia.api.TPAudioFrameBuffer;
import com.tencent.thumbplayer.tcmedia.api.TPDashFormat;
import com.tencent.thumbplayer.tcmedia.api.TPDrmInfo;
import com.tencent.thumbplayer.tcmedia.api.TPJitterBufferConfig;
import com.tencent.thumbplayer.tcmedia.api.TPPlayerDetailInfo;
import com.tencent.thumbplayer.tcmedia.api.TPPlayerMsg;
import com.tencent.thumbplayer.tcmedia.api.TPPostProcessFrameBuffer;
import com.tencent.thumbplayer.tcmedia.api.TPRemoteSdpInfo;
import com.tencent.thumbplayer.tcmedia.api.TPSubtitleFrameBuffer;
import com.tencent.thumbplayer.tcmedia.api.TPSubtitleRenderModel;
import com.tencent.thumbplayer.tcmedia.api.TPSurfaceDolbyVisionInfo;
import com.tencent.thumbplayer.tcmedia.api.TPSurfaceRenderInfo;
import com.tencent.thumbplayer.tcmedia.api.TPVideoFrameBuffer;
import com.tencent.thumbplayer.tcmedia.api.TPVideoPacketBuffer;
import com.tencent.thumbplayer.tcmedia.core.common.TPAudioFrame;
import com.tencent.thumbplayer.tcmedia.core.common.TPDetailInfo;
import com.tencent.thumbplayer.tcmedia.core.common.TPMediaTrackDashFormat;
import com.tencent.thumbplayer.tcmedia.core.common.TPNativeAudioAttributes;
import com.tencent.thumbplayer.tcmedia.core.common.TPPostProcessFrame;
import com.tencent.thumbplayer.tcmedia.core.common.TPSubtitleFrame;
import com.tencent.thumbplayer.tcmedia.core.common.TPVideoFrame;
import com.tencent.thumbplayer.tcmedia.core.common.TPVideoPacket;
import com.tencent.thumbplayer.tcmedia.core.demuxer.TPNativeJitterBufferConfig;
import com.tencent.thumbplayer.tcmedia.core.demuxer.TPNativeRemoteSdpInfo;
import com.tencent.thumbplayer.tcmedia.core.player.ITPNativePlayerMessageCallback;
import com.tencent.thumbplayer.tcmedia.core.player.TPGeneralPlayFlowParams;
import com.tencent.thumbplayer.tcmedia.core.player.TPNativePlayerSurfaceDolbyVisionInfo;
import com.tencent.thumbplayer.tcmedia.core.player.TPNativePlayerSurfaceRenderInfo;
import com.tencent.thumbplayer.tcmedia.core.subtitle.TPNativeSubtitleRenderParams;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

public class ApiConverter {
    private static String TAG = "TPThumbPlayerUtils";

    /**
     * Immutable pair of ints where -1 marks a missing value; both fields are final, so a pair
     * never changes after it is built.
     */
    public static class IntPair {
        private final int first;
        private final int second;

        /**
         * The no-argument form makes a pair with both values -1, which isIncomplete reports as
         * incomplete.
         */
        public IntPair() {
            this.first = -1;
            this.second = -1;
        }

        /**
         * True when either value is the -1 sentinel, even if the caller passed -1 on purpose: new
         * IntPair(3, -1) is incomplete and new IntPair(3, 0) is not.
         */
        public boolean isIncomplete() {
            return first == -1 || second == -1;
        }

        public int getFirst() {
            return first;
        }

        public int getSecond() {
            return second;
        }

        public IntPair(int f, int s) {
            first = f;
            second = s;
        }
    }

    /**
     * Builds a flag set from another flag set through the subtitle render-param key map. For each
     * entry whose key shares a bit with flags, it ORs in the entry's value. Example: with an entry
     * keyed 0x2 whose value is 0x8, flags 0x6 adds 0x8 to the result. Input bits that no key
     * covers are dropped. A zero input gives 0.
     */
    private static long convertRenderParamFlags(long flags) {
        // i and o bracket the body with the same number. With one return at the end, o runs on
        // every normal exit, but not if a cast or map call throws first.
        MethodTracer.i(133890);
        long result = 0;
        Iterator iterator = TPNativeKeyMapUtil.getEntrySetOfToNativeMap(TPNativeKeyMap.MapSubtitleRenderParams.class).iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Keys and values are read as Number and widened to long, so the test works whatever
            // boxed integer type the map holds.
            if ((((Number) entry.getKey()).longValue() & flags) > 0) {
                result |= ((Number) entry.getValue()).longValue();
            }
        }
        MethodTracer.o(133890);
        return result;
    }

    /**
     * Same approach as convertRenderParamFlags, but uses the font-style key map and builds an int
     * result. Each int key is widened to long before it is ANDed with the long flags.
     */
    private static int convertFontStyleFlags(long flags) {
        MethodTracer.i(133891);
        int result = 0;
        Iterator iterator = TPNativeKeyMapUtil.getEntrySetOfToNativeMap(TPNativeKeyMap.MapSubtitleFontStyle.class).iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if ((((Number) entry.getKey()).intValue() & flags) > 0) {
                result |= ((Number) entry.getValue()).intValue();
            }
        }
        MethodTracer.o(133891);
        return result;
    }

    /**
     * Returns null for a null frame. Otherwise it returns a new buffer that shares the frame's
     * data reference; assigning an object field copies only the reference, never the bytes.
     */
    public static TPAudioFrameBuffer toAudioFrameBuffer(TPAudioFrame frame) {
        MethodTracer.i(133874);
        TPAudioFrameBuffer audioFrameBuffer;
        if (frame == null) {
            audioFrameBuffer = null;
        } else {
            audioFrameBuffer = new TPAudioFrameBuffer();
            // Sample formats use different numbering on each side, so the value goes through the
            // audio sample format map instead of being copied.
            audioFrameBuffer.format = TPNativeKeyMapUtil.toTPIntValue(
                    TPNativeKeyMap.MapAudioSampleFormat.class, frame.format);
            audioFrameBuffer.data = frame.data;
            // The frame's linesize is stored as the buffer's size.
            audioFrameBuffer.size = frame.linesize;
            audioFrameBuffer.sampleRate = frame.sampleRate;
            audioFrameBuffer.channelLayout = frame.channelLayout;
            // Integer division truncates toward zero. For example, 1234567 microseconds becomes
            // 1234 ms, and -1500 becomes -1.
            audioFrameBuffer.ptsMs = frame.ptsUs / 1000;
            audioFrameBuffer.nbSamples = frame.nbSamples;
            audioFrameBuffer.channels = frame.channels;
        }
        MethodTracer.o(133874);
        return audioFrameBuffer;
    }

    /**
     * Field-by-field copy of a DASH track description; a null input gives null. Strings are shared
     * by reference.
     */
    public static TPDashFormat toDashFormat(TPMediaTrackDashFormat dashFormat) {
        MethodTracer.i(133894);
        TPDashFormat target;
        if (dashFormat == null) {
            target = null;
        } else {
            target = new TPDashFormat();
            target.representationId = dashFormat.representationId;
            target.codecs = dashFormat.codecs;
            target.mimeType = dashFormat.mimeType;
            target.language = dashFormat.language;
            target.label = dashFormat.label;
            target.width = dashFormat.width;
            target.height = dashFormat.height;
            target.bandwidth = dashFormat.bandwidth;
            target.audioChannels = dashFormat.audioChannels;
            target.audioSamplingRate = dashFormat.audioSamplingRate;
            target.frameRate = dashFormat.frameRate;
        }
        MethodTracer.o(133894);
        return target;
    }

    /**
     * Unlike most converters here, this one has no null check. A null argument throws
     * NullPointerException at the first field read, so callers must pass a non-null object.
     */
    public static TPDrmInfo toDrmInfo(TPGeneralPlayFlowParams.TPPlayerDrmParams paramsDrm) {
        MethodTracer.i(133884);
        TPDrmInfo drmInfo = new TPDrmInfo();
        drmInfo.drmSecureLevel = paramsDrm.mSecureLevel;
        drmInfo.drmSupportSecureDecoder = paramsDrm.mSupportSecureDecoder;
        drmInfo.drmSupportSecureDecrypt = paramsDrm.mSupportSecureDecrypt;
        drmInfo.drmComponentName = paramsDrm.mComponentName;
        // Only the DRM type is remapped, using the report-specific DRM type map; every timing
        // field is copied as-is.
        drmInfo.drmType = TPNativeKeyMapUtil.toTPIntValue(TPNativeKeyMap.MapReportDrmType.class, paramsDrm.mDrmType);
        drmInfo.drmPrepareStartTimeMs = paramsDrm.mPrepareSTimeMs;
        drmInfo.drmPrepareEndTimeMs = paramsDrm.mPrepareETimeMs;
        drmInfo.drmOpenSessionStartTimeMs = paramsDrm.mOpenSessionSTimeMs;
        drmInfo.drmOpenSessionEndTimeMs = paramsDrm.mOpenSessionETimeMs;
        drmInfo.drmGetProvisionReqStartTimeMs = paramsDrm.mGetProvisionReqSTimeMs;
        drmInfo.drmGetProvisionReqEndTimeMs = paramsDrm.mGetProvisionReqETimeMs;
        drmInfo.drmSendProvisionReqTimeMs = paramsDrm.mSendProvisionReqTimeMs;
        drmInfo.drmRecvProvisionRespTimeMs = paramsDrm.mRecvProvisionRespTimeMs;
        drmInfo.drmProvideProvisionRespStartTimeMs = paramsDrm.mProvideProvisionRespSTimeMs;
        drmInfo.drmProvideProvisionRespEndTimeMs = paramsDrm.mProvideProvisionRespETimeMs;
        drmInfo.drmGetKeyReqStartTimeMs = paramsDrm.mGetKeyReqSTimeMs;
        drmInfo.drmGetKeyReqEndTimeMs = paramsDrm.mGetKeyReqETimeMs;
        drmInfo.drmSendKeyReqTimeMs = paramsDrm.mSendKeyReqTimeMs;
        drmInfo.drmRecvKeyRespTimeMs = paramsDrm.mRecvKeyRespTimeMs;
        drmInfo.drmProvideKeyRespStartTimeMs = paramsDrm.mProvideKeyRespSTimeMs;
        drmInfo.drmProvideKeyRespEndTimeMs = paramsDrm.mProvideKeyRespETimeMs;
        MethodTracer.o(133884);
        return drmInfo;
    }

    /**
     * Builds the detail info in one constructor call from the mapped type and a millisecond
     * timestamp; a null input gives null.
     */
    public static TPPlayerDetailInfo toPlayerDetailInfo(TPDetailInfo detailInfo) {
        MethodTracer.i(133892);
        TPPlayerDetailInfo target;
        if (detailInfo == null) {
            target = null;
        } else {
            // The type goes through the detail-info type map, and the microsecond epoch time is
            // divided by 1000. For example, 1700000000123456 microseconds becomes 1700000000123
            // ms.
            target = new TPPlayerDetailInfo(TPNativeKeyMapUtil.toTPIntValue(
                    TPNativeKeyMap.MapDetailInfoType.class, detailInfo.type),
                    detailInfo.timeSince1970Us / 1000);
        }
        MethodTracer.o(133892);
        return target;
    }

    /**
     * Returns null for a null input. Any media or info type other than 0 or 1 becomes the matching
     * UNKNOWN constant rather than failing.
     */
    public static TPPlayerMsg.TPMediaCodecInfo toMediaCodecInfo(ITPNativePlayerMessageCallback.MediaCodecInfo codecInfo) {
        MethodTracer.i(133881);
        TPPlayerMsg.TPMediaCodecInfo mediaCodecInfo;
        if (codecInfo == null) {
            mediaCodecInfo = null;
        } else {
            mediaCodecInfo = new TPPlayerMsg.TPMediaCodecInfo();
            // native media type: 0 is video, 1 is audio
            switch (codecInfo.mediaType) {
                case 0:
                    mediaCodecInfo.mediaType = TPPlayerMsg.TPMediaCodecInfo.TP_DEC_MEDIA_TYPE_VIDEO;
                    break;
                case 1:
                    mediaCodecInfo.mediaType = TPPlayerMsg.TPMediaCodecInfo.TP_DEC_MEDIA_TYPE_AUDIO;
                    break;
                default:
                    mediaCodecInfo.mediaType = TPPlayerMsg.TPMediaCodecInfo.TP_DEC_MEDIA_TYPE_UNKNOWN;
                    break;
            }
            // native info type: 0 is ready, 1 is exception
            switch (codecInfo.infoType) {
                case 0:
                    mediaCodecInfo.infoType = TPPlayerMsg.TPMediaCodecInfo.TP_INFO_MEDIA_CODEC_READY;
                    break;
                case 1:
                    mediaCodecInfo.infoType = TPPlayerMsg.TPMediaCodecInfo.TP_INFO_MEDIA_CODEC_EXCEPTION;
                    break;
                default:
                    mediaCodecInfo.infoType = TPPlayerMsg.TPMediaCodecInfo.TP_INFO_UNKNOWN;
                    break;
            }
            // The message string is shared, not copied.
            mediaCodecInfo.msg = codecInfo.msg;
        }
        MethodTracer.o(133881);
        return mediaCodecInfo;
    }

    /**
     * Copies the decoder and decrypt support flags and the component name directly. Only the DRM
     * type is remapped, here through the general DRM type map rather than the report one used by
     * toDrmInfo.
     */
    public static TPPlayerMsg.TPMediaDrmInfo toMediaDrmInfo(ITPNativePlayerMessageCallback.MediaDrmInfo drmInfo) {
        MethodTracer.i(133883);
        TPPlayerMsg.TPMediaDrmInfo target;
        if (drmInfo == null) {
            target = null;
        } else {
            target = new TPPlayerMsg.TPMediaDrmInfo();
            target.supportSecureDecoder = drmInfo.supportSecureDecoder;
            target.supportSecureDecrypt = drmInfo.supportSecureDecrypt;
            target.componentName = drmInfo.componentName;
            target.drmType = TPNativeKeyMapUtil.toTPIntValue(TPNativeKeyMap.MapDrmType.class, drmInfo.drmType);
        }
        MethodTracer.o(133883);
        return target;
    }

    /**
     * Copies the coded size and the four crop edges unchanged, with no units converted; a null
     * input gives null.
     */
    public static TPPlayerMsg.TPVideoCropInfo toVideoCropInfo(ITPNativePlayerMessageCallback.VideoCropInfo cropInfo) {
        MethodTracer.i(133871);
        TPPlayerMsg.TPVideoCropInfo target;
        if (cropInfo == null) {
            target = null;
        } else {
            target = new TPPlayerMsg.TPVideoCropInfo();
            target.width = cropInfo.width;
            target.height = cropInfo.height;
            target.cropLeft = cropInfo.cropLeft;
            target.cropRight = cropInfo.cropRight;
            target.cropTop = cropInfo.cropTop;
            target.cropBottom = cropInfo.cropBottom;
        }
        MethodTracer.o(133871);
        return target;
    }

    /**
     * Returns null for a null input. The SEI type is chosen by case. A special-type SEI keeps its
     * raw value. Otherwise the mapped codec type selects the H.264 or HEVC SEI map. Any other
     * codec leaves the new object's initial SEI type.
     */
    public static TPPlayerMsg.TPVideoSeiInfo toVideoSeiInfo(ITPNativePlayerMessageCallback.VideoSeiInfo seiInfo) {
        MethodTracer.i(133882);
        TPPlayerMsg.TPVideoSeiInfo target;
        if (seiInfo == null) {
            target = null;
        } else {
            target = new TPPlayerMsg.TPVideoSeiInfo();
            // The codec type is mapped first because the branches below compare the API-side
            // value, not the native one.
            target.videoCodecType = TPNativeKeyMapUtil.toTPIntValue(TPNativeKeyMap.MapCodecType.class, seiInfo.videoCodecType);
            if (seiInfo.isSpecialType) {
                target.videoSeiType = seiInfo.videoSeiType;
            } else if (target.videoCodecType == 26) {
                // H.264
                target.videoSeiType = TPNativeKeyMapUtil.toTPIntValue(TPNativeKeyMap.MapVideoH264SeiType.class, seiInfo.videoSeiType);
            } else if (target.videoCodecType == 172) {
                // HEVC
                target.videoSeiType = TPNativeKeyMapUtil.toTPIntValue(TPNativeKeyMap.MapVideoHevcSeiType.class, seiInfo.videoSeiType);
            }
            target.seiDataSize = seiInfo.dataSize;
            // Unlike the frame converters, this makes a separate array. Arrays.copyOf truncates
            // when dataSize is shorter than data and pads with zeros when it is longer. A negative
            // size throws NegativeArraySizeException, and null data throws NullPointerException.
            target.seiData = Arrays.copyOf(seiInfo.data, target.seiDataSize);
        }
        MethodTracer.o(133882);
        return target;
    }

    /**
     * Returns null for a null frame. Video and audio fields are copied together whatever the media
     * type, and the data and perfData references are shared.
     */
    public static TPPostProcessFrameBuffer toPostProcessFrameBuffer(TPPostProcessFrame frame) {
        MethodTracer.i(133879);
        TPPostProcessFrameBuffer target;
        if (frame == null) {
            target = null;
        } else {
            target = new TPPostProcessFrameBuffer();
            // The media type is mapped first, and its API value then chooses which format map
            // applies. A type other than 0 or 1 leaves format at its initial value.
            target.mediaType = TPNativeKeyMapUtil.toTPIntValue(TPNativeKeyMap.MapMediaType.class, frame.mediaType);
            // media type 0 is video, 1 is audio
            if (target.mediaType == 0) {
                target.format = TPNativeKeyMapUtil.toTPIntValue(TPNativeKeyMap.MapPixelFormat.class, frame.format);
            } else if (target.mediaType == 1) {
                target.format = TPNativeKeyMapUtil.toTPIntValue(TPNativeKeyMap.MapAudioSampleFormat.class, frame.format);
            }
            target.data = frame.data;
            target.size = frame.linesize;
            target.sampleRate = frame.sampleRate;
            target.channelLayout = frame.channelLayout;
            // Truncates to whole milliseconds, the same way as the other frame converters.
            target.ptsMs = frame.ptsUs / 1000;
            target.nbSamples = frame.nbSamples;
            target.channels = frame.channels;
            target.width = frame.width;
            target.height = frame.height;
            target.sampleAspectRatioNum = frame.sampleAspectRatioNum;
            target.sampleAspectRatioDen = frame.sampleAspectRatioDen;
            target.rotation = frame.rotation;
            target.perfData = frame.perfData;
        }
        MethodTracer.o(133879);
        return target;
    }

    /**
     * Returns null for a null frame. The data reference is shared, and only the subtitle format is
     * remapped.
     */
    public static TPSubtitleFrameBuffer toSubtitleFrameBuffer(TPSubtitleFrame frame) {
        MethodTracer.i(133875);
        TPSubtitleFrameBuffer target;
        if (frame == null) {
            target = null;
        } else {
            target = new TPSubtitleFrameBuffer();
            target.data = frame.data;
            target.lineSize = frame.linesize;
            target.format = TPNativeKeyMapUtil.toTPIntValue(TPNativeKeyMap.MapSubtitleFormat.class, frame.format);
            // Destination and source sizes both start at the frame size. Unlike
            // toVideoFrameBuffer, no aspect-ratio correction is applied here.
            target.dstHeight = target.srcHeight = frame.height;
            target.dstWidth = target.srcWidth = frame.width;
            target.rotation = frame.rotation;
            target.ptsMs = frame.ptsUs / 1000;
        }
        MethodTracer.o(133875);
        return target;
    }

    /**
     * Copies the profile, level and compatibility ID unchanged. A null input gives null, which
     * lets toVideoPacketBuffer pass along packets that carry no Dolby Vision info.
     */
    public static TPSurfaceDolbyVisionInfo toSurfaceDolbyVisionInfo(TPNativePlayerSurfaceDolbyVisionInfo dolbyVisionInfo) {
        MethodTracer.i(133888);
        TPSurfaceDolbyVisionInfo info;
        if (dolbyVisionInfo == null) {
            info = null;
        } else {
            info = new TPSurfaceDolbyVisionInfo();
            info.mProfile = dolbyVisionInfo.mProfile;
            info.mLevel = dolbyVisionInfo.mLevel;
            info.mBlSignalCompatibilityId = dolbyVisionInfo.mBlSignalCompatibilityId;
        }
        MethodTracer.o(133888);
        return info;
    }

    /**
     * Crop converter for surface render info, called only from toSurfaceRenderInfo; a null crop
     * gives null.
     */
    private static TPSurfaceRenderInfo.TPVideoCropInfo toSurfaceVideoCropInfo(TPNativePlayerSurfaceRenderInfo.TPVideoCropInfo cropInfo) {
        MethodTracer.i(133889);
        TPSurfaceRenderInfo.TPVideoCropInfo target;
        if (cropInfo == null) {
            target = null;
        } else {
            target = new TPSurfaceRenderInfo.TPVideoCropInfo();
            target.cropLeft = cropInfo.cropLeft;
            target.cropRight = cropInfo.cropRight;
            target.cropTop = cropInfo.cropTop;
            target.cropBottom = cropInfo.cropBottom;
            target.width = cropInfo.width;
            target.height = cropInfo.height;
        }
        MethodTracer.o(133889);
        return target;
    }

    /**
     * Returns null for a null input. The display size is copied, and the nested crop info goes
     * through toSurfaceVideoCropInfo, so a missing crop becomes a null field rather than an error.
     */
    public static TPSurfaceRenderInfo toSurfaceRenderInfo(TPNativePlayerSurfaceRenderInfo renderInfo) {
        MethodTracer.i(133886);
        TPSurfaceRenderInfo target;
        if (renderInfo == null) {
            target = null;
        } else {
            target = new TPSurfaceRenderInfo();
            target.displayWidth = renderInfo.displayWidth;
            target.displayHeight = renderInfo.displayHeight;
            target.videoCropInfo = toSurfaceVideoCropInfo(renderInfo.videoCropInfo);
        }
        MethodTracer.o(133886);
        return target;
    }

    /**
     * Has no null check, so a null frame throws NullPointerException at the first field read. The
     * data reference is shared with the frame.
     */
    public static TPVideoFrameBuffer toVideoFrameBuffer(TPVideoFrame frame) {
        MethodTracer.i(133872);
        TPVideoFrameBuffer videoFrameBuffer = new TPVideoFrameBuffer();
        videoFrameBuffer.data = frame.data;
        videoFrameBuffer.lineSize = frame.linesize;
        videoFrameBuffer.format = TPNativeKeyMapUtil.toTPIntValue(TPNativeKeyMap.MapPixelFormat.class, frame.format);
        // Source size stays the coded frame size. The destination width may be widened or narrowed
        // below to give the displayed size.
        videoFrameBuffer.dstHeight = videoFrameBuffer.srcHeight = frame.height;
        videoFrameBuffer.dstWidth = videoFrameBuffer.srcWidth = frame.width;
        // Scaling happens only when both parts of the sample aspect ratio are positive. A zero or
        // negative part, for example an unset 0/0 ratio, leaves dstWidth equal to the frame width
        // and also avoids dividing by zero.
        if ((frame.sampleAspectRatioDen > 0) && (frame.sampleAspectRatioNum > 0)) {
            // Example: width 720 with a ratio of 4/3 gives 4/3f * 720 = 960. A width of 1000 with
            // 1/3 gives 333.33, which rounds to 333. Height is never scaled.
            videoFrameBuffer.dstWidth = Math.round(
                    frame.sampleAspectRatioNum / (float) frame.sampleAspectRatioDen * frame.width);
        }
        videoFrameBuffer.rotation = frame.rotation;
        videoFrameBuffer.ptsMs = frame.ptsUs / 1000;
        MethodTracer.o(133872);
        return videoFrameBuffer;
    }

    /**
     * Returns null for a null packet. Payload and size are copied, and both timestamps are
     * truncated to milliseconds.
     */
    public static TPVideoPacketBuffer toVideoPacketBuffer(TPVideoPacket packet) {
        MethodTracer.i(133873);
        TPVideoPacketBuffer target;
        if (packet == null) {
            target = null;
        } else {
            target = new TPVideoPacketBuffer();
            target.mData = packet.mData;
            target.mSize = packet.mSize;
            target.mPtsMs = packet.mPtsUs / 1000;
            target.mDtsMs = packet.mDtsUs / 1000;
            // The null-tolerant helper is used so that packets with no Dolby Vision info get a
            // null field.
            target.mDolbyVisionInfo = toSurfaceDolbyVisionInfo(packet.mDolbyVisionInfo);
        }
        MethodTracer.o(133873);
        return target;
    }

    /**
     * Returns null for null attributes. Usage and content type go through their own maps, and the
     * flags are filtered bit by bit before the builder creates the native object.
     */
    public static TPNativeAudioAttributes toNativeAudioAttributes(TPAudioAttributes attrs) {
        MethodTracer.i(133878);
        TPNativeAudioAttributes target;
        if (attrs == null) {
            target = null;
        } else {
            int nativeUsage = TPNativeKeyMapUtil.toNativeIntValue(
                    TPNativeKeyMap.MapTPAudioAttributeUsage.class, attrs.getUsage());
            int nativeContentType = TPNativeKeyMapUtil.toNativeIntValue(
                    TPNativeKeyMap.MapTPAudioAttributeContentType.class, attrs.getContentType());
            // the known flag bits are passed through unchanged
            int nativeFlags = 0;
            // Only bits 0x1, 0x10 and 0x100 can reach the native flags; every other bit is
            // dropped. For example, 0x113 becomes 0x111.
            if ((attrs.getFlags() & 0x1) != 0) {
                nativeFlags |= 0x1;
            }
            if ((attrs.getFlags() & 0x10) != 0) {
                nativeFlags |= 0x10;
            }
            if ((attrs.getFlags() & 0x100) != 0) {
                nativeFlags |= 0x100;
            }
            target = new TPNativeAudioAttributes.Builder()
                    .setUsage(nativeUsage)
                    .setContentType(nativeContentType)
                    .setFlags(nativeFlags)
                    .build();
        }
        MethodTracer.o(133878);
        return target;
    }

    /**
     * Reverse of toPostProcessFrameBuffer: a null input gives null, and data and perfData stay
     * shared references.
     */
    public static TPPostProcessFrame toNativePostProcessFrame(TPPostProcessFrameBuffer frame) {
        MethodTracer.i(133880);
        TPPostProcessFrame target;
        if (frame == null) {
            target = null;
        } else {
            target = new TPPostProcessFrame();
            // Like the forward direction, the media type is mapped before the format. This time
            // the native value chooses the map, and other types leave format unset.
            target.mediaType = TPNativeKeyMapUtil.toNativeIntValue(TPNativeKeyMap.MapMediaType.class, frame.mediaType);
            // native media type 0 is video, 1 is audio
            if (target.mediaType == 0) {
                target.format = TPNativeKeyMapUtil.toNativeIntValue(TPNativeKeyMap.MapPixelFormat.class, frame.format);
            } else if (target.mediaType == 1) {
                target.format = TPNativeKeyMapUtil.toNativeIntValue(TPNativeKeyMap.MapAudioSampleFormat.class, frame.format);
            }
            target.data = frame.data;
            // The API's size field goes back into the native linesize, undoing the rename done in
            // toPostProcessFrameBuffer.
            target.linesize = frame.size;
            target.sampleRate = frame.sampleRate;
            target.channelLayout = frame.channelLayout;
            // Multiplying restores microseconds, but any sub-millisecond part lost earlier does
            // not come back. For example, 1234567 becomes 1234 ms and then 1234000 microseconds.
            target.ptsUs = frame.ptsMs * 1000;
            target.nbSamples = frame.nbSamples;
            target.channels = frame.channels;
            target.width = frame.width;
            target.height = frame.height;
            target.sampleAspectRatioNum = frame.sampleAspectRatioNum;
            target.sampleAspectRatioDen = frame.sampleAspectRatioDen;
            target.rotation = frame.rotation;
            target.perfData = frame.perfData;
        }
        MethodTracer.o(133880);
        return target;
    }

    /**
     * Passes all six millisecond settings through the native builder without checking or
     * converting them; a null config gives null.
     */
    public static TPNativeJitterBufferConfig toNativeJitterBufferConfig(TPJitterBufferConfig jitterBufferConfig) {
        MethodTracer.i(133877);
        TPNativeJitterBufferConfig nativeJitterBufferConfig;
        if (jitterBufferConfig == null) {
            nativeJitterBufferConfig = null;
        } else {
            nativeJitterBufferConfig = new TPNativeJitterBufferConfig.Builder()
                    .setMinDecreaseDurationMs(jitterBufferConfig.getMinDecreaseDurationMs())
                    .setMaxIncreaseDurationMs(jitterBufferConfig.getMaxIncreaseDurationMs())
                    .setPerIncreaseDurationMs(jitterBufferConfig.getPerIncreaseDurationMs())
                    .setPerDecreaseDurationMs(jitterBufferConfig.getPerDecreaseDurationMs())
                    .setAdjustIntervalThresholdMs(jitterBufferConfig.getAdjustIntervalThresholdMs())
                    .setFrozenThresholdMs(jitterBufferConfig.getFrozenThresholdMs())
                    .build();
        }
        MethodTracer.o(133877);
        return nativeJitterBufferConfig;
    }

    /**
     * Copies the success flag and the SDP string; a null input gives null.
     */
    public static TPNativeRemoteSdpInfo toNativeRemoteSdpInfo(TPRemoteSdpInfo remoteSdpInfo) {
        MethodTracer.i(133893);
        TPNativeRemoteSdpInfo nativeRemoteSdpInfo;
        if (remoteSdpInfo == null) {
            nativeRemoteSdpInfo = null;
        } else {
            nativeRemoteSdpInfo = new TPNativeRemoteSdpInfo();
            nativeRemoteSdpInfo.isSuccess = remoteSdpInfo.isSuccess;
            nativeRemoteSdpInfo.remoteSdp = remoteSdpInfo.remoteSdp;
        }
        MethodTracer.o(133893);
        return nativeRemoteSdpInfo;
    }

    /**
     * Returns null for a null model. Sizes, font, colors and margins are copied directly. The
     * three flag sets are translated bit by bit through the key maps, because their bit layouts
     * differ between the model and the native params.
     */
    public static TPNativeSubtitleRenderParams toNativeSubtitleRenderParams(TPSubtitleRenderModel model) {
        MethodTracer.i(133876);
        TPNativeSubtitleRenderParams target;
        if (model == null) {
            target = null;
        } else {
            target = new TPNativeSubtitleRenderParams();
            target.canvasWidth = model.canvasWidth;
            target.canvasHeight = model.canvasHeight;
            // Flags and priority flags use the same render-param map, so a bit means the same
            // thing in both. Model bits with no map entry are silently dropped.
            target.paramFlags = convertRenderParamFlags(model.paramFlags);
            target.paramPriorityFlags = convertRenderParamFlags(model.paramPriorityFlags);
            target.familyName = model.familyName;
            target.fontSize = model.fontSize;
            target.fontColor = model.fontColor;
            // Font style bits use a separate map and produce an int, unlike the long render-param
            // flags.
            target.fontStyleFlags = convertFontStyleFlags(model.fontStyleFlags);
            target.outlineWidth = model.outlineWidth;
            target.outlineColor = model.outlineColor;
            target.lineSpace = model.lineSpace;
            target.startMargin = model.startMargin;
            target.endMargin = model.endMargin;
            target.verticalMargin = model.verticalMargin;
            target.fontScale = model.fontScale;
        }
        MethodTracer.o(133876);
        return target;
    }
}
