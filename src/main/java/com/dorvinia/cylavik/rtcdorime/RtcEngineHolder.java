/*
 * Exposes the DrtcInterface engine through one process-wide RtcEngineHolder reached by
 * getInstance. init must run first, because it creates the engine handle mDtc. Until then each
 * forwarding method finds mDtc null and returns false, an empty string or nothing; all but
 * probeRequestNode and sendMsgToPeer also log an error. Once mDtc is set, each call passes its
 * arguments to mDtc and returns the engine's result unchanged. Traced methods open with
 * MethodTracer.i and call MethodTracer.o with the same id on every exit path, early returns
 * included.
 */
package com.dorvinia.cylavik.rtcdorime;

import android.content.Context;
import android.view.TextureView;

import com.tellato.DrtcAecType;
import com.tellato.DrtcAgcType;
import com.tellato.DrtcAnsType;
import com.tellato.DrtcAudioDumpType;
import com.tellato.DrtcAudioEncoderPar;
import com.tellato.DrtcAudioModeType;
import com.tellato.DrtcAudioProcessPar;
import com.tellato.DrtcInterface;
import com.tellato.DrtcMediaSource;
import com.tellato.DrtcObserver;
import com.tellato.IAudioFrameObserver;
import com.tellato.LiveStateContext;
import com.tellato.PushStreamConfig;
import com.tellato.WebrtcContext;
import com.tellato.video.DrtcTextureViewRenderer;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.MediaContentType;

import java.util.ArrayList;

public class RtcEngineHolder {
    /**
     * Most log calls use this tag, but enablePlayout and enableRecord pass the same text as a
     * literal.
     */
    private static final String TAG = "RtcEngineHolder";
    /**
     * Engine handle, null until init runs; the instance wrappers check it before use, so calls
     * made before init fail softly instead of throwing.
     */
    private DrtcInterface mDtc;
    public static String pubDoreQosPath = "";
    public static String subDoreQosPath = "";

    public RtcEngineHolder() {

    }

    /**
     * Static, so it reaches the engine through the DrtcInterface class rather than through mDtc,
     * and needs no instance; mDtc itself is not changed here.
     */
    public static void destroy() {
        MethodTracer.i(68566);
        AVLog.info(TAG, "destroy");
        DrtcInterface.destroy();
        MethodTracer.o(68566);
    }

    /**
     * Every call returns the same object; the first call is what causes it to be built (see
     * RtcEngineHolderInternal).
     */
    public static RtcEngineHolder getInstance() {
        MethodTracer.i(68563);
        RtcEngineHolder instance = RtcEngineHolderInternal.INSTANCE;
        MethodTracer.o(68563);
        return instance;
    }

    /**
     * Static query on the DrtcInterface class, so it works before init.
     */
    public static String getSdkVersion() {
        MethodTracer.i(68564);
        String drtcVer = DrtcInterface.getSdkVersion();
        MethodTracer.o(68564);
        return drtcVer;
    }

    /**
     * Before init the source is logged and dropped, and nothing is returned that would tell the
     * caller.
     */
    public void addMediaSource(DrtcMediaSource mediaSource) {
        MethodTracer.i(68597);
        if (mDtc == null) {
            AVLog.error(TAG,"addMediaSource drtc is null");
            MethodTracer.o(68597);
            return;
        }
        mDtc.addMediaSource(mediaSource);
        MethodTracer.o(68597);
    }

    /**
     * Array form of addMediaSource; the array is handed over as is, with no null or empty check
     * here.
     */
    public void addMutiMediaSource(DrtcMediaSource[] mediaSources) {
        MethodTracer.i(68599);
        if (mDtc == null) {
            AVLog.error(TAG,"addMutiMediaSource drtc is null");
            MethodTracer.o(68599);
            return;
        }
        mDtc.addMutiMediaSource(mediaSources);
        MethodTracer.o(68599);
    }

    public boolean addPushRtmpStreamUrl(String path, int tagetw, int tageth, int bitrate) {
        return false;
    }

    public boolean addPushRtmpStreamUrl(PushStreamConfig config) {
        return false;
    }

