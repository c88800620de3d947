/*
 * Implements the IRtcEngineListener callback interface around an engine obtained from
 * RtcEngineLoad and relays the events it receives. Most status callbacks are passed unchanged to
 * one downstream IRtcEngineListener held in a field, behind a null check and between MethodTracer
 * enter and exit calls. Network-quality, peer-message, KTV, role, mute, AI-voice and latency
 * events go instead to static RtcEngineListenerNotifier methods along with this instance, and
 * getSignal takes its return value from there. Raw audio sample callbacks and a few frame, volume
 * and mute events are accepted and ignored. The engine is picked per channel type in the
 * constructor, after a static block has initialised RtcEngineLoad, and only onJoinChannelSuccess
 * calls back into it.
 */
package com.dorvinia.cylavik.liveutilities;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AudioSpeakerInfo;
import com.dorvinia.cylavik.audio.BaseAudioPlayerState;
import com.dorvinia.cylavik.audio.BaseKTVRoleType;
import com.dorvinia.cylavik.audio.BaseKTVSingerStatus;
import com.dorvinia.cylavik.audio.BaseMediaPlayerInfo;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.BaseThirdRTC;
import com.dorvinia.cylavik.audio.IRtcEngineListener;
import com.dorvinia.cylavik.audio.MediaChannelDestroyReson;
import com.dorvinia.cylavik.audio.MediaStreamDes;
import com.dorvinia.cylavik.audio.RtcEngineListenerNotifier;

public class RtcGuestsEngine implements IRtcEngineListener
{
    /**
     * Channel type given to the constructor and handed to RtcEngineLoad.getEngine to pick the
     * engine; nothing else in this class reads it after construction.
     */
    private int          channelType;
    /**
     * Engine for this channel type; onJoinChannelSuccess checks it for null before calling
     * setConnectMode, so a missing engine only skips that step and the listener is still notified.
     */
    private BaseThirdRTC rtcEngine   = null;
    /**
     * Downstream receiver of the forwarded callbacks; while it is null every forwarding method
     * only records the tracer entry and exit and drops the event.
     */
    private IRtcEngineListener listerner;

    /**
     * Runs once when the class is loaded, which the language guarantees happens before the first
     * constructor call, so RtcEngineLoad is initialised by the time getEngine is asked for an
     * engine.
     */
    static
    {
        RtcEngineLoad.init();
    }

    /**
     * Each instance asks RtcEngineLoad for its own engine by channel type and keeps it in
     * rtcEngine.
     */
    public RtcGuestsEngine(int channelType)
    {
        int type = RtcEngineLoad.TYPE_AGORA;
        this.channelType = channelType;
        rtcEngine = RtcEngineLoad.getEngine(this.channelType);
    }

    @Override
    public void singEffectFinished()
    {
        // Each forwarding method opens with MethodTracer.i and closes with MethodTracer.o using
        // the same id, with ids differing between methods; there is no finally block, so if the
        // listener throws, the closing MethodTracer.o call is skipped.
        MethodTracer.i(90322);
        // With no listener set, the callback does nothing apart from the two tracer calls.
        if (listerner != null)
        {
            listerner.singEffectFinished();
        }
        MethodTracer.o(90322);
    }

    @Override
    public void onConnectionInterrupt()
    {
        MethodTracer.i(90326);
        if (listerner != null)
        {
            listerner.onConnectionInterrupt();
        }
        MethodTracer.o(90326);
    }

    @Override
    public void onEngineChannelError(int errorCode)
    {
        MethodTracer.i(90327);
        if (listerner != null)
        {
            listerner.onEngineChannelError(errorCode);
        }
        MethodTracer.o(90327);
    }

    @Override
    public void onRecordPermissionProhibited()
    {
        MethodTracer.i(90324);
        if (listerner != null)
        {
            listerner.onRecordPermissionProhibited();
        }
        MethodTracer.o(90324);
    }

