/*
 * Models the playback state reported for a singer's stream: stream and user ids, position, stream
 * state and player state, which two subclasses share. The real-time subclass adds a send time and
 * is built from a JSON object by fromJson; the solo subclass adds nothing. position defaults to
 * -1.
 */
package com.dorvinia.cylavik.rtczego.KTVApi.player;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.rtczego.KTVApi.utils.log.ZegoLogger;

import org.json.JSONObject;

public abstract class IPlayerSideInfo {

    private static final String Tag = "IPlayerSideInfo";

    /** 流ID */
    public String streamId;

    /** 主播用户ID */
    public String userId;

    /** 播放进度 */
    public long position = -1;

    /** 推流状态 */
    public int streamState;

    /** 远端主播音乐播放状态 */
    public KTVPlayerState playerState;


    static String getTag(){return Tag;}

    public static class RealTimePlayerSideInfo extends IPlayerSideInfo{

        /** 主播播放进度发送时间 */
        public long ntpTime = 0;

        /**
         * Reads the keys NTP, CP, PS, UI, ID and SS into the matching fields. A missing or
         * mistyped key, or a null json, throws; the exception is logged and the method returns
         * null, so callers must check for null. An unknown PS value leaves playerState null rather
         * than failing.
         */
        public static RealTimePlayerSideInfo fromJson(JSONObject json){
            MethodTracer.i(72986);
            RealTimePlayerSideInfo info;
            try {
                info = new RealTimePlayerSideInfo();
                info.ntpTime = json.getLong("NTP");
                info.position = json.getLong("CP");
                info.playerState = KTVPlayerState.getKTVPlayerState(json.getInt("PS"));
                info.userId = json.getString("UI");
                info.streamId = json.getString("ID");
                info.streamState = json.getInt("SS");
            }catch (Exception e){
                ZegoLogger.error(getTag(),"RealTimePlayerSideInfo parseBy error: " + e);
                MethodTracer.o(72986);
                return null;
            }
            MethodTracer.o(72986);
            return info;
        }

    }


    /** 独唱用 */
    public static class SoloPlayerSideInfo extends IPlayerSideInfo{

    }
}