    /**
     * Returns false both when the engine is missing and when the engine reports failure, so the
     * result alone cannot tell the two apart.
     */
    public boolean adjustPlaybackSignalVolume(int volume) {
        MethodTracer.i(68587);
        AVLog.info(TAG, "adjustPlaybackSignalVolume volume=" + volume);
        if (mDtc == null) {
            AVLog.error(TAG,"adjustPlaybackSignalVolume drtc is null");
            MethodTracer.o(68587);
            return false;
        }
        boolean ret = mDtc.adjustPlaybackSignalVolume(volume);
        MethodTracer.o(68587);
        return ret;
    }

    /**
     * The arguments are logged before the null check, so the log shows the request even when it is
     * then rejected for want of an engine.
     */
    public boolean adjustRemoteAudioVolume(long uid, int audioType, int volume) {
        MethodTracer.i(68588);
        AVLog.info(TAG, "adjustRemoteAudioVolume uid=" + uid + " contentType:"+audioType + " volume=" + volume);
        if (mDtc == null) {
            AVLog.error(TAG,"adjustRemoteAudioVolume drtc is null");
            MethodTracer.o(68588);
            return false;
        }
        boolean ret = mDtc.adjustRemoteAudioVolume(uid, audioType, volume);
        MethodTracer.o(68588);
        return ret;
    }

    /**
     * uid and channeltype are passed through without any check here.
     */
    public void bindRemoteVideoView(long uid, int channeltype, DrtcTextureViewRenderer drtcTextureViewRenderer) {
        MethodTracer.i(68595);
        if (mDtc == null) {
            AVLog.error(TAG,"bindRemoteVideoView drtc is null");
            MethodTracer.o(68595);
            return;
        }
        mDtc.bindRemoteVideoView(uid, channeltype, drtcTextureViewRenderer);
        MethodTracer.o(68595);
    }

    /**
     * Hands the conf string to the engine's debug entry point; a logged no-op before init.
     */
    public void debug(String conf) {
        MethodTracer.i(68606);
        if (mDtc == null) {
            AVLog.error(TAG,"debug drtc is null");
            MethodTracer.o(68606);
            return;
        }
        mDtc.debug(conf);
        MethodTracer.o(68606);
    }

    /**
     * false means either no engine or a refusal reported by the engine.
     */
    public boolean disableVideo() {
        MethodTracer.i(68591);
        if (mDtc == null) {
            AVLog.error(TAG,"disableVideo drtc is null");
            MethodTracer.o(68591);
            return false;
        }
        boolean ret = mDtc.disableVideo();
        MethodTracer.o(68591);
        return ret;
    }

    /**
     * All six arguments go to the engine unchanged; nothing here checks channel, reportUrl or
     * dumpType for null.
     */
    public boolean dumpAudioEnable(long uid, String channel, boolean flag, int type, String reportUrl, DrtcAudioDumpType dumpType) {
        MethodTracer.i(68575);
        if (mDtc == null) {
            AVLog.error(TAG,"dumpAudioEnable drtc is null");
            MethodTracer.o(68575);
            return false;
        }
        boolean ret = mDtc.dumpAudioEnable(uid, channel, flag, type, reportUrl, dumpType);
        MethodTracer.o(68575);
        return ret;
    }

    /**
     * interval is logged and forwarded as given; no unit or range is enforced at this layer.
     */
    public boolean enableAudioVolumeIndication(int interval) {
        MethodTracer.i(68589);
        AVLog.info(TAG, "enableAudioVolumeIndication interval=" + interval);
        if (mDtc == null) {
            AVLog.error(TAG,"enableAudioVolumeIndication drtc is null");
            MethodTracer.o(68589);
            return false;
        }
        boolean ret = mDtc.enableAudioVolumeIndication(interval);
        MethodTracer.o(68589);
        return ret;
    }

    /**
     * Logs at debug level without the flag value, so the log line does not show whether playout
     * was being turned on or off.
     */
    public boolean enablePlayout(boolean flag) {
        MethodTracer.i(68593);
        AVLog.debug("RtcEngineHolder", "enablePlayout");
        if (mDtc == null) {
            AVLog.error(TAG,"enablePlayout drtc is null");
            MethodTracer.o(68593);
            return false;
        }
        boolean ret = mDtc.enablePlayout(flag);
        MethodTracer.o(68593);
        return ret;
    }

