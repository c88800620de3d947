/*
 * Wraps a native range-audio instance. createRangeAudio gets a native index and stores it in the
 * shared static map, keyed by the new Java object, together with an empty event-handler slot. Each
 * instance method looks itself up in that map. If a record is found, the method forwards its
 * arguments plus the stored index to the matching ZegoRangeAudioJniAPI call; if not, it does
 * nothing or returns a fixed error code. destroyRangeAudio clears the handler, releases the native
 * index and removes the entry, so later calls on that object have no effect.
 * ZegoRangeAudioJniCallback reads the same map to route native events to the stored handler on the
 * main thread.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import im.zego.zegoexpress.ZegoRangeAudio;
import im.zego.zegoexpress.callback.IZegoRangeAudioEventHandler;
import im.zego.zegoexpress.constants.ZegoRangeAudioListenMode;
import im.zego.zegoexpress.constants.ZegoRangeAudioMode;
import im.zego.zegoexpress.constants.ZegoRangeAudioSpeakMode;
import im.zego.zegoexpress.entity.ZegoReceiveRangeParam;
import im.zego.zegoexpress.entity.ZegoVocalRangeParam;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 空间音频控制实例。
 */
public class ZegoRangeAudioInternalImpl extends ZegoRangeAudio {

    /**
     * Map value for each created object. It holds the native index that every JNI call needs and
     * the handler that native events for that index are delivered to.
     */
    static class IdxAndHandler{

        int kRangeAudioIdx;

        /**
         * Starts as null. setEventHandler sets it and destroyRangeAudio resets it to null. While
         * it is null, ZegoRangeAudioJniCallback drops microphone events for this index.
         */
        IZegoRangeAudioEventHandler eventHandler;

        IdxAndHandler(int index){
            this.kRangeAudioIdx = index;
            this.eventHandler = null;
        }
    }

    /**
     * Handler，用来抛回调到UI线程的
     */
    public static Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * map to save all rangeAudio
     */

    public static ConcurrentHashMap<ZegoRangeAudio, IdxAndHandler> rangeAudioToIdxAndEventhandler = new ConcurrentHashMap<>();

    /**
     * ZegoRangeAudio 静态对象创建方法。
     */
    public static ZegoRangeAudio createRangeAudio() {
        MethodTracer.i(98902);
        // The native side returns an index, and only a value of zero or more counts as a created
        // instance. For example, -1 gives a null result and stores nothing, while 2 gives a new
        // object mapped to IdxAndHandler(2).
        int kRangeAudioIdx = ZegoRangeAudioJniAPI.createRangeAudioJni();
        ZegoRangeAudio rangeAudioObj = null;
        if (kRangeAudioIdx >= 0) {
            // The Java object holds no index of its own. The map entry is its only link to the
            // native instance, so losing the entry cuts the object off from native code.
            rangeAudioObj = new ZegoRangeAudioInternalImpl();
            IdxAndHandler idxAndHandler = new IdxAndHandler(kRangeAudioIdx);
            rangeAudioToIdxAndEventhandler.put(rangeAudioObj, idxAndHandler);
        }
        MethodTracer.o(98902);
        return rangeAudioObj;
    }

    /**
     * ZegoRangeAudio 静态对象销毁方法
     *
     * @param rangeAudio 音频空间设置对象
     */
    public static void destroyRangeAudio(ZegoRangeAudio rangeAudio) {
        MethodTracer.i(98904);
        // Entries are matched by reference identity while iterating, not by a map lookup. An
        // object that is not in the map, including one already destroyed, finds no match, and
        // nothing is released.
        for (Map.Entry<ZegoRangeAudio, IdxAndHandler> entry : rangeAudioToIdxAndEventhandler.entrySet()) {
            if(entry.getKey() == rangeAudio){
                // The handler is cleared before native destruction, so a callback that reads this
                // record afterwards sees null and drops the event.
                entry.getValue().eventHandler = null;
                ZegoRangeAudioJniAPI.destroyRangeAudioJni(entry.getValue().kRangeAudioIdx);
                // After removal, every instance method on this object finds no record and skips
                // its JNI call. getIndex then returns -1.
                rangeAudioToIdxAndEventhandler.remove(entry.getKey());
                break;
            }
        }
        MethodTracer.o(98904);
    }

    /**
     * 设置 3D 环境事件回调接口，通过设置回调获取 3D 环境回调事件。
     */
    @Override
    public void setEventHandler(IZegoRangeAudioEventHandler eventHandler) {
        MethodTracer.i(98906);
        // An object that was not created by createRangeAudio, or that has been destroyed, has no
        // record, so the handler is silently discarded.
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (null != idxAndHandler) {
            idxAndHandler.eventHandler = eventHandler;
        }
        MethodTracer.o(98906);
    }

