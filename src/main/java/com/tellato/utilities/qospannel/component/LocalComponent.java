/*
 * Keeps the local side's statistics: captured and encoded video, outgoing audio and send-side
 * network counters. Its report section follows the basic one and comes before the remote users.
 * Upload video and upload audio events overwrite the matching fields each time they arrive. A
 * CUSTOM event whose remoteUserID is 0 sets the send quality. Every event is then passed on
 * unchanged.
 */
package com.tellato.utilities.qospannel.component;

import com.tellato.utilities.HashMapUtil;
import com.tellato.utilities.qospannel.VideoStage;
import com.tellato.utilities.qospannel.entity.AudioInfo;
import com.tellato.utilities.qospannel.entity.NetworkInfo;
import com.tellato.utilities.qospannel.entity.VideoInfo;

import java.util.HashMap;

public class LocalComponent extends BasicComponent {
    VideoInfo captureInfo;
    VideoInfo encodeInfo;
    AudioInfo audioInfo;
    NetworkInfo sendInfo;

    public LocalComponent() {
        super();
        captureInfo = new VideoInfo();
        // Capture and encode use two VideoInfo objects that differ only by their stage.
        captureInfo.setStage(VideoStage.VideoStageCapturer);
        encodeInfo = new VideoInfo();
        encodeInfo.setStage(VideoStage.VideoStageEncoder);
        audioInfo = new AudioInfo();
        sendInfo = new NetworkInfo();
        // Marks the outgoing direction; RemoteComponent sets false for its receive counters.
        sendInfo.setSend(true);
    }


    @Override
    public void getQosStr(StringBuffer str) {
        str.append(new StringBuffer()
                .append("本地信息:\n")
                .append(captureInfo.description())
                .append(encodeInfo.description())
                .append(audioInfo.description())
                .append(sendInfo.description())
                .append("\n")
        );
        // This component's own section comes first, so the remote sections follow it.
        super.getQosStr(str);
    }

    @Override
    public void parseQos(String eventName, HashMap<String, Object> map) {
        // Every field is overwritten on each such event, so the report always holds the latest
        // sample.
        if(eventName.equals("EVENT_VIDEO_DRTC_QOS_UP_STATUS")) {
            captureInfo.setWidth(HashMapUtil.getInt(map, "upCaptureWidth"));
            captureInfo.setHeight(HashMapUtil.getInt(map, "upCaptureHeight"));
            captureInfo.setFps(HashMapUtil.getInt(map, "upCaptureFrameRate"));
            encodeInfo.setWidth(HashMapUtil.getInt(map, "upEncodeWidth"));
            encodeInfo.setHeight(HashMapUtil.getInt(map, "upEncodeHeight"));
            encodeInfo.setFps(HashMapUtil.getInt(map, "upEncoderOutputFrameRate"));
            encodeInfo.setBitrate(HashMapUtil.getInt(map, "actualEncBitrate"));
            encodeInfo.setTargetBitrate(HashMapUtil.getInt(map, "targetEncBitrate"));
            encodeInfo.setCodecName(HashMapUtil.getString(map, "upEncoderName"));
            encodeInfo.setQpAvg(HashMapUtil.getInt(map, "qpAvg"));
            encodeInfo.setEncoderTimeMs(HashMapUtil.getInt(map, "encodeTimeoutMs"));
            encodeInfo.setBwpredict(HashMapUtil.getInt(map, "upBWPredict"));
            // The video event's outRtt and outLost go to the encoder entry, while the audio
            // event's keys of the same name go to audioInfo below, so each keeps its own copy.
            encodeInfo.setRtt(HashMapUtil.getInt(map, "outRtt"));
            encodeInfo.setLoss(HashMapUtil.getInt(map, "outLost"));
        }

        if(eventName.equals("EVENT_AUDIO_DRTC_QOS_UP_STATISTICS")) {
            audioInfo.setBitrate(HashMapUtil.getInt(map, "upRateKbps"));
            audioInfo.setBwpredict(HashMapUtil.getInt(map, "audioupBWPredict"));
            audioInfo.setRtt(HashMapUtil.getInt(map, "outRtt"));
            audioInfo.setLoss(HashMapUtil.getInt(map, "outLost"));
            // Send counters come from the audio statistics event, not the video one.
            sendInfo.setPacketCnt(HashMapUtil.getInt(map, "packetSent"));
            sendInfo.setPacketResentCnt(HashMapUtil.getInt(map, "packetResent"));
            sendInfo.setBytes(HashMapUtil.getInt(map, "bytesSent"));
        }

        if(eventName.equals("CUSTOM")) {
            long remoteUserID = HashMapUtil.getLong(map, "remoteUserID");
            // Id 0 stands for the local user here: updateNetQuality(0, q) lands in sendInfo, and
            // any other id is left to the remote components.
            if(remoteUserID == 0L) {
                String qualityInfo = HashMapUtil.getString(map, "quality");
                sendInfo.setQuality(qualityInfo);
            }
        }

        // Forwarded whether or not this component used the event.
        super.parseQos(eventName, map);
    }
}
