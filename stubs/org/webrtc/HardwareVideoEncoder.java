/*
 * Stand-in for the webrtc fork's org.webrtc.HardwareVideoEncoder (the fork is not served; it
 * replaces the served, package-private class of that name). The fork makes the class public and
 * adds a static report callback through which the encoder reports its events to the in-house
 * engine's RDS reports. There is no hardware encoder here: the served HardwareVideoEncoderFactory
 * still builds this encoder, whose initEncode reports the fallback through the callback and
 * answers FALLBACK_SOFTWARE, so webrtc's encoder fallback hands the stream to the software encoder.
 */
package org.webrtc;

import com.dorvinia.cylavik.rds.RdsParam;

import java.util.Map;

public class HardwareVideoEncoder implements VideoEncoder {
    /** Receives the encoder's reports: the event's parameters and the event it belongs to. */
    public interface ReportCallback {
        void onReport(RdsParam rdsParam, String domain);
    }

    private static volatile ReportCallback reportCallback;
    /** The key-frame interval the app asks hardware encoders for; kept, as no encoder runs here. */
    private static volatile int keyFrameIntervalSec;

    private final String codecName;
    private final VideoCodecMimeType codecType;

    public static void setReportCallback(ReportCallback callback) {
        reportCallback = callback;
    }

    public static void setKeyFrameIntervalSec(int seconds) {
        keyFrameIntervalSec = seconds;
    }

    public HardwareVideoEncoder(MediaCodecWrapperFactory mediaCodecWrapperFactory, String codecName,
            VideoCodecMimeType codecType, Integer surfaceColorFormat, Integer yuvColorFormat,
            Map<String, String> params, int keyFrameIntervalSec, int forceKeyFrameIntervalMs,
            BitrateAdjuster bitrateAdjuster, EglBase14.Context sharedContext) {
        this.codecName = codecName;
        this.codecType = codecType;
    }

    @Override
    public VideoCodecStatus initEncode(Settings settings, Callback encodeCallback) {
        Logging.w("HardwareVideoEncoder", "no hardware encoder for " + codecName + ", falling back to software");
        ReportCallback callback = reportCallback;
        if (callback != null) {
            callback.onReport(RdsParam.create("hwEncoderFallback", codecType.mimeType())
                    .put("codecName", codecName), "EVENT_VIDEO_RTC_STATUS");
        }
        return VideoCodecStatus.FALLBACK_SOFTWARE;
    }

    @Override
    public VideoCodecStatus release() {
        return VideoCodecStatus.OK;
    }

    @Override
    public VideoCodecStatus encode(VideoFrame frame, EncodeInfo encodeInfo) {
        return VideoCodecStatus.UNINITIALIZED;
    }

    @Override
    public VideoCodecStatus setRateAllocation(BitrateAllocation bitrateAllocation, int framerate) {
        return VideoCodecStatus.UNINITIALIZED;
    }

    @Override
    public ScalingSettings getScalingSettings() {
        return ScalingSettings.OFF;
    }

    @Override
    public String getImplementationName() {
        return codecName;
    }
}
