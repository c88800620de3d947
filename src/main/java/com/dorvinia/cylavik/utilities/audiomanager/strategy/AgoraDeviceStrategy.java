/*
 * Device strategy that leaves actual route switching to the live-interactive engine. It tracks
 * three pieces of shared state: whether a peripheral is in use, the last requested speaker state,
 * and a flag set on channel join. onAudioRouteChanged converts the engine's route code into the
 * peripheral flag, pushes the mode and that flag to the audio processor, and forwards a converted
 * route code through the inherited events. setSpeakerphone and setEnableSpeakerphone send the
 * speaker state to the engine only while in a room with no peripheral. getDevices builds a coarse
 * output list straight from the platform device list.
 */
package com.dorvinia.cylavik.utilities.audiomanager.strategy;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveAudioProcessor;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveBaseEngine;
import com.dorvinia.cylavik.liveinteractive.utils.CompatibilityReportUtil;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.utilities.audiomanager.AudioManagerImpl;
import com.dorvinia.cylavik.utilities.audiomanager.base.BaseAudioManagerStrategy;
import com.dorvinia.cylavik.utilities.audiomanager.interfaces.IAudioManager;
import com.dorvinia.cylavik.utilities.audiomanager.interfaces.events.IAudioManagerEvents;
import com.dorvinia.cylavik.utilities.audiomanager.interfaces.strategies.IAgoraDeviceStrategy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 声网设备管理策略，路由切换通过音视频引擎处理
 */
public class AgoraDeviceStrategy extends BaseAudioManagerStrategy implements IAgoraDeviceStrategy {
    private final String logTag = "AgoraDeviceStrategy";
    // 是否正在使用外接设备
    private boolean hasPeripheral = false;
    /**
     * Speaker state last requested through setSpeakerphone. resetSpeaker returns it to true on
     * leaving the channel, and setEnableSpeakerphone replays it to the engine.
     */
    private boolean isSpeakerOn = true;
    /**
     * Set by notifyJoinChannel and cleared by the next onAudioRouteChanged that has events. This
     * forces one onAudioDeviceChanged after each join, even if the peripheral state did not
     * change.
     */
    private volatile boolean isFirstJoinForAgora = false;
    public AgoraDeviceStrategy(@NonNull IAudioManager audioManager) {
        super(audioManager);
        // Marks this instance as the Agora strategy in the inherited strategyType field.
        strategyType = AudioManagerImpl.StrategyType.AGORA_STRATEGY;
    }
    /**
     * 是否插入了有线耳机
     *
     * @return
     */
    private boolean isWiredHeadsetOn2() {
        MethodTracer.i(77999);
        // Queries the platform flag directly instead of scanning the device list. getDevices uses
        // it to leave the earpiece out while a wired headset is present.
        boolean res = audioManager.obtainAudioManager().isWiredHeadsetOn();
        MethodTracer.o(77999);
        return res;
    }