    /**
     * Same shape as enablePlayout but for recording; the flag is likewise absent from the log.
     */
    public boolean enableRecord(boolean flag) {
        MethodTracer.i(68594);
        AVLog.debug("RtcEngineHolder", "enableRecord");
        if (mDtc == null) {
            AVLog.error(TAG,"enableRecord drtc is null");
            MethodTracer.o(68594);
            return false;
        }
        boolean ret = mDtc.enableRecord(flag);
        MethodTracer.o(68594);
        return ret;
    }

    /**
     * Returns the engine's result directly, or false before init.
     */
    public boolean enableVideo() {
        MethodTracer.i(68590);
        if (mDtc == null) {
            AVLog.error(TAG,"enableVideo drtc is null");
            MethodTracer.o(68590);
            return false;
        }
        boolean ret = mDtc.enableVideo();
        MethodTracer.o(68590);
        return ret;
    }

    /**
     * Must run before any other instance method. Calling it again replaces mDtc with a newly
     * created engine, and this class then holds no reference to the earlier one.
     */
    public void init(Context context, WebrtcContext webrtcContext, String appId, String dispatchIp, DrtcObserver observer, LiveStateContext liveStateContext) {
        MethodTracer.i(68565);
        AVLog.info(TAG, "init");
        mDtc = DrtcInterface.create(context, webrtcContext, appId, dispatchIp, observer, liveStateContext);
        // Runs immediately after creation, so each engine made here starts with the RDS data
        // callback disabled.
        mDtc.setEnableRdsDataCallback(false);
        MethodTracer.o(68565);
    }

    /**
     * The false returned before init reads the same as the speakerphone being off.
     */
    public boolean isSpeakerphoneEnabled() {
        MethodTracer.i(68586);
        if (mDtc == null) {
            AVLog.error(TAG,"isSpeakerphoneEnabled drtc is null");
            MethodTracer.o(68586);
            return false;
        }
        boolean ret = mDtc.isSpeakerphoneEnabled();
        MethodTracer.o(68586);
        return ret;
    }

    /**
     * Only rsp is logged, at debug level; channelConf and uid go to the engine without being
     * logged.
     */
    public boolean joinChannel(String channelConf, long uid, String rsp) {
        MethodTracer.i(68580);
        AVLog.debug(TAG, "joinChannel rsp=" + rsp);
        if (mDtc == null) {
            AVLog.error(TAG,"joinChannel drtc is null");
            MethodTracer.o(68580);
            return false;
        }
        boolean ret = mDtc.joinChannel(channelConf, uid,rsp);
        MethodTracer.o(68580);
        return ret;
    }

    /**
     * flag is logged as a reason code and forwarded unchanged.
     */
    public boolean leaveChannel(int flag) {
        MethodTracer.i(68581);
        AVLog.info(TAG, "leaveChannel reason=" + flag);
        if (mDtc == null) {
            AVLog.error(TAG,"leaveChannel drtc is null");
            MethodTracer.o(68581);
            return false;
        }
        boolean ret = mDtc.leaveChannel(flag);
        MethodTracer.o(68581);
        return ret;
    }

    /**
     * The log labels channeltype as mediaType and audioType as contentType. This method and the
     * two mute methods below log "invalid" rather than "drtc is null" when no engine exists.
     */
    public boolean muteLocalStream(int channeltype, int audioType, boolean muted) {
        MethodTracer.i(68582);
        AVLog.info(TAG, "muteLocalStream mediaType:" + channeltype + " contentType:"+ audioType+" muted:"+muted);
        if (mDtc == null) {
            AVLog.error(TAG,"muteLocalStream invalid");
            MethodTracer.o(68582);
            return false;
        }
        boolean ret = mDtc.muteLocalStream(channeltype, audioType, muted);
        MethodTracer.o(68582);
        return ret;
    }

