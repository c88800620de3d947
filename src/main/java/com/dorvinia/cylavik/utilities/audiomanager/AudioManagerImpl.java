/*
 * Routes Android audio through one active strategy object, and nearly every public call passes its
 * work to that strategy through the base class's actionInQueue. startWithStrategy and
 * updateStrategy choose a strategy type, then startStrategy removes the headset receiver,
 * Bluetooth receiver and device callback, builds and starts the strategy with the events, and
 * registers the listeners again. updateExternStrategy instead wraps a third-party strategy and
 * leaves the listeners off. The receivers and DeviceCallback hand system intents and device lists
 * to the current strategy and also send summaries to CompatibilityReportUtil. Query methods turn a
 * null result into a fallback value plus onAudioError, while storeAudioStates and
 * restoreAudioStates save and reapply mode, speaker and mute directly.
 */
package com.dorvinia.cylavik.utilities.audiomanager;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.audio.BaseThirdDeviceStrategy;
import com.dorvinia.cylavik.audio.BaseThirdDeviceStrategyObserver;
import com.dorvinia.cylavik.liveinteractive.utils.CompatibilityReportUtil;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.utilities.audiomanager.base.BaseAudioManager;
import com.dorvinia.cylavik.utilities.audiomanager.interfaces.events.IAudioManagerEvents;
import com.dorvinia.cylavik.utilities.audiomanager.interfaces.strategies.IAgoraDeviceStrategy;
import com.dorvinia.cylavik.utilities.audiomanager.interfaces.strategies.IBuiltinDeviceStrategy;
import com.dorvinia.cylavik.utilities.audiomanager.interfaces.strategies.IMultiStrategy;
import com.dorvinia.cylavik.utilities.audiomanager.strategy.AgoraDeviceStrategy;
import com.dorvinia.cylavik.utilities.audiomanager.base.BaseAudioManagerStrategy;
import com.dorvinia.cylavik.utilities.audiomanager.strategy.MultiDeviceTwoStrategy;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * 音频组件impl
 */
public class AudioManagerImpl extends BaseAudioManager {

    /**
     * Filled by storeAudioStates and read back by restoreAudioStates; both stay false if no store
     * has happened yet.
     */
    private boolean savedSpeakerphoneOn;
    private boolean savedMicrophoneMute;
    /**
     * 存储audioMode
     */
    private int savedAudioMode = -2;
    /**
     * Assigned only here in the code shown.
     */
    private boolean initialized = false;
    /**
     * Set by BluetoothReceiver from the broadcast's device and cleared to "" by DeviceCallback
     * when a Bluetooth device goes away; volatile so that callers of getBluetoothDeviceName on
     * other threads see those writes.
     */
    volatile String bluetoothDeviceName = "";
    /**
     * Set by prepareOutsideRoom and checked by releaseOutsideRoom, so a release runs only after a
     * prepare and only once per prepare.
     */
    private volatile boolean outsideRoom = false;
    /**
     * Mirrors the last value given to setInRoom, so isInRoom can answer without going through the
     * strategy.
     */
    private volatile boolean inRoom = false;

    /**
     * 默认事件
     */
    private IAudioManagerEvents events = null;

    /**
     * 当前音频策略
     */
    private volatile StrategyType strategyType = StrategyType.BUILTIN_STRATEGY;

    /**
     * 默认音频路由
     */
    private int defaultAudioRoute = BaseAudioRouterType.speaker.getValue();

    /**
     * 音频策略类别
     */
    public enum StrategyType {
        UNKNOWN_STRATEGY,
        BUILTIN_STRATEGY,
        MULTI_STRATEGY,
        AGORA_STRATEGY,
        /**
         * Set only by updateExternStrategy, which builds its own wrapper strategy instead of going
         * through startStrategy.
         */
        EXTERN_STRATEGY
    }

