// Stand-in for the Zego Express SDK (not served): the engine calls no handler here
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoAudioRoute;
import im.zego.zegoexpress.constants.ZegoAudioVADStableStateMonitorType;
import im.zego.zegoexpress.constants.ZegoAudioVADType;
import im.zego.zegoexpress.constants.ZegoDeviceExceptionType;
import im.zego.zegoexpress.constants.ZegoDeviceType;
import im.zego.zegoexpress.constants.ZegoEngineState;
import im.zego.zegoexpress.constants.ZegoNetworkMode;
import im.zego.zegoexpress.constants.ZegoNetworkSpeedTestType;
import im.zego.zegoexpress.constants.ZegoObjectSegmentationState;
import im.zego.zegoexpress.constants.ZegoPlayerMediaEvent;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoScreenCaptureExceptionType;
import im.zego.zegoexpress.constants.ZegoStreamEvent;
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;
import im.zego.zegoexpress.constants.ZegoSuperResolutionState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoBackendType;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.entity.ZegoBarrageMessageInfo;
import im.zego.zegoexpress.entity.ZegoBroadcastMessageInfo;
import im.zego.zegoexpress.entity.ZegoFaceDetectionInfo;
import im.zego.zegoexpress.entity.ZegoMediaSideInfo;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestQuality;
import im.zego.zegoexpress.entity.ZegoPerformanceStatus;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality;
import im.zego.zegoexpress.entity.ZegoRoomExtraInfo;
import im.zego.zegoexpress.entity.ZegoRoomRecvTransparentMessage;
import im.zego.zegoexpress.entity.ZegoRtcStatsInfo;
import im.zego.zegoexpress.entity.ZegoSoundLevelInfo;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoStreamRelayCDNInfo;
import im.zego.zegoexpress.entity.ZegoUser;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

public abstract class IZegoEventHandler {
    public void onEngineStateUpdate(ZegoEngineState state) {}

    public void onRoomStateChanged(String roomID, ZegoRoomStateChangedReason reason, int errorCode, JSONObject extendedData) {}

    public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {}

    public void onRoomStreamExtraInfoUpdate(String roomID, ArrayList<ZegoStream> streamList) {}

    public void onPlayerSyncRecvSEI(String streamID, byte[] data) {}

    public void onPlayerRecvAudioFirstFrame(String streamID) {}

    public void onAudioRouteChange(ZegoAudioRoute audioRoute) {}

    public void onRecvExperimentalAPI(String content) {}

    public void onPublisherQualityUpdate(String streamID, ZegoPublishStreamQuality quality) {}

    public void onCapturedSoundLevelUpdate(float soundLevel) {}

    public void onAutoMixerSoundLevelUpdate(HashMap<String, Float> soundLevels) {}

    public void onRemoteSoundLevelUpdate(HashMap<String, Float> soundLevels) {}

    public void onIMRecvCustomCommand(String roomID, ZegoUser fromUser, String command) {}

    public void onRoomTokenWillExpire(String roomID, int remainTimeInSecond) {}

    public void onDebugError(int p0, String p1, String p2) {}

    public void onFatalError(int p0) {}

    public void onPlayerStateUpdate(String p0, ZegoPlayerState p1, int p2, JSONObject p3) {}

    public void onPlayerMediaEvent(String p0, ZegoPlayerMediaEvent p1) {}

    public void onPlayerQualityUpdate(String p0, ZegoPlayStreamQuality p1) {}

    public void onPlayerSyncRecvAudioFirstFrame(String p0) {}

    public void onPlayerRecvAudioSideInfo(String p0, byte[] p1) {}

    public void onPlayerRecvSEI(String p0, byte[] p1) {}

    public void onPlayerRecvMediaSideInfo(ZegoMediaSideInfo p0) {}

    public void onRemoteSoundLevelInfoUpdate(HashMap<String,ZegoSoundLevelInfo> p0) {}

    public void onRemoteMicStateUpdate(String p0, ZegoRemoteDeviceState p1) {}

    public void onRemoteSpeakerStateUpdate(String p0, ZegoRemoteDeviceState p1) {}