    /**
     * Covers every remote user at once, whereas muteRemoteStream targets a single uid.
     */
    public boolean muteRemoteAllStream(int channeltype, int audioType, boolean muted) {
        MethodTracer.i(68584);
        AVLog.info(TAG, "muteRemoteAllStream mediaType:" + channeltype + " contentType:"+ audioType+" muted:"+muted);
        if (mDtc == null) {
            AVLog.error(TAG,"muteRemoteAllStream invalid");
            MethodTracer.o(68584);
            return false;
        }
        boolean ret = mDtc.muteRemoteAllStream(channeltype, audioType, muted);
        MethodTracer.o(68584);
        return ret;
    }

    /**
     * uid picks the remote user; the other arguments mean the same as in muteRemoteAllStream.
     */
    public boolean muteRemoteStream(long uid, int channeltype, int audioType, boolean muted) {
        MethodTracer.i(68583);
        AVLog.info(TAG, "muteRemoteStream uid:" + uid +" mediaType:" + channeltype + " contentType:"+ audioType+" muted:"+muted);
        if (mDtc == null) {
            AVLog.error(TAG,"muteRemoteStream invalid");
            MethodTracer.o(68583);
            return false;
        }
        boolean ret = mDtc.muteRemoteStream(uid, channeltype, audioType, muted);
        MethodTracer.o(68583);
        return ret;
    }

    /**
     * A missing engine is not logged here and yields an empty string rather than null, so callers
     * can use the result without a null check.
     */
    public String probeRequestNode(String replace) {
        MethodTracer.i(68604);
        if (mDtc == null) {
            MethodTracer.o(68604);
            return "";
        }
        String ret = mDtc.probeRequestNode(replace);
        MethodTracer.o(68604);
        return ret;
    }

    /**
     * The three strings go to the engine unchanged; probeStop and probeUpdate below act through
     * the same mDtc.
     */
    public void probeStart(String channelConf, String uid, String uid2) {
        MethodTracer.i(68601);
        if (mDtc == null) {
            AVLog.error(TAG,"probeStart drtc is null");
            MethodTracer.o(68601);
            return;
        }
        mDtc.probeStart(channelConf, uid, uid2);
        MethodTracer.o(68601);
    }

    /**
     * A logged no-op before init.
     */
    public void probeStop() {
        MethodTracer.i(68602);
        if (mDtc == null) {
            AVLog.error(TAG,"probeStop drtc is null");
            MethodTracer.o(68602);
            return;
        }
        mDtc.probeStop();
        MethodTracer.o(68602);
    }

    /**
     * version and strdata are forwarded unchanged; false before init or when the engine refuses.
     */
    public boolean probeUpdate(int version, String strdata) {
        MethodTracer.i(68603);
        if (mDtc == null) {
            AVLog.error(TAG,"probeUpdate drtc is null");
            MethodTracer.o(68603);
            return false;
        }
        boolean ret = mDtc.probeUpdate(version, strdata);
        MethodTracer.o(68603);
        return ret;
    }

    /**
     * Before init the observer is not handed to any engine and false is returned; DorimeRTCData is
     * an IAudioFrameObserver that can be passed here.
     */
    public boolean registerAudioFrameObserver(IAudioFrameObserver observer) {
        MethodTracer.i(68578);
        AVLog.info(TAG, "registerAudioFrameObserver");
        if (mDtc == null) {
            AVLog.error(TAG,"registerAudioFrameObserver drtc is null");
            MethodTracer.o(68578);
            return false;
        }
        boolean ret = mDtc.registerAudioFrameObserver(observer);
        MethodTracer.o(68578);
        return ret;
    }

    /**
     * Counterpart of addMediaSource; a logged no-op before init.
     */
    public void removeMediaSource(DrtcMediaSource mediaSource) {
        MethodTracer.i(68598);
        if (mDtc == null) {
            AVLog.error(TAG,"removeMediaSource drtc is null");
            MethodTracer.o(68598);
            return;
        }
        mDtc.removeMediaSource(mediaSource);
        MethodTracer.o(68598);
    }