    /**
     * 目前修改SpeakerPhone的所有可能来源
     */
    public enum SpeakerSourceType {
        //未知的入口
        SET_SPEAKER_UNKNOWN_SOURCE,
        //在所有mode下设置
        SET_SPEAKER_ALL_MODE_SOURCE,
        // 在restoreAudioStates时设置扬声器为默认值
        SET_SPEAKER_RESTORE_STATE_SOURCE,
        // 设置扬声器为默认值
        SET_SPEAKER_RESTORE_SPEAKER_SOURCE,
    }

    /**
     * 目前修改mode的所有可能来源
     */
    public enum ModeSourceType {
        //未知的入口
        SET_MODE_UNKNOWN_SOURCE,
        //加入频道
        SET_MODE_JOIN_CHANNEL_SOURCE,
        //角色切换
        SET_MODE_ROLE_CHANGE_SOURCE,
        //设备改变
        SET_MODE_DEVICE_CHANGE_SOURCE,
        //api直接切换更改mode
        SET_MODE_API_SOURCE,
        //准备资源时
        SET_MODE_PREPARE_SOURCE,
    }


    /**
     * 构造器
     *
     * @param context
     */
    public AudioManagerImpl(@NonNull Context context) {
        // The receivers are created once here and reused, so each unregister and register cycle in
        // startStrategy works on the same instances.
        super(context);
        headsetReceiver = new HeadsetPlugReceiver();
        bluetoothReceiver = new BluetoothReceiver();
    }

    /**
     * 创建AudioManagerImpl
     *
     * @param context
     * @return
     */
    public static AudioManagerImpl createInstance(@NonNull Context context) {
        // Only constructs the object; no strategy exists until startWithStrategy or one of the
        // update methods runs.
        MethodTracer.i(77366);
        Logz.tag("AudioManagerImpl").i("[am] create");
        AudioManagerImpl impl = new AudioManagerImpl(context);
        MethodTracer.o(77366);
        return impl;
    }

    /**
     * 开启音频策略
     *
     * @param strategyType 音频策略类别
     * @param events       事件回调
     */
    public void startWithStrategy(@NonNull StrategyType strategyType, IAudioManagerEvents events) {
        MethodTracer.i(77367);
        // Stored outside actionInQueue, so getStrategyType reports the requested type even before
        // the strategy for it has been built.
        this.strategyType = strategyType;
        super.actionInQueue(() -> {
            Logz.tag("AudioManagerImpl")
                    .i("[am] start " + strategyType.name() + " defaultRoute:" + defaultAudioRoute);
            startStrategy(strategyType, events);
        });
        MethodTracer.o(77367);
    }

    /**
     * 注册listener
     */
    private void registerListeners() {
        // Counterpart of unregisterListeners; the order is headset broadcast, Bluetooth broadcast,
        // then the device callback.
        MethodTracer.i(77377);
        Logz.tag("AudioManagerImpl").i("[am] register");
        registerHeadsetReceiver();
        registerBluetoothReceiver();
        registerAudioDevice();
        MethodTracer.o(77377);
    }

    /**
     * 开启音频策略
     *
     * @param strategyType 音频策略类型
     * @param events       事件回调
     */
    private void startStrategy(@NonNull StrategyType strategyType, IAudioManagerEvents events) {
        MethodTracer.i(77396);
        // 更新所有ModeStrategy的前提条件:
        // 1.解注册所有audionManager的Listener；
        unregisterListeners();
        if (strategyType == StrategyType.BUILTIN_STRATEGY) {
            // Only the BUILTIN, MULTI and AGORA types build a new strategy here; any other type
            // keeps the previous strategy, and if none exists yet the start call below
            // throws a NullPointerException.
            strategy = new BaseAudioManagerStrategy(this);
        } else if (strategyType == StrategyType.MULTI_STRATEGY) {
            // Only the MULTI strategy gets the stored default route when it is created; the others
            // receive it only through a later setDefaultAudioRoute.
            strategy = new MultiDeviceTwoStrategy(this);
            strategy.setDefaultAudioRoute(defaultAudioRoute);
        } else if (strategyType == StrategyType.AGORA_STRATEGY) {
            strategy = new AgoraDeviceStrategy(this);
        }
        // Kept so the query methods below can call onAudioError when the strategy returns null.
        this.events = events;
        // The strategy is started before the listeners are registered again, so the first
        // broadcast or device callback after registration reaches a started strategy.
        strategy.start(events);
        registerListeners();
        MethodTracer.o(77396);
    }