    @Override
    public void onAllUserNetworkQuality(long[] uids, String[] names, int[] networkQualities, int[] delay)
    {
        // Network-quality arrays skip listerner and go, with this instance first, to a static
        // RtcEngineListenerNotifier method; the four arrays are passed in the order received, with
        // no length or null check here.
        RtcEngineListenerNotifier.onSpeakerVolumes(this, uids, names, networkQualities, delay);
    }

    @Override
    public void onAudioVolumeIndication(AudioSpeakerInfo[] speakerInfos, int totalVolume)
    {
        MethodTracer.i(90329);
        if (listerner != null)
        {
            listerner.onAudioVolumeIndication(speakerInfos, totalVolume);
        }
        MethodTracer.o(90329);
    }

    @Override
    public void onJoinChannelSuccess(long channel)
    {
        MethodTracer.i(90331);
        // setConnectMode(true, false) is applied before the listener hears about the join, so
        // listener code reacting to onJoinChannelSuccess runs after the engine's connect mode has
        // been set.
        if (rtcEngine != null)
        {
            rtcEngine.setConnectMode(true, false);
        }
        if (listerner != null)
        {
            listerner.onJoinChannelSuccess(channel);
        }
        MethodTracer.o(90331);
    }

    /**
     * Rejoin events are dropped: unlike a first join, neither the engine nor listerner is told.
     */
    @Override
    public void onRejoinChannelSuccess(long uid)
    {

    }

    @Override
    public void onOtherJoinChannelSuccess(long uid, String userid)
    {
        MethodTracer.i(90333);
        if (listerner != null)
        {
            listerner.onOtherJoinChannelSuccess(uid, userid);
        }
        MethodTracer.o(90333);
    }

    @Override
    public void onOtherUserOffline(long uid, String userid)
    {
        MethodTracer.i(90335);
        if (listerner != null)
        {
            listerner.onOtherUserOffline(uid, userid);
        }
        MethodTracer.o(90335);
    }

    @Override
    public void onLeaveChannelSuccess()
    {
        MethodTracer.i(90336);
        if (listerner != null)
        {
            listerner.onLeaveChannelSuccess();
        }
        MethodTracer.o(90336);
    }

    @Override
    public void onError(int err)
    {
        MethodTracer.i(90338);
        if (listerner != null)
        {
            listerner.onError(err);
        }
        MethodTracer.o(90338);
    }

    @Override
    public void onNetworkQuality(long uid, String userid, int txQuality, int rxQuality)
    {
        MethodTracer.i(90337);
        if (listerner != null)
        {
            listerner.onNetworkQuality(uid, userid, txQuality, rxQuality);
        }
        MethodTracer.o(90337);
    }

    @Override
    public void onAudioEffectFinished()
    {
        MethodTracer.i(90339);
        if (listerner != null)
        {
            listerner.onAudioEffectFinished();
        }
        MethodTracer.o(90339);
    }

    @Override
    public void onRecvSideInfoDelay(int delay)
    {
        MethodTracer.i(90340);
        if (listerner != null)
        {
            listerner.onRecvSideInfoDelay(delay);
        }
        MethodTracer.o(90340);
    }

    @Override
    public void onStreamidUpdate(String streamID)
    {
        MethodTracer.i(90341);
        if (listerner != null)
        {
            listerner.onStreamidUpdate(streamID);
        }
        MethodTracer.o(90341);
    }

    @Override
    public void onReceiveSyncInfo(byte[] message)
    {
        MethodTracer.i(90342);
        if (listerner != null)
        {
            listerner.onReceiveSyncInfo(message);
        }
        MethodTracer.o(90342);
    }

    @Override
    public void onRPSAddSuccess()
    {
        MethodTracer.i(90343);
        if (listerner != null)
        {
            listerner.onRPSAddSuccess();
        }
        MethodTracer.o(90343);
    }

    @Override
    public void onRPSAddFailure()
    {
        MethodTracer.i(90344);
        if (listerner != null)
        {
            listerner.onRPSAddFailure();
        }
        MethodTracer.o(90344);
    }

