/*
 * Keeps the receive-side statistics for one remote user: network counters, jitter buffer,
 * audio/video sync, decoded audio and video, and rendering. Parsing acts only on events whose
 * remoteUserID equals this component's uid, so among the components a manager broadcasts to, only
 * the matching one changes. Its report section is a header carrying the uid, followed by each
 * entry's description. RemoteComponentManager creates these without a successor, so the forwarding
 * calls end here.
 */
package com.tellato.utilities.qospannel.component;

import com.tellato.utilities.HashMapUtil;
import com.tellato.utilities.qospannel.VideoStage;
import com.tellato.utilities.qospannel.entity.AVSync;
import com.tellato.utilities.qospannel.entity.AudioInfo;
import com.tellato.utilities.qospannel.entity.JitterInfo;
import com.tellato.utilities.qospannel.entity.NetworkInfo;
import com.tellato.utilities.qospannel.entity.VideoInfo;

import java.util.HashMap;

public class RemoteComponent extends BasicComponent {
    /**
     * Used both to match events and for duplicate checks in RemoteComponentManager; set in the
     * constructor.
     */
    public long uid;
    public NetworkInfo recvInfo;
    public JitterInfo jitterInfo;
    public AVSync avSyncInfo;
    public AudioInfo decodeAudioInfo;
    public VideoInfo decodeVideoInfo;
    public VideoInfo renderInfo;

    public RemoteComponent(long UID) {
        super();
        uid = UID;
        recvInfo = new NetworkInfo();
        recvInfo.setSend(false);
        jitterInfo = new JitterInfo();
        avSyncInfo = new AVSync();
        decodeAudioInfo = new AudioInfo();
        decodeVideoInfo = new VideoInfo();
        decodeVideoInfo.setStage(VideoStage.VideoStageDecoder);
        renderInfo = new VideoInfo();
        renderInfo.setStage(VideoStage.VideoStageRender);
    }

    @Override
    public void getQosStr(StringBuffer str) {
        // The header ends with the uid in brackets, so uid 42 gives [42]: before the entries.
        str.append(new StringBuffer()
                .append("远端信息[")
                .append(uid)
                .append("]:\n")
                .append(recvInfo.description())
                .append(jitterInfo.description())
                .append(avSyncInfo.description())
                .append(decodeAudioInfo.description())
                .append(decodeVideoInfo.description())
                .append(renderInfo.description())
        );
        super.getQosStr(str);
    }

    @Override
    public void parseQos(String eventName, HashMap<String, Object> map) {
        // Read for every event before the name is checked; a uid of 0 would also match CUSTOM
        // events that LocalComponent treats as local.
        long remoteUserID = HashMapUtil.getLong(map, "remoteUserID");
        if(remoteUserID == uid){

            // The downlink video event fills the jitter, sync, decode and render entries,
            // overwriting them each time.
            if(eventName.equals("EVENT_VIDEO_DRTC_QOS_DN_STATUS")) {
                jitterInfo.setJitterMs(HashMapUtil.getInt(map, "inVideoJitterBufferMs"));
                jitterInfo.setJitterOutFrameRate(HashMapUtil.getInt(map, "downJitterOutFrameRate"));
                avSyncInfo.setAvSyncMs(HashMapUtil.getInt(map, "avSyncDelay"));
                decodeVideoInfo.setWidth(HashMapUtil.getInt(map, "downDecodeWidth"));
                decodeVideoInfo.setHeight(HashMapUtil.getInt(map, "downDecodeHeight"));
                decodeVideoInfo.setFps(HashMapUtil.getInt(map, "downDecoderOutputFrameRate"));
                decodeVideoInfo.setBitrate(HashMapUtil.getInt(map, "downVideoBitRate"));
                decodeVideoInfo.setCodecName(HashMapUtil.getString(map, "downDecoderName"));
                decodeVideoInfo.setDecoderTimeMs(HashMapUtil.getInt(map, "decodeTimeoutMs"));
                renderInfo.setWidth(HashMapUtil.getInt(map, "downRenderWidth"));
                renderInfo.setHeight(HashMapUtil.getInt(map, "downRenderHeight"));
                renderInfo.setFps(HashMapUtil.getInt(map, "downRenderFrameRate"));
            }

            if(eventName.equals("EVENT_AUDIO_DRTC_QOS_DN_STATISTICS")) {
                // Receive packet and byte counters come from the audio downlink event.
                recvInfo.setPacketCnt(HashMapUtil.getInt(map, "decodeTotalPkts"));
                recvInfo.setBytes(HashMapUtil.getInt(map, "bytesReceived"));
                decodeAudioInfo.setLoss(HashMapUtil.getInt(map, "inLost"));
                decodeAudioInfo.setRtt(HashMapUtil.getInt(map, "inRtt"));
                decodeAudioInfo.setBitrate(HashMapUtil.getInt(map, "dnRateKbps"));
            }

            // Set through QosPannel.updateNetQuality with this uid; updateNetQuality(42, q)
            // changes only RemoteComponent 42.
            if(eventName.equals("CUSTOM")) {
                String qualityInfo = HashMapUtil.getString(map, "quality");
                recvInfo.setQuality(qualityInfo);
            }

        }
        // Called for matching and non-matching events alike.
        super.parseQos(eventName, map);
    }
}
