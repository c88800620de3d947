// Stand-in for the Zego Express SDK (not served): the engine calls no handler here
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoAudioRoute;
import im.zego.zegoexpress.constants.ZegoEngineState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality;
import im.zego.zegoexpress.entity.ZegoStream;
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
}