    /**
     * Array counterpart of removeMediaSource, forwarded without checks.
     */
    public void removeMutiMediaSource(DrtcMediaSource[] mediaSources) {
        MethodTracer.i(68600);
        if (mDtc == null) {
            AVLog.error(TAG,"removeMutiMediaSource drtc is null");
            MethodTracer.o(68600);
            return;
        }
        mDtc.removeMutiMediaSource(mediaSources);
        MethodTracer.o(68600);
    }

    public boolean removePushRtmpStreamUrl() {
        return false;
    }

    /**
     * Like probeRequestNode, a missing engine is skipped without any log, so messages sent before
     * init are dropped silently.
     */
    public void sendMsgToPeer(String userData) {
        MethodTracer.i(68605);
        if (mDtc == null) {
            MethodTracer.o(68605);
            return;
        }
        mDtc.sendMsgToPeer(userData);
        MethodTracer.o(68605);
    }

    /**
     * The float argument is forwarded unchanged; false before init or on engine refusal.
     */
    public boolean setAgcGainDB(float flag) {
        MethodTracer.i(68573);
        if (mDtc == null) {
            AVLog.error(TAG,"setAgcGainDB drtc is null");
            MethodTracer.o(68573);
            return false;
        }
        boolean ret = mDtc.setAgcGainDB(flag);
        MethodTracer.o(68573);
        return ret;
    }

    /**
     * The string is passed to the engine's setAppID as given.
     */
    public boolean setAppID(String url) {
        MethodTracer.i(68567);
        if (mDtc == null) {
            AVLog.error(TAG, "setAppID drtc is null");
            MethodTracer.o(68567);
            return false;
        }
        boolean ret = mDtc.setAppID(url);
        MethodTracer.o(68567);
        return ret;
    }

    /**
     * type.getValue() is evaluated only after the mDtc check, so a null type throws
     * NullPointerException only when an engine exists.
     */
    public boolean setAudioEncoderPar(MediaContentType type, DrtcAudioEncoderPar par) {
        MethodTracer.i(68569);
        if (mDtc == null) {
            AVLog.error(TAG,"setAudioEncoderPar drtc is null");
            MethodTracer.o(68569);
            return false;
        }
        boolean ret = mDtc.setAudioEncoderPar(type.getValue(), par);
        MethodTracer.o(68569);
        return ret;
    }

    /**
     * Uses the same MediaContentType conversion as setAudioEncoderPar, here for processing
     * parameters.
     */
    public boolean setAudioProcessPar(MediaContentType type, DrtcAudioProcessPar par) {
        MethodTracer.i(68568);
        if (mDtc == null) {
            AVLog.error(TAG,"setAudioProcessPar drtc is null");
            MethodTracer.o(68568);
            return false;
        }
        boolean ret = mDtc.setAudioProcessPar(type.getValue(),par);
        MethodTracer.o(68568);
        return ret;
    }

    /**
     * The mode and both device-side switches go to the engine together in one call.
     */
    public boolean setBuiltIn3A(DrtcAudioModeType audioModeType, boolean deviceAec, boolean deviceAgc) {
        MethodTracer.i(68574);
        if (mDtc == null) {
            AVLog.error(TAG,"setBuiltIn3A drtc is null");
            MethodTracer.o(68574);
            return false;
        }
        boolean ret = mDtc.setBuiltIn3A(audioModeType, deviceAec, deviceAgc);
        MethodTracer.o(68574);
        return ret;
    }

    /**
     * role is logged and forwarded; its allowed values are not checked here.
     */
    public boolean setClientRole(int role) {
        MethodTracer.i(68577);
        AVLog.info(TAG, "setClientRole role=" + role);
        if (mDtc == null) {
            AVLog.error(TAG,"setClientRole drtc is null");
            MethodTracer.o(68577);
            return false;
        }
        boolean ret = mDtc.setClientRole(role);
        MethodTracer.o(68577);
        return ret;
    }

    public void setDispatchAddress(ArrayList<String> arrayList, int servtype) {

    }

    public void setDispatchRespond(String rsp) {

    }