    @Override
    public void onRPSRemoveSuccess()
    {
        MethodTracer.i(90345);
        if (listerner != null)
        {
            listerner.onRPSRemoveSuccess();
        }
        MethodTracer.o(90345);
    }

    @Override
    public void onRPSError(int error)
    {
        MethodTracer.i(90346);
        if (listerner != null)
        {
            listerner.onRPSError(error);
        }
        MethodTracer.o(90346);
    }

    @Override
    public void onLocalAudioStats(RtcLocalAudioStats stats)
    {
        MethodTracer.i(90347);
        if (listerner != null)
        {
            listerner.onLocalAudioStats(stats);
        }
        MethodTracer.o(90347);
    }

    @Override
    public void onRemoteAudioStats(RtcRemoteAudioStats stats)
    {
        MethodTracer.i(90348);
        if (listerner != null)
        {
            listerner.onRemoteAudioStats(stats);
        }
        MethodTracer.o(90348);
    }

    @Override
    public void onTokenPrivilegeWillExpire(String expireToken)
    {
        MethodTracer.i(90349);
        if (listerner != null)
        {
            listerner.onTokenPrivilegeWillExpire(expireToken);
        }
        MethodTracer.o(90349);
    }

    @Override
    public void onVideoSizeChanged(int uid, int width, int height, int rotation)
    {
        MethodTracer.i(90350);
        if (listerner != null)
        {
            listerner.onVideoSizeChanged(uid, width, height, rotation);
        }
        MethodTracer.o(90350);
    }

    @Override
    public void onDispatchError(String uid)
    {
        MethodTracer.i(90351);
        if (listerner != null)
        {
            listerner.onDispatchError(uid);
        }
        MethodTracer.o(90351);
    }

    @Override
    public void onAudioMixingStateChanged(int state, int reason)
    {
        MethodTracer.i(90352);
        if (listerner != null)
        {
            listerner.onAudioMixingStateChanged(state, reason);
        }
        MethodTracer.o(90352);
    }

    @Override
    public void onAudioRouteChanged(int routing)
    {
        MethodTracer.i(90353);
        if (listerner != null)
        {
            listerner.onAudioRouteChanged(routing);
        }
        MethodTracer.o(90353);
    }

    @Override
    public void onUserMediaTrackUpdate(long uid, MediaStreamDes[] mediaStreamDess)
    {
        MethodTracer.i(90354);
        if (listerner != null)
        {
            listerner.onUserMediaTrackUpdate(uid, mediaStreamDess);
        }
        MethodTracer.o(90354);
    }

    @Override
    public void onLocalMediaChannelDestroyed(MediaStreamDes mediaStreamDes, MediaChannelDestroyReson reason)
    {
        MethodTracer.i(90355);
        if (listerner != null)
        {
            listerner.onLocalMediaChannelDestroyed(mediaStreamDes, reason);
        }
        MethodTracer.o(90355);
    }

    /**
     * The sample callbacks here and down to localSpeakerZegoProcessData have empty bodies, so
     * sample buffers and side-info arrays handed to this class are discarded and nothing
     * downstream sees them.
     */
    @Override
    public void remoteSpeakerData(short[] samples, int sampleCount, byte[] supInfo, int supLenth)
    {

    }

    @Override
    public void localSpeakerData(int playid, short[] samples, int sampleCount, byte[] supInfo, int[] supInfoLenths)
    {

    }

    @Override
    public void singMixData(short[] samples, int sampleCount)
    {

    }

    @Override
    public void singMusicData(short[] samples, int sampleCount)
    {

    }

    @Override
    public void localSpeakerZegoProcessData(short[] samples, int sampleCount)
    {
    }

    /**
     * Peer messages skip listerner and go to RtcEngineListenerNotifier with this instance, the
     * sender id and the message text.
     */
    @Override
    public void OnRemotePeerMsg(long userid, String msg)
    {
        RtcEngineListenerNotifier.onChannelJoined(this, userid, msg);
    }