    /**
     * 逆注册所有listener
     */
    private void unregisterListeners() {
        // Runs before a new strategy is built, so no broadcast or device change reaches a strategy
        // while it is being replaced.
        MethodTracer.i(77378);
        Logz.tag("AudioManagerImpl").i("[am] unregister");
        unregisterReceiver(headsetReceiver);
        unregisterReceiver(bluetoothReceiver);
        unregisterAudioDevice();
        MethodTracer.o(77378);
    }

    /**
     * 加入channel
     */
    public void joinChannel() {
        MethodTracer.i(77379);
        // Only forwards the event; any channel state is kept by the strategy.
        actionInQueue(() -> strategy.notifyJoinChannel());
        MethodTracer.o(77379);
    }

    /**
     * 离开channel
     */
    public void leaveChannel() {
        MethodTracer.i(77380);
        actionInQueue(() -> strategy.notifyLeaveChannel());
        MethodTracer.o(77380);
    }

    /**
     * 获取可用的设备类型
     *
     * @return 设备类型
     */
    public BaseAudioRouterType[] getDeviceRoutes() {
        MethodTracer.i(77381);
        Logz.tag("AudioManagerImpl").i("[am] getDeviceRoutes start");
        // A null result, either from the strategy or from actionInQueue, becomes a one-element
        // array holding unknown plus onAudioError with the same code the other query methods use.
        BaseAudioRouterType[] types = actionInQueue(() -> strategy.getDevices());
        if (types == null) {
            Logz.tag("AudioManagerImpl").e("[am] getDeviceRoutes null");
            if (events != null) {
                events.onAudioError(260);
            }
            BaseAudioRouterType[] types1 = {BaseAudioRouterType.unknown};
            MethodTracer.o(77381);
            return types1;
        }
        MethodTracer.o(77381);
        return types;
    }