    /**
     * 设置空间音频模式。
     *
     * @param mode 空间音频模式，具体请查看 ZegoRangeAudioMode 定义
     */
    @Override
    public void setRangeAudioMode(ZegoRangeAudioMode mode) {
        MethodTracer.i(98908);
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (null != idxAndHandler) {
            // The enum is passed to native code as its value() integer, followed by the index.
            // Every forwarding method here puts the index last.
            ZegoRangeAudioJniAPI.setRangeAudioModeJni(mode.value(), idxAndHandler.kRangeAudioIdx);
        }
        MethodTracer.o(98908);
    }

    /**
     * 在自定义模式下设置说话方和听话方模式。
     *
     * @param speakMode 指定说话方模式，具体请查看 ZegoRangeAudioSpeakMode 定义
     * @param listenMode 指定听话方模式，具体请查看 ZegoRangeAudioListenMode 定义
     */
    @Override
    public void setRangeAudioCustomMode(ZegoRangeAudioSpeakMode speakMode, ZegoRangeAudioListenMode listenMode) {
        MethodTracer.i(98910);
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (null != idxAndHandler) {
            // Both modes are converted with value() and sent in one call, so native code receives
            // the speaker and listener settings together.
            ZegoRangeAudioJniAPI.setRangeAudioCustomModeJni(speakMode.value(), listenMode.value(), idxAndHandler.kRangeAudioIdx);
        }
        MethodTracer.o(98910);
    }

    /**
     * 设定更新游戏玩家位置的频率。
     *
     * @param frequency 设定更新位置的频率，单位：Hz
     */
    @Override
    public void setPositionUpdateFrequency(int frequency) {
        MethodTracer.i(98912);
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (null != idxAndHandler) {
            // The frequency in Hz is forwarded as given; the Java side checks no range.
            ZegoRangeAudioJniAPI.setPositionUpdateFrequencyJni(frequency, idxAndHandler.kRangeAudioIdx);
        }
        MethodTracer.o(98912);
    }

    /**
     * 设置空间音频的音量。
     *
     * @param volume 音量值
     */
    @Override
    public void setRangeAudioVolume(int volume) {
        MethodTracer.i(98914);
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (null != idxAndHandler) {
            // The volume is passed through unchanged; no clamping happens here.
            ZegoRangeAudioJniAPI.setRangeAudioVolumeJni(volume, idxAndHandler.kRangeAudioIdx);
        }
        MethodTracer.o(98914);
    }

    /**
     * 设置说话方音频设置。
     *
     * @param streamID 指定流 ID
     * @param vocalRange 说话方的声音范围，单位：米
     */
    @Override
    public void setStreamVocalRange(String streamID, float vocalRange) {
        MethodTracer.i(98915);
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (null != idxAndHandler) {
            // This overload reports nothing to the caller. The overload taking ZegoVocalRangeParam
            // returns the native error code.
            ZegoRangeAudioJniAPI.setStreamVocalRangeJni(streamID, vocalRange,idxAndHandler.kRangeAudioIdx);
        }
        MethodTracer.o(98915);
    }

    /**
     * 更新指定流 ID 的位置信息。
     *
     * @param streamID 流 ID
     * @param position 坐标
     */
    @Override
    public void updateStreamPosition(String streamID, float[] position) {
        MethodTracer.i(98917);
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (null != idxAndHandler) {
            // The position array reference is handed to the JNI call as given; its length is not
            // checked here.
            ZegoRangeAudioJniAPI.updateStreamPositionJni(streamID, position, idxAndHandler.kRangeAudioIdx);
        }
        MethodTracer.o(98917);
    }

    /**
     * 设置 TeamID。
     *
     * @param teamID 指定队伍 ID
     */
    @Override
    public void setTeamID(String teamID) {
        MethodTracer.i(98918);
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (null != idxAndHandler) {
            // The team ID string goes to native code as given, including null or empty values.
            ZegoRangeAudioJniAPI.setTeamIDJni(teamID, idxAndHandler.kRangeAudioIdx);
        }
        MethodTracer.o(98918);
    }

    /**
     * 设置听话方音频设置。
     *
     * @param receiveRange 听话方的听音范围，单位：米
     */
    @Override
    public void setAudioReceiveRange(float receiveRange) {
        MethodTracer.i(98919);
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (null != idxAndHandler) {
            // This float overload returns nothing. The ZegoReceiveRangeParam overload returns the
            // native error code.
            ZegoRangeAudioJniAPI.setAudioReceiveRangeJni(receiveRange, idxAndHandler.kRangeAudioIdx);
        }
        MethodTracer.o(98919);
    }

    /**
     * 开关麦克风。
     *
     * @param enabled 麦克风状态，true为开启麦克风，false为关闭麦克风
     */
    @Override
    public void enableMicrophone(boolean enabled) {
        MethodTracer.i(98921);
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (null != idxAndHandler) {
            // When no record is found, the microphone state is left untouched and the caller is
            // not told.
            ZegoRangeAudioJniAPI.enableMicrophoneJni(enabled, idxAndHandler.kRangeAudioIdx);
        }
        MethodTracer.o(98921);
    }

