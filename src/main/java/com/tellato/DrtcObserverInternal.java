/*
 * Relays events from the RTC engine to one user-supplied DrtcObserver held in mObserver, which
 * setObserver installs or replaces. Most callback methods log where relevant, return early when
 * mObserver is null, and otherwise repackage their arguments before calling the matching observer
 * method: volume arrays become DrtcAudioVolumeInfo objects, and stats become LocalAudioStats or
 * RemoteAudioStats. onError also sends a JSON record through onErrorRds to onRds before the
 * observer check, and onJoinChannelSuccess stores the user id first, so both steps happen even
 * with no observer attached. A shared instance comes from getInstance, and simple setters hold the
 * room id, user id, dispatch policy, RDS flag and the DrtcImpl engine.
 */
package com.tellato;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Logging;

/**
 * 用于管理 RTC 引擎的观察者逻辑以及分发器更新等操作
 */
class DrtcObserverInternal {
    // 用于打印日志
    private final String TAG = "DrtcObserverInternal";
    // 用于管理 RTC 引擎当前中获取的房间 Id
    private String mRoomId = "";
    // 用于管理 RTC 引擎当前中获取的用户 Id
    private long mUserId = 0;
    // 用于管理 RTC 引擎当前的调度策略
    private String mDispatchPolicy = "";
    // 用于管理引擎在初始化时是否支持 RDS 上报
    private boolean mEnableRdsDataCallback = false;
    // 定义一个变量保存 DrtcImpl 实例，用于后续使用
    private DrtcImpl mDrtcImpl;
    // 定义一个变量保存 DrtcObserver 实例，用于后续使用
    private DrtcObserver mObserver;

    /**
     * Public, so instances other than the one getInstance shares can be created, and fields such
     * as mObserver are per instance, not shared between them.
     */
    public DrtcObserverInternal() {

    }

    /**
     * Holder idiom: the JVM initialises this nested class, and so creates INSTANCE, once, on the
     * first getInstance call.
     */
    private static class DrtcObserverInternalHolder {

        private static final DrtcObserverInternal INSTANCE = new DrtcObserverInternal();
    }

    /**
     * Returns the same holder-created instance on each call, so an observer set through one caller
     * is seen by every caller using getInstance.
     */
    public static DrtcObserverInternal getInstance() {
        MethodTracer.i(71395);
        DrtcObserverInternal instance = DrtcObserverInternalHolder.INSTANCE;
        MethodTracer.o(71395);
        return instance;
    }

    /**
     * Builds a new SimpleDateFormat on each call with pattern HH:mm:ss:SSS in the default locale,
     * so 2:05:09.007 pm formats as 14:05:09:007.
     */
    private String getCurTime() {
        MethodTracer.i(71396);
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("HH:mm:ss:SSS",
                Locale.getDefault());
        String time = mSimpleDateFormat.format(new Date());
        MethodTracer.o(71396);
        return time;
    }