    /**
     * This setter and the two after it forward their type arguments unchanged; false covers both a
     * missing engine and a refusal by the engine.
     */
    public boolean setEnableAec(DrtcAecType aecType) {
        MethodTracer.i(68570);
        if (mDtc == null) {
            AVLog.error(TAG,"setEnableAec drtc is null");
            MethodTracer.o(68570);
            return false;
        }
        boolean ret = mDtc.setEnableAec(aecType);
        MethodTracer.o(68570);
        return ret;
    }

    /**
     * deviceDelayMs is passed along with the AGC type without conversion.
     */
    public boolean setEnableAgc(DrtcAgcType agcType, float deviceDelayMs) {
        MethodTracer.i(68572);
        if (mDtc == null) {
            AVLog.error(TAG,"setEnableAgc drtc is null");
            MethodTracer.o(68572);
            return false;
        }
        boolean ret = mDtc.setEnableAgc(agcType, deviceDelayMs);
        MethodTracer.o(68572);
        return ret;
    }

    public boolean setEnableAns(DrtcAnsType ansType) {
        MethodTracer.i(68571);
        if (mDtc == null) {
            AVLog.error(TAG,"setEnableAns drtc is null");
            MethodTracer.o(68571);
            return false;
        }
        boolean ret = mDtc.setEnableAns(ansType);
        MethodTracer.o(68571);
        return ret;
    }

    /**
     * The requested state is logged before the null check; isSpeakerphoneEnabled reads the state
     * back.
     */
    public boolean setEnabledSpeakerphone(boolean enabled) {
        MethodTracer.i(68585);
        AVLog.info(TAG, "setEnabledSpeakerphone enabled=" + enabled);
        if (mDtc == null) {
            AVLog.error(TAG,"setEnabledSpeakerphone drtc is null");
            MethodTracer.o(68585);
            return false;
        }
        boolean ret =  mDtc.setEnabledSpeakerphone(enabled);
        MethodTracer.o(68585);
        return ret;
    }

    /**
     * path goes to the engine's setLogFile; before init nothing is set and an error is logged.
     */
    public void setLogFile(String path, int dns) {
        MethodTracer.i(68576);
        AVLog.info(TAG, "setLogFile");
        if (mDtc == null) {
            AVLog.error(TAG,"setLogFile drtc is null");
            MethodTracer.o(68576);
            return;
        }
        mDtc.setLogFile(path);
        MethodTracer.o(68576);
    }

    /**
     * Hands the TextureView to the engine for local video; false before init.
     */
    public boolean setupLocalVideo(TextureView textureView) {
        MethodTracer.i(68592);
        if (mDtc == null) {
            AVLog.error(TAG,"setupLocalVideo drtc is null");
            MethodTracer.o(68592);
            return false;
        }
        boolean ret = mDtc.setupLocalVideo(textureView);
        MethodTracer.o(68592);
        return ret;
    }

    /**
     * Counterpart of bindRemoteVideoView, taking only the renderer and not the uid or channel
     * type.
     */
    public void unbindRemoteVideoView(DrtcTextureViewRenderer drtcTextureViewRenderer) {
        MethodTracer.i(68596);
        if (mDtc == null) {
            AVLog.error(TAG,"unbindRemoteVideoView drtc is null");
            MethodTracer.o(68596);
            return;
        }
        mDtc.unbindRemoteVideoView(drtcTextureViewRenderer);
        MethodTracer.o(68596);
    }

    /**
     * Unlike registerAudioFrameObserver, it takes no observer argument; false before init.
     */
    public boolean unregisterAudioFrameObserver() {
        MethodTracer.i(68579);
        AVLog.info(TAG, "unregisterAudioFrameObserver");
        if (mDtc == null) {
            AVLog.error(TAG,"unregisterAudioFrameObserver drtc is null");
            MethodTracer.o(68579);
            return false;
        }
        boolean ret =  mDtc.unregisterAudioFrameObserver();
        MethodTracer.o(68579);
        return ret;
    }

    /**
     * Initialization-on-demand holder: the JVM initializes this class, and so builds INSTANCE, on
     * the first getInstance call, which makes creation lazy and thread-safe without locks.
     */
    private static class RtcEngineHolderInternal {
        private static final RtcEngineHolder INSTANCE = new RtcEngineHolder();
    }

    ;
}