    /**
     * This class keeps no signal value of its own; the string, including any null or empty result,
     * is whatever RtcEngineListenerNotifier returns for this instance.
     */
    @Override
    public String getSignal()
    {
        return RtcEngineListenerNotifier.getCurrentStreamId(this);
    }

    /**
     * Render volume wave updates are ignored, unlike onAudioVolumeIndication, which is forwarded
     * to listerner.
     */
    @Override
    public void onRenderVolumeWave(int volume)
    {

    }

    /**
     * Per-user mute notifications are ignored here, while onRemoteMuteStateChange further down is
     * relayed through RtcEngineListenerNotifier.
     */
    @Override
    public void onUserMuteAudio(long muteUid, String localuid, boolean isMuted)
    {
    }

    /**
     * KTV相关回调
     */
    @Override
    public void onKTVMediaPlayerInfo(BaseMediaPlayerInfo info)
    {
        // From here to the end, every callback with a body is routed to a static
        // RtcEngineListenerNotifier method with this as the first argument instead of to
        // listerner, and none of them makes tracer calls.
        RtcEngineListenerNotifier.onMediaPlayerInfo(this, info);
    }

    @Override
    public void onKTVRoleChanged(long channelId, long userId, BaseRoleType role, BaseKTVRoleType ktvRole)
    {
        RtcEngineListenerNotifier.onKtvRoleChanged(this, channelId, userId, role, ktvRole);
    }

    @Override
    public void onRemoteRoleStateChange(long remoteId, BaseRoleType remoteRole)
    {
        RtcEngineListenerNotifier.onRoleChanged(this, remoteId, remoteRole);
    }

    @Override
    public void onKTVMediaPlayerStateUpdate(BaseAudioPlayerState playerState, int playerError, String songId)
    {
        RtcEngineListenerNotifier.onAudioPlayerStateChanged(this, playerState, playerError, songId);
    }

    @Override
    public void onKTVPitchValueUpdate(long localScore, String localUserId, int remoteScore, int indax)
    {
        // Score, user id and index are passed on in the order received with no range check, so
        // negative or out-of-range values reach the notifier as they are.
        RtcEngineListenerNotifier.onUserOffline(this, localScore, localUserId, remoteScore, indax);
    }

    @Override
    public void onKTVLineScoreValue(long line, String lyric, int voice, int total, int current)
    {
        RtcEngineListenerNotifier.onUserJoined(this, line, lyric, voice, total, current);
    }

    @Override
    public void onKTVSingerStatus(BaseKTVSingerStatus songId)
    {
        RtcEngineListenerNotifier.onKtvSingerStatusChanged(this, songId);
    }

    @Override
    public void onRemoteMuteStateChange(long channelId, long remoteId, boolean muted, int reason, int muteType)
    {
        // All five mute-state values go through unchanged; this class does not interpret the
        // reason or mute type codes.
        RtcEngineListenerNotifier.onRemoteStreamStatus(this, channelId, remoteId, muted, reason, muteType);
    }

    @Override
    public void onSetAiVoiceResult(String requestId, boolean success, int errCode)
    {
        RtcEngineListenerNotifier.onStreamPublished(this, requestId, success, errCode);
    }

    /**
     * First-frame, recorder-volume and USB-recording events from here to onUsbRecording are
     * accepted and ignored.
     */
    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed)
    {
    }

    @Override
    public void onFirstLocalAudioFrame()
    {
    }

    @Override
    public void onFirstRemoteAudioFrame()
    {
    }

    @Override
    public void onAudioRecoderVolume(long volume, int interval, boolean b)
    {
    }

    @Override
    public void onUsbRecording()

    {
    }

    /**
     * 音频延迟预估获取
     *
     * @param deltaMs 延迟预估值
     */
    @Override
    public void onAecLatencyPredictUpdate(int deltaMs)
    {
        // The latency estimate in milliseconds is passed on unchanged, together with this
        // instance, to RtcEngineListenerNotifier; nothing here clamps it, so zero, negative or
        // large values reach it as they are.
        RtcEngineListenerNotifier.onErrorCode(this, deltaMs);
    }
}