    /**
     * 设置扬声器
     *
     * @param speakerphoneOn 是否开启扬声器
     */
    public void setSpeakerphone2(boolean speakerphoneOn) {
        MethodTracer.i(77382);
        // The report below is sent whatever the strategy does with the request.
        actionInQueue(() -> strategy.setSpeakerphone(speakerphoneOn));
        // 上报扬声器开关
        try {
            JSONObject object = new JSONObject();
            object.put("actionId", "80012");
            object.put("info", "isSpeakerPhone " + speakerphoneOn);
            // Built as JSON text by joining strings; for true the value becomes
            // {"isSpeaker":true}.
            object.put("actionInfo", "{\"isSpeaker\":" + speakerphoneOn + "}");
            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CompatibilityReportUtil.getInstance().reportSpeakerphone(speakerphoneOn);
        MethodTracer.o(77382);
    }


    /**
     * 设置模式
     *
     * @param mode 模式
     */
    public void setMode2(final int mode) {
        MethodTracer.i(77384);
        // The mode value goes to the strategy unchanged; no range check is made here.
        actionInQueue(() -> strategy.setMode(mode));
        MethodTracer.o(77384);
    }

    /**
     * 获取当前设备
     *
     * @return 当前设备
     */
    public String getCurrentDevice() {
        MethodTracer.i(77385);
        String s = actionInQueue(() -> strategy.obtainCurrentDevice());
        // A null device name becomes "" and is reported through onAudioError.
        if (s == null) {
            Logz.tag("AudioManagerImpl").e("[am] obtainCurrentDevice null");
            if (events != null) {
                events.onAudioError(260);
            }
            MethodTracer.o(77385);
            return "";
        }
        MethodTracer.o(77385);
        return s;
    }

    /**
     * 获取当前设备下标
     *
     * @return 下标
     */
    public int getCurrentDeviceIndex() {
        MethodTracer.i(77386);
        Integer integer = actionInQueue(() -> strategy.obtainCurrentDeviceIndex());
        // A null index becomes the value of BaseAudioRouterType.unknown and is reported through
        // onAudioError.
        if (integer == null) {
            Logz.tag("AudioManagerImpl").e("[am] obtainCurrentDeviceIndex null");
            if (events != null) {
                events.onAudioError(260);
            }
            int value = BaseAudioRouterType.unknown.getValue();
            MethodTracer.o(77386);
            return value;
        }
        int intValue = integer;
        MethodTracer.o(77386);
        return intValue;
    }

    public void setSpeakerphoneSource(SpeakerSourceType types) {
        MethodTracer.i(77387);
        // The source tells the strategy which path is changing the speakerphone; this class
        // applies nothing itself.
        actionInQueue(() -> strategy.setEnableSpeakerphone(types));
        MethodTracer.o(77387);
    }

    public void stopA2dp2() {
        MethodTracer.i(77391);
        actionInQueue(() -> {
            // Strategies that do not implement IBuiltinDeviceStrategy ignore the call without any
            // error or log.
            if (strategy instanceof IBuiltinDeviceStrategy) {
                ((IBuiltinDeviceStrategy) strategy).stopA2dp();
            }
        });
        MethodTracer.o(77391);
    }

    public void startA2dp2() {
        MethodTracer.i(77390);
        actionInQueue(() -> {
            // As in stopA2dp2, only an IBuiltinDeviceStrategy acts on this.
            if (strategy instanceof IBuiltinDeviceStrategy) {
                ((IBuiltinDeviceStrategy) strategy).startA2dp();
            }
        });
        MethodTracer.o(77390);
    }

    /**
     * Holds "" at first, after a Bluetooth device is removed, or after a SecurityException while
     * the name was read.
     */
    public String getBluetoothDeviceName() {
        return bluetoothDeviceName;
    }

    public int switchCallRouter2(int route) {
        MethodTracer.i(77393);
        // Strategies that are not IMultiStrategy return -1 with an error log. A null result also
        // returns -1 but additionally calls onAudioError, so callers can tell the two apart only
        // through the events.
        Integer route2 = actionInQueue(() -> {
            if (strategy instanceof IMultiStrategy) {
                return ((IMultiStrategy) strategy).switchCallRouter(route);
            }
            Logz.tag("AudioManagerImpl").e("[am] switchCallRouterForMultiStrategy else");
            return -1;
        });
        if (route2 == null) {
            Logz.tag("AudioManagerImpl").e("[am] switchCallRouterForMultiStrategy null");
            if (events != null) {
                events.onAudioError(260);
            }
            MethodTracer.o(77393);
            return -1;
        }
        int intValue = route2;
        MethodTracer.o(77393);
        return intValue;
    }

    public void notifyAudioRouteChanged(int audioRoute) {
        MethodTracer.i(77394);
        actionInQueue(() -> {
            // Only an Agora strategy reacts to route changes reported from outside; the others
            // drop them.
            if (strategy instanceof IAgoraDeviceStrategy) {
                ((IAgoraDeviceStrategy) strategy).onAudioRouteChanged(audioRoute);
            }
        });
        MethodTracer.o(77394);
    }

    public void setDefaultAudioRoute(int defaultAudioRoute) {
        MethodTracer.i(77392);
        actionInQueue(() -> {
            // The field and the current strategy are updated in the same action, so a MULTI
            // strategy started later also gets this route from startStrategy.
            AudioManagerImpl.this.defaultAudioRoute = defaultAudioRoute;
            strategy.setDefaultAudioRoute(defaultAudioRoute);
        });
        MethodTracer.o(77392);
    }

    @Override
    @TargetApi(23)
    protected AudioDeviceCallback createAudioDeviceCallback() {
        MethodTracer.i(77365);
        // The callback holds this instance so that it can reach the current strategy whenever the
        // system reports devices.
        DeviceCallback callback = new DeviceCallback(this);
        MethodTracer.o(77365);
        return callback;
    }

    /**
     * 设备Callback
     */
    static class DeviceCallback extends AudioDeviceCallback {

        /**
         * The class is static, so this explicit reference is its only link to the manager.
         */
        final AudioManagerImpl audioManager;

        DeviceCallback(AudioManagerImpl controller) {
            audioManager = controller;
        }

        /**
         * 设备接入
         *
         * @param addedDevices 设备列表
         */
        @Override
        @RequiresApi(23)
        public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
            MethodTracer.i(77119);
            // The raw device array goes to the strategy first; the loop below only builds a
            // summary for reporting.
            audioManager.actionInQueue(() -> audioManager.strategy.onAudioDevicesAdded(addedDevices));
            Logz.tag("AudioManagerImpl").d("[am][cb] onAudioDevicesAdded start");
            // The set merges duplicates, so a SCO and an A2DP device added together produce a
            // single "Bluetooth" entry, and several wired types produce one "WireHeadPhone".
            Set<String> changedDevices = new HashSet<>();
            for (AudioDeviceInfo addedDevice : addedDevices) {
                int deviceType = addedDevice.getType();
                if (deviceType == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                        || deviceType == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                    changedDevices.add("Bluetooth");
                } else if (isWiredDevice(deviceType)) {
                    changedDevices.add("WireHeadPhone");
                } else {
                    // Any other device type is recorded as its numeric type value.
                    changedDevices.add(deviceType + "");
                }
                Logz.tag("AudioManagerImpl")
                        .d("[am][cb] onAudioDevicesAdded systemRoute:" + addedDevice.getType() + " isSource:" + addedDevice.isSource());
            }
            // The set is turned into its toString text, such as "[Bluetooth, WireHeadPhone]";
            // HashSet does not fix the order of the entries.
            CompatibilityReportUtil.getInstance().reportDevicesAdded(changedDevices + "");
            MethodTracer.o(77119);
        }

        /**
         * 设备删除
         *
         * @param removedDevices 设备列表
         */
        @Override
        @RequiresApi(23)
        public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
            MethodTracer.i(77120);
            audioManager.actionInQueue(() -> audioManager.strategy.onAudioDevicesRemoved(removedDevices));
            Logz.tag("AudioManagerImpl").d("[am][cb] onAudioDevicesRemoved start");
            Set<String> changedDevices = new HashSet<>();
            for (AudioDeviceInfo removedDevice : removedDevices) {
                int deviceType = removedDevice.getType();
                if (deviceType == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                        || deviceType == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                    // Removing any Bluetooth SCO or A2DP device clears the stored name, even if
                    // another Bluetooth device is still connected.
                    audioManager.bluetoothDeviceName = "";
                    changedDevices.add("Bluetooth");
                } else if (isWiredDevice(deviceType)) {
                    changedDevices.add("WireHeadPhone");
                } else {
                    changedDevices.add(deviceType + "");
                }
                Logz.tag("AudioManagerImpl").d("[am][cb] onAudioDevicesRemoved systemRoute:" + removedDevice.getType());
            }
            CompatibilityReportUtil.getInstance().reportDevicesRemoved(changedDevices + "");
            MethodTracer.o(77120);
        }
    }

    private class HeadsetPlugReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            MethodTracer.i(77239);
            // Only headset plug broadcasts are forwarded. A "state" of 1 is reported as plugged
            // in, and any other value, including a missing extra that defaults to 0, as unplugged.
            if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
                actionInQueue(() -> getAudioManager().strategy.onReceive(intent));
                int state = intent.getIntExtra("state", 0);
                CompatibilityReportUtil.getInstance().reportHeadsetPlug(state == 1);
            }
            MethodTracer.o(77239);
        }

        /**
         * Gives the lambda above a path to the outer manager, so it always reads that manager's
         * current strategy field when the action runs.
         */
        private AudioManagerImpl getAudioManager() {
            return AudioManagerImpl.this;
        }
    }

    private class BluetoothReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            MethodTracer.i(77139);
            final String action = intent.getAction();
            // Both Bluetooth audio actions go to the strategy, but only the headset audio state
            // action below updates the name and sends a report.
            if (BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED.equals(action)
                    || AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
                actionInQueue(() -> getAudioManager().strategy.onReceive(intent));
            }
            Logz.tag("AudioManagerImpl").i("[am][receiver] onReceive action:" + action);
            switch (action) {
                case BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED:
                    final int bluetoothHeadsetState = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, 0);
                    BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // With no device in the intent, the last known name is kept and used in the
                    // report.
                    if (bluetoothDevice != null) {
                        try {
                            bluetoothDeviceName = bluetoothDevice.getName();
                        } catch (SecurityException securityException) {
                            Logz.tag("AudioManagerImpl").e("onReceive getDevice Name SecurityException:" + securityException);
                            bluetoothDeviceName = "";
                        }
                    }
                    CompatibilityReportUtil.getInstance().reportBluetoothAudioState(bluetoothHeadsetState, bluetoothDeviceName);
                    break;
            }
            MethodTracer.o(77139);
        }

        private AudioManagerImpl getAudioManager() {
            return AudioManagerImpl.this;
        }
    }

    /**
     * 保存当前的audio mode、扬声器及麦克风静音状态
     */
    public void storeAudioStates() {
        MethodTracer.i(77370);
        // Read directly from the system AudioManager on the caller's thread, without going through
        // actionInQueue or the strategy.
        savedAudioMode = audioManager.getMode();
        savedSpeakerphoneOn = audioManager.isSpeakerphoneOn();
        savedMicrophoneMute = audioManager.isMicrophoneMute();
        Logz.tag("AudioManagerImpl").i("[am][mode] storeAudioStates savedAudioMode:" + savedAudioMode + " savedIsSpeakerPhoneOn:"
                + savedSpeakerphoneOn + " savedIsMicrophoneMute:" + savedMicrophoneMute);
        MethodTracer.o(77370);
    }

    /**
     * 恢复保存的声音属性
     */
    public void restoreAudioStates() {
        MethodTracer.i(77371);
        Logz.tag("AudioManagerImpl").i("[am][mode] restoreAudioStates savedAudioMode:" + savedAudioMode + " savedIsSpeakerPhoneOn:"
                + savedSpeakerphoneOn + " savedIsMicrophoneMute:" + savedMicrophoneMute);
        // Applied straight through the base setters rather than through the strategy. Without an
        // earlier storeAudioStates the mode passed here is the initial -2 and both flags are
        // false.
        setMode(savedAudioMode);
        setSpeakerphone(savedSpeakerphoneOn);
        setMicrophoneMute(savedMicrophoneMute);
        MethodTracer.o(77371);
    }

    /**
     * 房间外准备音频资源
     */
    public void prepareOutsideRoom() {
        MethodTracer.i(77375);
        // The flag is set before the strategy is told, so isOutsideRoom turns true at once.
        outsideRoom = true;
        actionInQueue(() -> {
            strategy.isOutsideRoom(true);
            strategy.prepareResourceOutsideRoom();
        });
        MethodTracer.o(77375);
    }

    /**
     * 释放房间外的音频资源
     */
    public void releaseOutsideRoom() {
        MethodTracer.i(77376);
        // A release with no prepare before it does nothing; a second release after one prepare
        // also does nothing, because the flag is cleared below.
        if (outsideRoom) {
            actionInQueue(() -> {
                strategy.releaseResourceOutsideRoom();
                strategy.isOutsideRoom(false);
            });
            outsideRoom = false;
        }
        MethodTracer.o(77376);
    }

    /**
     * 设置是否在房间内
     */
    public void setInRoom(boolean inRoom) {
        MethodTracer.i(77374);
        // Stored on the caller's thread first, so isInRoom shows the new value before the strategy
        // hears about it.
        this.inRoom = inRoom;
        actionInQueue(() -> {
            strategy.isInRoom(inRoom);
        });
        MethodTracer.o(77374);
    }

    public boolean isInRoom() {
        return inRoom;
    }

    public boolean isOutsideRoom() {
        return outsideRoom;
    }

    /**
     * @param types         音频策略类型
     * @param audioManager2 audioManager事件回调
     */
    public void updateStrategy(@NonNull StrategyType types, IAudioManagerEvents audioManager2) {
        MethodTracer.i(77372);
        strategyType = types;
        actionInQueue(() -> {
            Logz.tag("AudioManagerImpl").i("[am] updateStrategy " + types.name() + " defaultRoute:" + defaultAudioRoute);
            // When the type is the same, the old strategy is not stopped, and for BUILTIN, MULTI
            // and AGORA startStrategy still replaces it with a new instance.
            if (strategy != null && strategy.getStrategyType() != types) { //更新的strategy和当前的strategy类型不一样才stop
                strategy.stop();
            }
            startStrategy(types, audioManager2);
        });
        MethodTracer.o(77372);
    }

    /**
     * 用于外接strategy
     */
    public void updateExternStrategy(@NonNull BaseThirdDeviceStrategy strategy, IAudioManagerEvents audioManager2) {
        MethodTracer.i(77373);
        // Set before the action runs, so getStrategyType reports EXTERN_STRATEGY straight away.
        strategyType = StrategyType.EXTERN_STRATEGY;
        actionInQueue(() -> {
            Logz.tag("AudioManagerImpl").i("[am] updateStrategy for extern strategy");
            // The current strategy is always stopped here, whatever its type, unlike
            // updateStrategy.
            if (this.strategy != null) {
                this.strategy.stop();
            }
            // The listeners are not registered again in this method, so while the external
            // strategy runs, no headset, Bluetooth or device callbacks are forwarded.
            unregisterListeners();
            // The third-party strategy decides the route; its device and route changes reach the
            // events while it runs.
            this.strategy = new BaseAudioManagerStrategy(this) {
                {
                    strategyType = StrategyType.EXTERN_STRATEGY;
                }

                @Override
                public void start(IAudioManagerEvents managerEvents) {
                    super.start(managerEvents);
                    // Device and route changes from the third-party strategy are passed to the
                    // events only while events is non-null; the route is sent as its integer
                    // value.
                    strategy.start(new BaseThirdDeviceStrategyObserver() {
                        @Override
                        public void onAudioDeviceChanged(boolean isPlugin) {
                            if (events != null) {
                                events.onAudioDeviceChanged(isPlugin);
                            }
                        }

                        @Override
                        public void onAudioRouteChanged(BaseAudioRouterType route) {
                            if (events != null) {
                                events.onAudioRouteChanged(route.getValue());
                            }
                        }
                    });
                }

                @Override
                public void stop() {
                    // The base strategy is stopped first and the wrapped strategy after it.
                    super.stop();
                    strategy.stop();
                }

                @Override
                public void setDefaultAudioRoute(int defaultRoute) {
                    // Overridden without calling super, so the default route goes only to the
                    // third-party strategy.
                    strategy.setDefaultAudioRoute(defaultRoute);
                }
            };
            // The events are stored before start, so the query methods can report errors as soon
            // as the wrapper has started.
            events = audioManager2;
            this.strategy.start(events);
        });
        MethodTracer.o(77373);
    }

    public void restoreSpeakerPhoneOut() {
        MethodTracer.i(77388);
        actionInQueue(() -> {
            // The strategy decides how the speakerphone is restored; this method only forwards the
            // call.
            strategy.restoreSpeakerPhoneOut();
        });
        MethodTracer.o(77388);
    }

    public StrategyType getStrategyType() {
        // Returns the type that was last requested, which can be set before its strategy has
        // actually been built.
        return strategyType;
    }

    public static boolean isWiredDevice(int deviceType) {
        // USB headsets and analog or digital line devices count as wired, alongside wired
        // headphones and headsets; DeviceCallback uses this to group them under "WireHeadPhone".
        return deviceType == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                deviceType == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                deviceType == AudioDeviceInfo.TYPE_LINE_ANALOG ||
                deviceType == AudioDeviceInfo.TYPE_USB_HEADSET ||
                deviceType == AudioDeviceInfo.TYPE_LINE_DIGITAL;
    }
}