    /**
     * Wraps an engine error as JSON and hands it to onRds with result true. For err 5 and msg "x"
     * the text holds errID 5, errMsg "x" and type EVENT_AUDIO_RTC_ERROR. A JSONException is
     * printed and swallowed, so onError still goes on to notify the observer.
     */
    private void onErrorRds(int err, String msg) {
        MethodTracer.i(71398);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("errID", err);
            jsonObject.put("errMsg",msg);
            jsonObject.put("type", "EVENT_AUDIO_RTC_ERROR");
            onRds(jsonObject.toString(), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(71398);
    }

    /**
     * Decodes the bytes as UTF-8 into a new StringBuilder; malformed sequences become replacement
     * characters instead of throwing, while a null array throws NullPointerException.
     */
    private static StringBuilder testStringConvert(byte[] input) {
        MethodTracer.i(71397);
        String aa = new String(input, StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder(aa);
        MethodTracer.o(71397);
        return sb;
    }

    /**
     * 通知所有远端用户本地网络质量
     *
     * @param uids
     * @param txQualities
     * @param rxQualities
     * @return void
     */
    public void OnAllUserNetworkQuality(long[] uids, int[] txQualities, int[] rxQualities) {
        MethodTracer.i(71425);
        // Every early return repeats the closing MethodTracer call with the same number as the
        // opening one, and any new exit path added to a method here must keep that pairing.
        if (mObserver == null) {
            MethodTracer.o(71425);
            return;
        }
        // The three arrays are forwarded as they are, with no length or null checks here.
        mObserver.onAllUserNetworkQuality(uids, txQualities, rxQualities);
        MethodTracer.o(71425);
    }

    /**
     * 从观察者获取信令
     *
     * @return java.lang.String
     */
    public String getSignal() {
        MethodTracer.i(71427);
        // With no observer this returns null, so callers must handle null as well as whatever the
        // observer itself returns.
        if (mObserver == null) {
            MethodTracer.o(71427);
            return null;
        }
        String str = mObserver.getSignal();
        MethodTracer.o(71427);
        return str;
    }

    /**
     * 获取当前用户 id
     *
     * @return long
     */
    public long getmUserId() {
        return mUserId;
    }

    /**
     * 音量回调
     *
     * @param bitrate
     * @param framerate
     * @param volume
     * @return void
     */
    public void onAudioRecoderVolume(long bitrate, int framerate, boolean volume) {
        MethodTracer.i(71412);
        if (mObserver == null) {
            MethodTracer.o(71412);
            return;
        }
        mObserver.onAudioRecoderVolume(bitrate, framerate, volume);
        MethodTracer.o(71412);
    }

    public void onAudioVolumeIndication(long[] uid, int[] volume) {
        MethodTracer.i(71411);
        if (mObserver==null){
            MethodTracer.o(71411);
            return;
        }
        // The result is sized from uid, so volume must have at least uid.length entries or the
        // loop throws ArrayIndexOutOfBoundsException; extra volume entries are ignored. Example:
        // uid {7, 9} with volume {30, 55} yields two objects, uid 7 with volume 30 and uid 9 with
        // volume 55. An empty uid sends an empty array.
        DrtcAudioVolumeInfo[] volumes=new DrtcAudioVolumeInfo[uid.length];
        for (int i=0;i<uid.length;i++) {
            DrtcAudioVolumeInfo tmp=new DrtcAudioVolumeInfo();
            volumes[i] = tmp;
            volumes[i].uid = uid[i];
            volumes[i].volume = volume[i];
        }
        mObserver.onAudioVolumeIndication(volumes);
        MethodTracer.o(71411);
    }

    /**
     * 连接丢失
     *
     * @return void
     */
    public void onConnectionLost() {
        MethodTracer.i(71410);
        // Logged before the null check, so the loss is recorded even when no observer listens.
        Logging.log(Logging.Severity.LS_INFO, TAG, "onConnectionLost");
        if (mObserver == null) {
            MethodTracer.o(71410);
            return;
        }
        mObserver.onConnectionLost();
        MethodTracer.o(71410);
    }

    /**
     * 调度错误
     *
     * @param errMsg
     * @return void
     */
    public void onDispatchError(String errMsg) {
        MethodTracer.i(71426);
        if (mObserver == null) {
            MethodTracer.o(71426);
            return;
        }
        mObserver.onDispatchError(errMsg);
        MethodTracer.o(71426);
    }

    /**
     * 设置 Drtc 引擎上报的事件
     *
     * @param err 错误码
     * @param msg 错误信息
     * @return void
     */
    public void onError(int err, String msg) {
        MethodTracer.i(71404);
        Logging.log(Logging.Severity.LS_INFO, TAG, "onError err=" + err + " description=" + msg);
        // The RDS record is produced before the null check, so errors are reported even with no
        // observer, and it is sent before the observer hears of the error.
        onErrorRds(err, msg);
        if (mObserver == null) {
            MethodTracer.o(71404);
            return;
        }
        mObserver.onError(err, msg);
        MethodTracer.o(71404);
    }

    /**
     * 本地第一个音频帧已发送
     *
     * @param timeElapsedMs
     * @return void
     */
    public void onFirstLocalAudioFrame(long timeElapsedMs) {
        MethodTracer.i(71414);
        Logging.log(Logging.Severity.LS_INFO, TAG, "onFirstLocalAudioFrame");
        // Single-exit form of the null guard; behaviour matches the early-return methods.
        if (mObserver != null) {
            mObserver.onFirstLocalAudioFrame(timeElapsedMs);
        }
        MethodTracer.o(71414);
    }

    /**
     * 收到远端第一个音频帧
     *
     * @param elapsed
     * @return void
     */
    public void onFirstRemoteAudioFrame(long elapsed) {
        MethodTracer.i(71416);
        Logging.log(Logging.Severity.LS_INFO, TAG, "onFirstRemoteAudioFrame elpasedMs=" + elapsed);
        if (mObserver == null) {
            MethodTracer.o(71416);
            return;
        }
        mObserver.onFirstRemoteAudioFrame(elapsed);
        MethodTracer.o(71416);
    }

    /**
     * 第一个远端视频帧已被解码
     *
     * @param uid
     * @param width
     * @param height
     * @param rotation
     * @return void
     */
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int rotation) {
        MethodTracer.i(71418);
        Logging.log(Logging.Severity.LS_INFO, TAG, "onFirstRemoteVideoFrame uid=" + uid + " w=" + width + " h=" + height);
        if (mObserver == null) {
            MethodTracer.o(71418);
            return;
        }
        mObserver.onFirstRemoteVideoFrame(uid, width, height, rotation);
        MethodTracer.o(71418);
    }

    /**
     * 第一个远端视频帧包
     *
     * @param timeElapseMs
     * @return void
     */
    public void onFirstRemoteVideoPackage(long timeElapseMs) {
        MethodTracer.i(71417);
        Logging.log(Logging.Severity.LS_INFO, TAG, "onFirstRemoteVideoPackage elpasedMs=" + timeElapseMs);
        if (mObserver == null) {
            MethodTracer.o(71417);
            return;
        }
        mObserver.onFirstRemoteVideoPackage(timeElapseMs);
        MethodTracer.o(71417);
    }

    /**
     * 成功加入频道事件上报
     *
     * @param roomId
     * @param userId
     * @param timeElapsedMs
     * @return void
     */
    public void onJoinChannelSuccess(String roomId, long userId, long timeElapsedMs) {
        MethodTracer.i(71405);
        Logging.log(Logging.Severity.LS_INFO, TAG, "onJoinChannelSuccess roomId=" + roomId + " uid=" + userId + " " +
                "elpasedMs=" + timeElapsedMs);
        // Stores the user id before the null check, so getmUserId reflects the joined user even
        // without an observer; the room id is only logged and forwarded, since mRoomId changes
        // only through setRoomId.
        setUserId(userId);
        if (mObserver == null) {
            MethodTracer.o(71405);
            return;
        }
        mObserver.onJoinChannelSuccess(roomId, userId, timeElapsedMs);
        MethodTracer.o(71405);
    }

    /**
     * 离开频道事件
     *
     * @return void
     */
    public void onLeaveChannelSuccess() {
        MethodTracer.i(71406);
        Logging.log(Logging.Severity.LS_INFO, TAG, "onLeaveChannelSuccess");
        if (mObserver == null) {
            MethodTracer.o(71406);
            return;
        }
        mObserver.onLeaveChannelSuccess();
        MethodTracer.o(71406);
    }

    /**
     * 本地网络信息
     *
     * @param quality
     * @return void
     */
    public void onLocalAudioStats(int quality) {
        MethodTracer.i(71424);
        if (mObserver == null) {
            MethodTracer.o(71424);
            return;
        }
        // A fresh LocalAudioStats is built on each call, and this class keeps no reference to it
        // after the call.
        LocalAudioStats localAudioStats = new LocalAudioStats();
        localAudioStats.quality = quality;
        mObserver.onLocalAudioStats(localAudioStats);
        MethodTracer.o(71424);
    }

    /**
     * 本地媒体频道被销毁
     *
     * @param sid
     * @param mediaChannelType
     * @param tag
     * @param errorCode
     * @return void
     */
    public void onLocalMediaChannelDestroyed(String sid, int mediaChannelType, int tag, int errorCode) {
        MethodTracer.i(71429);
        if (mObserver == null) {
            MethodTracer.o(71429);
            return;
        }
        mObserver.onLocalMediaChannelDestroyed(sid, mediaChannelType, tag, errorCode);
        MethodTracer.o(71429);
    }

    /**
     * RPS 添加成功
     *
     * @return void
     */
    public void onRPSAddSuccess() {
        MethodTracer.i(71420);
        Logging.log(Logging.Severity.LS_INFO, TAG, "onRPSAddSuccess");
        if (mObserver == null) {
            MethodTracer.o(71420);
            return;
        }
        mObserver.onRPSAddSuccess();
        MethodTracer.o(71420);
    }

    /**
     * RPS 出错
     *
     * @param error
     * @return void
     */
    public void onRPSError(int error) {
        MethodTracer.i(71422);
        Logging.log(Logging.Severity.LS_INFO, TAG, "onRPSError error=" + error);
        if (mObserver == null) {
            MethodTracer.o(71422);
            return;
        }
        mObserver.onRPSError(error);
        MethodTracer.o(71422);
    }

    /**
     * RPS 移除成功
     *
     * @return void
     */
    public void onRPSRemoveSuccess() {
        MethodTracer.i(71421);
        Logging.log(Logging.Severity.LS_INFO, TAG, "onRPSRemoveSuccess");
        if (mObserver == null) {
            MethodTracer.o(71421);
            return;
        }
        mObserver.onRPSRemoveSuccess();
        MethodTracer.o(71421);
    }

    /**
     * RDS 数据上报
     *
     * @param jsonStr
     * @param result
     * @return void
     */
    public void onRds(String jsonStr, boolean result) {
    }

    /**
     * RDS 数据上报
     *
     * @param bts
     * @param result
     * @return void
     */
    public void onRds(byte[] bts, boolean result) {
        // Converts the bytes to text through testStringConvert and forwards the text to the String
        // overload with the same result flag.
        MethodTracer.i(71402);
        StringBuilder log = testStringConvert(bts);
        onRds(log.toString(), result);
        MethodTracer.o(71402);
    }

    /**
     * 远端有同步信息过来
     *
     * @param userId
     * @param info
     * @return void
     */
    public void onReceiveSyncInfo(long userId, byte[] info) {
        MethodTracer.i(71413);
        // The debug log prints the raw bytes as a decimal list such as [1, 2, 3]; a null info logs
        // as null and is still forwarded.
        Logging.d(TAG, "onReceiveSyncInfo uid=" + userId + " info=" + Arrays.toString(info));
        if (mObserver == null) {
            MethodTracer.o(71413);
            return;
        }
        mObserver.onReceiveSyncInfo(userId, info);
        MethodTracer.o(71413);
    }

    public void onRecvLyrics(long uid, int sid, int offset, int total, String sentenceId, String sentence_text) {
        MethodTracer.i(71433);
        if (mObserver == null) {
            MethodTracer.o(71433);
            return;
        }
        mObserver.onRecvLyrics(uid, sid, offset, total, sentenceId, sentence_text);
        MethodTracer.o(71433);
    }

    /**
     * 本地上报远端音频状态
     *
     * @param uid
     * @param quality
     * @param frozenRate
     * @return void
     */
    public void onRemoteAudioStats(long uid, int quality, int frozenRate) {
        MethodTracer.i(71423);
        if (mObserver == null) {
            MethodTracer.o(71423);
            return;
        }
        // Copies the three values into a new RemoteAudioStats on each call, the same way
        // onLocalAudioStats builds its object.
        RemoteAudioStats remoteAudioStats = new RemoteAudioStats();
        remoteAudioStats.uid = uid;
        remoteAudioStats.quality = quality;
        remoteAudioStats.frozenRate = frozenRate;
        mObserver.onRemoteAudioStats(remoteAudioStats);
        MethodTracer.o(71423);
    }

    /**
     * 远端静音状态改变
     *
     * @param id
     * @param timestamp
     * @param mute
     * @param media_type
     * @param source_id
     * @return void
     */
    public void onRemoteMuteStateChange(long id, long timestamp, boolean mute, int media_type,
                                        int source_id) {
        MethodTracer.i(71430);
        if (mObserver == null) {
            MethodTracer.o(71430);
            return;
        }
        mObserver.onRemoteMuteStateChange(id, timestamp, mute, media_type, source_id);
        MethodTracer.o(71430);
    }

    /**
     * 远端用户角色更改
     *
     * @param user_id
     * @param role
     * @return void
     */
    public void onRemoteRoleStateChange(long user_id, int role) {
        MethodTracer.i(71431);
        if (mObserver == null) {
            MethodTracer.o(71431);
            return;
        }
        mObserver.onRemoteRoleStateChange(user_id, role);
        MethodTracer.o(71431);
    }

    /**
     * 远端消息
     *
     * @param user_id
     * @param msg
     * @return void
     */
    public void onRemotePeerMsg(long user_id, String msg) {
        MethodTracer.i(71432);
        if (mObserver == null) {
            MethodTracer.o(71432);
            return;
        }
        mObserver.onRemotePeerMsg(user_id, msg);
        MethodTracer.o(71432);
    }

    /**
     * 已发送第一个本地视频帧
     *
     * @param timeElapsedMs
     * @return void
     */
    public void onSendLocalVideoPackage(long timeElapsedMs) {
        MethodTracer.i(71415);
        Logging.log(Logging.Severity.LS_INFO, TAG, "onSendLocalVideoPackage");
        if (mObserver != null) {
            mObserver.onSendLocalVideoPackage(timeElapsedMs);
        }
        MethodTracer.o(71415);
    }

    public void onSetAiVoiceResult(String aiVoiceTaskId, boolean result, int errorCode) {
        MethodTracer.i(71434);
        if (mObserver == null) {
            MethodTracer.o(71434);
            return;
        }
        mObserver.onSetAiVoiceResult(aiVoiceTaskId, result, errorCode);
        MethodTracer.o(71434);
    }

    /**
     * 远端用户加入频道
     *
     * @param user_id
     * @param elapsed
     * @return void
     */
    public void onUserJoined(long user_id, long elapsed) {
        MethodTracer.i(71407);
        Logging.log(Logging.Severity.LS_INFO, TAG, "onUserJoined uid=" + user_id + " elapsedMs=" + elapsed);
        if (mObserver == null) {
            MethodTracer.o(71407);
            return;
        }
        mObserver.onUserJoined(user_id, elapsed);
        MethodTracer.o(71407);
    }

    /**
     * 远端用户媒体轨道更新
     *
     * @param user_id
     * @param track_id
     * @param media_type
     * @param track_state
     * @param media_state
     * @return void
     */
    public void onUserMediaTrackUpdate(long user_id, String[] track_id, int[] media_type, int[] track_state, int[] media_state) {
        MethodTracer.i(71428);
        if (mObserver == null) {
            MethodTracer.o(71428);
            return;
        }
        // The four arrays are passed through unchanged, with no length checks at this level.
        mObserver.onUserMediaTrackUpdate(user_id, track_id, media_type, track_state,
                media_state);
        MethodTracer.o(71428);
    }

    /**
     * 远端用户音频静音状态改变
     *
     * @param uid
     * @param state
     * @return void
     */

    public void onUserMuteAudio(long uid, boolean state) {
        MethodTracer.i(71409);
        Logging.log(Logging.Severity.LS_INFO, TAG, "onUserMuteAudio uid=" + uid + " muted=" + state);
        if (mObserver == null) {
            MethodTracer.o(71409);
            return;
        }
        mObserver.onUserMuteAudio(uid, state);
        MethodTracer.o(71409);
    }

    /**
     * 远端用户离线
     *
     * @param uid
     * @return void
     */
    public void onUserOffline(long uid) {
        MethodTracer.i(71408);
        Logging.log(Logging.Severity.LS_INFO, TAG, "onUserOffline uid=" + uid);
        if (mObserver == null) {
            MethodTracer.o(71408);
            return;
        }
        mObserver.onUserOffline(uid);
        MethodTracer.o(71408);
    }

    /**
     * 视频流的大小或旋转更改
     *
     * @param uid
     * @param width
     * @param height
     * @param rotation
     * @return void
     */
    public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
        MethodTracer.i(71419);
        Logging.log(Logging.Severity.LS_INFO, TAG, "onVideoSizeChanged uid=" + uid + " w=" + width + " h=" + height + " r=" +
                rotation);
        if (mObserver == null) {
            MethodTracer.o(71419);
            return;
        }
        mObserver.onVideoSizeChanged(uid, width, height, rotation);
        MethodTracer.o(71419);
    }