    public void onRoomExtraInfoUpdate(String p0, ArrayList<ZegoRoomExtraInfo> p1) {}

    public void onRoomOnlineUserCountUpdate(String p0, int p1) {}

    public void onRoomStateUpdate(String p0, ZegoRoomState p1, int p2, JSONObject p3) {}

    public void onPublisherStateUpdate(String p0, ZegoPublisherState p1, int p2, JSONObject p3) {}

    public void onPublisherCapturedAudioFirstFrame() {}

    public void onPublisherSendAudioFirstFrame(ZegoPublishChannel p0) {}

    public void onPublisherRelayCDNStateUpdate(String p0, ArrayList<ZegoStreamRelayCDNInfo> p1) {}

    public void onLocalDeviceExceptionOccurred(ZegoDeviceExceptionType p0, ZegoDeviceType p1, String p2) {}

    public void onIMRecvBroadcastMessage(String p0, ArrayList<ZegoBroadcastMessageInfo> p1) {}

    public void onIMRecvBarrageMessage(String p0, ArrayList<ZegoBarrageMessageInfo> p1) {}

    public void onMixerRelayCDNStateUpdate(String p0, ArrayList<ZegoStreamRelayCDNInfo> p1) {}

    public void onMixerSoundLevelUpdate(HashMap<Integer,Float> p0) {}

    public void onCapturedSoundLevelInfoUpdate(ZegoSoundLevelInfo p0) {}

    public void onRemoteAudioSpectrumUpdate(HashMap<String,float[]> p0) {}

    public void onCapturedAudioSpectrumUpdate(float[] p0) {}

    public void onNetworkModeChanged(ZegoNetworkMode p0) {}

    public void onNetworkSpeedTestError(int p0, ZegoNetworkSpeedTestType p1) {}

    public void onNetworkSpeedTestQualityUpdate(ZegoNetworkSpeedTestQuality p0, ZegoNetworkSpeedTestType p1) {}

    public void onPerformanceStatusUpdate(ZegoPerformanceStatus p0) {}

    public void onPlayerSwitched(String p0, int p1) {}

    public void onRtcStats(ZegoRtcStatsInfo p0) {}

    public void onNetworkTimeSynchronized() {}

    public void onRequestDumpData() {}

    public void onRequestUploadDumpData(String p0, boolean p1) {}

    public void onStartDumpData(int p0) {}

    public void onStopDumpData(int p0, String p1) {}

    public void onUploadDumpData(int p0) {}

    public void onScreenCaptureStart() {}

    public void onRecvRoomTransparentMessage(String p0, ZegoRoomRecvTransparentMessage p1) {}

    public void onRoomUserUpdate(String p0, ZegoUpdateType p1, ArrayList<ZegoUser> p2) {}

    public void onPublisherFaceDetectInfo(ZegoFaceDetectionInfo p0, ZegoPublishChannel p1) {}

    public void onPublisherLowFpsWarning(ZegoVideoCodecID p0, ZegoPublishChannel p1) {}

    public void onPlayerStreamEvent(ZegoStreamEvent p0, String p1, String p2) {}

    public void onPublisherStreamEvent(ZegoStreamEvent p0, String p1, String p2) {}

    public void onVideoBackendTypeChanged(ZegoVideoBackendType p0) {}

    public void onAudioVADStateUpdate(ZegoAudioVADStableStateMonitorType p0, ZegoAudioVADType p1) {}

    public void onPlayerVideoSuperResolutionUpdate(String p0, ZegoSuperResolutionState p1, int p2) {}

    public void onPublisherDummyCaptureImagePathError(int p0, String p1, ZegoPublishChannel p2) {}

    public void onNetworkQuality(String p0, ZegoStreamQualityLevel p1, ZegoStreamQualityLevel p2) {}

    public void onVideoObjectSegmentationStateChanged(ZegoObjectSegmentationState p0, ZegoPublishChannel p1, int p2) {}

    public void onScreenCaptureExceptionOccurred(ZegoScreenCaptureExceptionType p0) {}
}