    /**
     * 开关扬声器。
     *
     * @param enabled 扬声器状态，true为开启扬声器，false为关闭扬声器
     */
    @Override
    public void enableSpeaker(boolean enabled) {
        MethodTracer.i(98922);
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (null != idxAndHandler) {
            ZegoRangeAudioJniAPI.enableSpeakerJni(enabled, idxAndHandler.kRangeAudioIdx);
        }
        MethodTracer.o(98922);
    }

    /**
     * 更新自己的位置信息。
     *
     * @param position 坐标
     * @param ahead 语音前方向量
     * @param up 语音上方向量
     * @param right 语音右方向量
     */
    @Override
    public void updateSelfPosition(float[] position, float[] ahead, float[] up, float[] right) {
        MethodTracer.i(98925);
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (null != idxAndHandler) {
            // All four arrays go to native code in a single call, so the position and the ahead,
            // up and right vectors are updated together.
            ZegoRangeAudioJniAPI.updateSelfPositionJni(position, ahead, up, right, idxAndHandler.kRangeAudioIdx);
        }
        MethodTracer.o(98925);
    }

    /**
     * 更新音频 ID 的位置信息。
     *
     * @param audioSourceID 音频 ID
     * @param position 坐标
     */
    @Override
    public void updateAudioSource(String audioSourceID, float[] position) {
        MethodTracer.i(98924);
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (null != idxAndHandler) {
            // Audio sources are addressed by their own string ID, separate from the stream IDs
            // used by updateStreamPosition.
            ZegoRangeAudioJniAPI.updateAudioSourceJni(audioSourceID, position, idxAndHandler.kRangeAudioIdx);
        }
        MethodTracer.o(98924);
    }

    /**
     * 开启空间音频的头部沉浸效果。
     *
     * @param enabled 是否开启头部沉浸效果
     */
    @Override
    public void enableSpatializer(boolean enabled) {
        MethodTracer.i(98923);
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (null != idxAndHandler) {
            ZegoRangeAudioJniAPI.enableSpatializerJni(enabled, idxAndHandler.kRangeAudioIdx);
        }
        MethodTracer.o(98923);
    }

    /**
     * 选择听到的玩家。
     *
     * @param userID 指定用户ID
     * @param mute 是否静音
     */
    @Override
    public void muteUser(String userID, boolean mute) {
        MethodTracer.i(98926);
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (null != idxAndHandler) {
            // The user ID and the mute flag are forwarded together, so unmuting uses the same call
            // with false.
            ZegoRangeAudioJniAPI.muteUserJni(userID, mute, idxAndHandler.kRangeAudioIdx);
        }
        MethodTracer.o(98926);
    }

    /**
     * 获取 RangeAudio 对象的 index，未找到时返回 -1。
     */
    public int getIndex() {
        MethodTracer.i(98927);
        // -1 means not found. Created indices are always zero or more because createRangeAudio
        // checks for that, so -1 cannot clash with a real index.
        int index = -1;
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        if (null != idxAndHandler) {
            index = idxAndHandler.kRangeAudioIdx;
        }

        MethodTracer.o(98927);
        return index;
    }

    /**
     * 设置流 ID 的声音传播范围。
     *
     * @param streamID 流 ID
     * @param param 声音传播范围参数类
     *
     * @return 错误码；未找到对应实例时返回 1000090
     */
    @Override
    public int setStreamVocalRange(String streamID, ZegoVocalRangeParam param) {
        MethodTracer.i(98916);
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        // The fixed code is set first and replaced by the native result only when a record exists.
        // A destroyed object therefore gets 1000090 without calling native code.
        int errorCode = 1000090;
        if (null != idxAndHandler) {
            errorCode = ZegoRangeAudioJniAPI.setStreamVocalRangeJni(streamID, param, idxAndHandler.kRangeAudioIdx);
        }
        MethodTracer.o(98916);
        return errorCode;
    }

    /**
     * 设置听话方的听音范围。
     *
     * @param param 听话方的听音范围参数
     *
     * @return 错误码；未找到对应实例时返回 1000090
     */
    @Override
    public int setAudioReceiveRange(ZegoReceiveRangeParam param) {
        MethodTracer.i(98920);
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);
        // This follows the same pattern as the vocal-range overload above: 1000090 is returned
        // unless a record is found and native code supplies the result.
        int errorCode = 1000090;
        if (null != idxAndHandler) {
            errorCode = ZegoRangeAudioJniAPI.setAudioReceiveRangeJni(param, idxAndHandler.kRangeAudioIdx);
        }
        MethodTracer.o(98920);
        return errorCode;
    }
}