    /**
     * 警告
     *
     * @param warn
     * @param msg
     * @return void
     */
    public void onWarning(int warn, String msg) {
        MethodTracer.i(71403);
        Logging.log(Logging.Severity.LS_INFO, TAG, "onWarning warn=" + warn + " msg=" + msg);
        if (mObserver == null) {
            MethodTracer.o(71403);
            return;
        }
        mObserver.onWarning(warn, msg);
        MethodTracer.o(71403);
    }

    /**
     * 设置当前的调度策略
     *
     * @param policy
     * @return void
     */
    public void setDispatchPolicy(String policy) {
        mDispatchPolicy = policy;
    }

    /**
     * 设置是否启用 RDS 数据回调
     *
     * @param enable
     * @return void
     */
    public void setEnableRdsDataCallback(boolean enable) {
        mEnableRdsDataCallback = enable;
    }

    /**
     * 设置用户的监听器
     *
     * @param rtcEngineObserver
     * @return void
     */
    public void setObserver(DrtcObserver rtcEngineObserver) {
        MethodTracer.i(71399);
        Logging.log(Logging.Severity.LS_INFO, TAG, "setObserver observer=" + rtcEngineObserver);
        // Compares references: setting the same observer again changes nothing, a different one
        // replaces the old one, and null detaches it so later callbacks are dropped.
        if (mObserver != rtcEngineObserver) {
            mObserver = rtcEngineObserver;
        }
        MethodTracer.o(71399);
    }