    /**
     * USB headsets and analog or digital line outputs count as wired earphones too, so all five
     * types map to wiredEarphone in getDevices.
     */
    private boolean isWiredEarphoneType(int type) {
        return (type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                || type == AudioDeviceInfo.TYPE_WIRED_HEADSET
                || type == AudioDeviceInfo.TYPE_LINE_ANALOG
                || type == AudioDeviceInfo.TYPE_USB_HEADSET
                || type == AudioDeviceInfo.TYPE_LINE_DIGITAL);
    }
    /**
     * Only resets the stored preference; nothing is sent to the engine here.
     */
    private void resetSpeaker() {
        MethodTracer.i(78000);
        Logz.tag(logTag).i("[am][device][sp] reset speaker");
        isSpeakerOn = true;
        MethodTracer.o(78000);
    }
    @Override
    public BaseAudioRouterType[] getDevices() {
        MethodTracer.i(77998);
        // Returns null, not an empty array, below API 23 (getDevices(int) needs M) or when no
        // audio manager is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && audioManager != null) {
            AudioDeviceInfo[] audioDeviceInfos = audioManager.obtainAudioManager().getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            List<BaseAudioRouterType> devices = new ArrayList<>();
            String name;
            AudioDeviceInfo item;
            int type;
            // Adds one entry per matching output, so repeats are possible. For example, a wired
            // headset plus a USB headset yield two wiredEarphone entries. Output types with no
            // branch below are skipped.
            for (int i = 0; i < audioDeviceInfos.length; i++) {
                item = audioDeviceInfos[i];
                type = item.getType();
                if (isWiredEarphoneType(type)) {
                    Logz.tag(logTag).d("[am][device][devices] getDevices 有线耳机 " + type);
                    devices.add(BaseAudioRouterType.wiredEarphone);
                } else if (type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER || type == AudioDeviceInfo.TYPE_USB_DEVICE) {
                    Logz.tag(logTag).d("[am][device][devices] getDevices 扬声器 " + type);
                    devices.add(BaseAudioRouterType.speaker);
                } else if (type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE) {
                    if (isWiredHeadsetOn2()) {
                        Logz.tag(logTag).w("[am][bt][device][devices] getDevices 听筒，but it is exist WireHeadPhone");
                    } else {
                        Logz.tag(logTag).d("[am][device][devices] getDevices 听筒");
                        devices.add(BaseAudioRouterType.handset);
                    }
                } else if (type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                    // The product name is only logged; every A2DP output maps to the same
                    // bluetooth value.
                    name = ((item).getProductName()).toString();
                    Logz.tag(logTag).d("[am][bt][device][devices] getDevices a2dp蓝牙 " + name);
                    devices.add(BaseAudioRouterType.bluetooth);
                }
            }
            BaseAudioRouterType[] res = devices.toArray(new BaseAudioRouterType[devices.size()]);
            MethodTracer.o(77998);
            return res;
        }
        MethodTracer.o(77998);
        return null;
    }
    @Override
    public void notifyJoinChannel() {
        MethodTracer.i(77992);
        Logz.tag(logTag).i("[device] notifyJoinChannel");
        isFirstJoinForAgora = true;
        MethodTracer.o(77992);
    }
    @Override
    public void notifyLeaveChannel() {
        MethodTracer.i(77995);
        // On leaving, base cleanup runs, SCO is stopped, and the speaker preference goes back to
        // on, so the next join starts from speaker.
        super.notifyLeaveChannel();
        audioManager.stopBluetoothSco();
        resetSpeaker();
        MethodTracer.o(77995);
    }
    /**
     * 音频路由发生改变：同步外设状态给音频处理器，并通知上层
     *
     * @param route 声网的路由值，0、2、5 视为外接设备
     */
    @Override
    public void onAudioRouteChanged(int route) {
        MethodTracer.i(77993);
        final int mode = audioManager.getMode();
        Logz.tag(logTag).i("[device] onAudioRouteChanged routing=" + route
                + " isFirstJoinForAgora:" + isFirstJoinForAgora + " mode:" + mode);
        final boolean oldHasPeripheral = hasPeripheral;
        // Cleared first and set only for routes 0, 2 and 5; route 1, route 3 and every other value
        // leave it false.
        hasPeripheral = false;
        if (route == 5) {
            hasPeripheral = true;
        } else if (route == 0
                || route == 2) {
            hasPeripheral = true;
        }
        // 同步代理
        LiveInteractiveAudioProcessor.getInstance().setTrackMode(mode);
        LiveInteractiveAudioProcessor.getInstance().setMonitorActive(hasPeripheral);
        if (events != null) {
            // 外设状态变化或首次加入频道时通知; called once, never on repeated identical routes otherwise.
            if (oldHasPeripheral != hasPeripheral || isFirstJoinForAgora) {
                isFirstJoinForAgora = false;
                events.onAudioDeviceChanged(hasPeripheral);
            }
            // 声网路由值转换为对外的路由值
            int routing;
            // Maps 0 and 2 to 2, 1 to 0, 3 to 1, and 5 to 3. Any other value, such as 4, becomes
            // 4.
            switch (route) {
                case 0:
                case 2: {
                    routing = 2;
                    break;
                }
                case 1: {
                    routing = 0;
                    break;
                }
                case 3: {
                    routing = 1;
                    break;
                }
                case 5: {
                    routing = 3;
                    break;
                }
                default: {
                    routing = 4;
                    break;
                }
            }
            // Sent on every call that has events, whether or not anything changed.
            events.onAudioRouteChanged(routing);
        }
        MethodTracer.o(77993);
    }
    @Override
    public void restoreSpeakerPhoneOut() {
        MethodTracer.i(77997);
        // 恢复成扬声器
        setEnableSpeakerphone(AudioManagerImpl.SpeakerSourceType.SET_SPEAKER_RESTORE_SPEAKER_SOURCE);
        MethodTracer.o(77997);
    }
    @Override
    public void setEnableSpeakerphone(AudioManagerImpl.SpeakerSourceType fromSource) {
        MethodTracer.i(77996);
        // Outside the room nothing happens, and isSpeakerOn stays as it was.
        if (!isInRoom()) {
            Logz.tag(logTag).w("[am][sp] setEnableSpeakerphone. User is no in room");
            MethodTracer.o(77996);
            return;
        }

        // 有外接设备时不恢复
        if (hasPeripheral) {
            Logz.tag(logTag).w("[am][sp] restoreSpeakerPhoneOut fail cos has peripheral");
            MethodTracer.o(77996);
            return;
        }
        if (events != null && events.obtainEngine() != null) {
            LiveInteractiveBaseEngine engine = events.obtainEngine();
            if (engine != null) {
                Logz.tag(logTag).i("[am][sp] setEnableSpeakerphone fromSource=" +
                        fromSource + " isSpeaker=" + isSpeakerOn);
                // Replays the stored preference rather than forcing speaker on. After
                // setSpeakerphone(false), restoreSpeakerPhoneOut keeps the earpiece.
                engine.setEnableSpeakerphone(isSpeakerOn);
            }
        }
        MethodTracer.o(77996);
    }
    @Override
    public void setSpeakerphone(boolean on) {
        MethodTracer.i(77994);
        // Stored before the room check, so a request made outside the room is kept and later
        // replayed by setEnableSpeakerphone.
        isSpeakerOn = on;
        if (!isInRoom()) {
            Logz.tag(logTag).w("[am][device][sp] setSpeakerphone. User is no in room");
            MethodTracer.o(77994);
            return;
        }
        // Only switching on is refused with a peripheral; a request to switch off still reaches
        // the engine. The refused value stays stored.
        if (isSpeakerOn && hasPeripheral) {
            Logz.tag(logTag).e("[am][device][sp] error route to speaker cos has peripheral");
            MethodTracer.o(77994);
            return;
        }
        Logz.tag(logTag).i("[am][device][sp] setSpeakerphone " +  on);
        if (events != null && events.obtainEngine() != null) {
            events.obtainEngine().setEnableSpeakerphone(isSpeakerOn);
        }
        // 上报扬声器状态
        try {
            JSONObject out = new JSONObject();
            out.put("actionId", "80012");
            out.put("info", "isSpeakerPhone " + isSpeakerOn);
            // actionInfo carries a nested JSON string, for example {"isSpeaker":true}, instead of
            // a nested object.
            String someJsonString = "{\"isSpeaker\":" + isSpeakerOn + "}";
            out.put("actionInfo", someJsonString);
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", out);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 兼容性数据统计
        CompatibilityReportUtil.getInstance().reportSpeakerphone(isSpeakerOn);
        MethodTracer.o(77994);
    }

    @Override
    public void start(IAudioManagerEvents events) {
        MethodTracer.i(77990);
        super.start(events);
        Logz.tag(logTag).i("[am][device] start");
        MethodTracer.o(77990);
    }
    @Override
    public void stop() {
        MethodTracer.i(77991);
        super.stop();
        Logz.tag(logTag).i("[am][device] stop");
        MethodTracer.o(77991);
    }
}