    /**
     * 设置房间 id
     *
     * @param roomId
     * @return void
     */
    public void setRoomId(String roomId) {
        mRoomId = roomId;
    }

    /**
     * 设置 DrtcImpl 实例
     *
     * @param engine
     * @return void
     */
    public void setRtcEngineObserver(DrtcImpl engine) {
        MethodTracer.i(71400);
        Logging.log(Logging.Severity.LS_INFO, TAG, "setRtcEngineObserver engine=" + engine);
        // Same replace-if-different rule as setObserver, applied to the engine reference.
        if (mDrtcImpl != engine) {
            mDrtcImpl = engine;
        }
        MethodTracer.o(71400);
    }

    /**
     * 设置用户 id
     *
     * @param uid
     * @return void
     */
    public void setUserId(long uid) {
        mUserId = uid;
    }

    /**
     * 将文本追加写入路径
     *
     * @param path_and_filename
     * @param text
     * @return void
     */
    public void write(String path_and_filename, String text) {
        MethodTracer.i(71401);
        // Opens the file in append mode, so each call adds to the end of the file and creates it
        // if absent; try-with-resources closes the stream even when the write fails.
        try (FileOutputStream fileOutputStream = new FileOutputStream(path_and_filename, true)) {
            // getBytes() without a charset encodes with the platform default, whereas
            // testStringConvert decodes with UTF-8.
            byte[] bts = text.getBytes();
            fileOutputStream.write(bts);
        } catch (IOException e) {
            // IO failures are printed and not rethrown, so callers get no signal that nothing was
            // written.
            e.printStackTrace();
        }
        MethodTracer.o(71401);
    }
}
