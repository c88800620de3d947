/*
 * Chooses and applies the call audio route (speaker, earpiece, wired headset or Bluetooth SCO)
 * through the audio manager, and reports route and device-list changes to the registered events.
 * Inputs are platform device add/remove callbacks, Bluetooth headset and SCO broadcasts, channel
 * join/leave and outside-room prepare/release calls, and user route choices in switchCallRouter.
 * Each switch helper changes speakerphone or SCO state and then usually calls updateDevice, which
 * records currentDevice and suppresses repeated reports. start must seed connectedDeviceTypes
 * before the route list can contain speaker or earpiece, and most route changes are skipped unless
 * isRouteAllowed holds. A DeviceSwitchAudioTrack reports the device it actually plays on back into
 * onAudioDeviceChange, where it is used for compatibility reporting.
 */
package com.dorvinia.cylavik.utilities.audiomanager.strategy;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.dorvinia.cylavik.audio.BaseAudioModeType;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.liveinteractive.internal.LiveInteractiveAudioProcessor;
import com.dorvinia.cylavik.liveinteractive.utils.CompatibilityReportUtil;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.utilities.audiomanager.AudioManagerImpl;
import com.dorvinia.cylavik.utilities.audiomanager.DeviceSwitchAudioTrack;
import com.dorvinia.cylavik.utilities.audiomanager.base.BaseAudioManagerStrategy;
import com.dorvinia.cylavik.utilities.audiomanager.interfaces.IAudioManager;
import com.dorvinia.cylavik.utilities.audiomanager.interfaces.events.IAudioManagerEvents;
import com.dorvinia.cylavik.utilities.audiomanager.interfaces.events.IAudioTrackEvents;
import com.dorvinia.cylavik.utilities.audiomanager.interfaces.strategies.IMultiStrategy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 多设备二路策略
 */
public class MultiDeviceTwoStrategy extends BaseAudioManagerStrategy implements IMultiStrategy, IAudioTrackEvents {
    private final String logTag = "MultiDeviceTwoStrategy";
    /**
     * Holds BaseAudioRouterType values, not platform device types: start seeds speaker and
     * possibly handset, and the add/remove callbacks add or drop bluetooth and wiredEarphone.
     * hasBluetoothDevice, isWiredHeadsetConnected, hasWiredAndBluetooth and getCurrentRoutes all
     * read this set.
     */
    private Set<Integer> connectedDeviceTypes = new HashSet<>();   // 当前已连接设备的公有类型
    /**
     * The route set from the last report or getDevices call; updateDevice compares it with the
     * fresh set so that a change in available devices is reported even when the route itself stays
     * the same.
     */
    private Set<Integer> lastReportedDevices = new HashSet<>();
    /**
     * Set on wired add or observed wired route and cleared on removal; routing decisions read
     * connectedDeviceTypes instead of this flag.
     */
    private boolean hasWiredHeadPhone = false;//有线耳机
    private boolean isScoPending = false;//sco回调
    /**
     * Set when an SCO device is added, when an SCO route is observed or when headset audio
     * connects; unlike connectedDeviceTypes it is also what checkRouteSupport and
     * prepareResourceOutsideRoom test for Bluetooth availability.
     */
    private boolean hasBluetooth = false;//蓝牙耳机
    /**
     * True only between a headset STATE_AUDIO_CONNECTED broadcast and the next disconnect or
     * removal, so it tracks live SCO audio rather than device presence.
     */
    private boolean isConnectedBluetooth = false;//蓝牙是否连接
    /**
     * Whether the last reported route was Bluetooth or wired; updateDevice compares the old and
     * new values to decide whether to fire onAudioDeviceChanged.
     */
    private boolean isPeripheral = false;//外设模式 有线或者蓝牙
    /**
     * Filled from the A2DP product name or the headset broadcast, and applied as the Bluetooth
     * entry name in getCurrentRoutes; volatile because device callbacks and queued actions may
     * touch it from different threads.
     */
    private volatile String curBluetoothName = "";
    //房间内的默认设备  扬声器或者听筒
    private int defaultDevice = BaseAudioRouterType.speaker.getValue();
    //当前的设备
    private int currentDevice = BaseAudioRouterType.unknown.getValue();
    //上一个外设模式
    private int lastPeripheralDevice = BaseAudioRouterType.unknown.getValue();
    //audioTrack的设备类型
    private int systemRoute = AudioDeviceInfo.TYPE_UNKNOWN;
    //上一次上报模式
    private int lastRoute = BaseAudioRouterType.unknown.getValue();
    /**
     * While true, the next updateDevice reports even an unchanged route; switchModeSource,
     * resetRouteState and stop set it, and the first report clears it.
     */
    private boolean forceNotify = true;//是否强制上报
    //通话前的设备
    private int callingDevice = BaseAudioRouterType.unknown.getValue();
    //是否处理过
    private boolean isAlreadyProcess = false;
    //是否处理第一次断开过
    private boolean isFirstScoDisConnected = true;
    /**
     * At most one switch track runs: startSwitchAudioTrack stops the previous one, and
     * releaseOutsideRoom stops and drops it.
     */
    private DeviceSwitchAudioTrack switchAudioTrack = null;

    /**
     * All routing state stays at its field defaults until start seeds the device set.
     */
    public MultiDeviceTwoStrategy(@NonNull IAudioManager iAudioManager) {
        super(iAudioManager);
        strategyType = AudioManagerImpl.StrategyType.MULTI_STRATEGY;
    }

    /**
     * Presence and lastPeripheralDevice are recorded before the permission check, so a later join
     * can still pick Bluetooth. The current (or default) route is re-reported so the list gains
     * the Bluetooth entry, and then SCO is started. The Bluetooth route itself is reported by
     * onBluetoothConnected once headset audio connects; without permission, error 257 is sent and
     * SCO is not started.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void onBluetoothAdd(AudioDeviceInfo info) {
        hasBluetooth = true;
        connectedDeviceTypes.add(BaseAudioRouterType.bluetooth.getValue());
        lastPeripheralDevice = BaseAudioRouterType.bluetooth.getValue();
        int type = info.getType();
        if (!isRouteAllowed()) {
            Logz.tag(logTag).w("[am][device][cb][bt] onBluetoothAdd " + type + ". But it is not allow to set");
            return;
        }
        Logz.tag(logTag).i("[am][device][cb][bt] onBluetoothAdd bt ");
        boolean hasPermission = audioManager.hasBluetoothPermission();
        Logz.tag(logTag).i("[am][device][cb][bt] onBluetoothAdd hasBluetooth true systemRoute:" + systemRoute + " hasPermission:" + hasPermission + " type:" + type + " name:" + info.getProductName());
        if (!hasPermission) {
            Logz.tag(logTag).e("[am][device][cb][bt] onBluetoothAdd has no permission");
            if (events != null) {
                events.onAudioError(257);
            }
            return;
        }
        if (currentDevice != BaseAudioRouterType.unknown.getValue()) {
            updateDevice(currentDevice, false);
        } else {
            updateDevice(defaultDevice, false);
        }
        toBluetoothSco();
    }

    /**
     * isChangeDevice is true only when the device gives a non-null name different from
     * curBluetoothName, and it makes updateDevice report even if the route and list are unchanged.
     */
    private void onBluetoothConnected(BluetoothDevice device) {
        Logz.tag(logTag).i("[am][device] onBluetoothConnected isConnectedBluetooth:" + isConnectedBluetooth + " device:" + device);
        hasBluetooth = true;
        isConnectedBluetooth = true;
        markScoState(false);
        boolean isChangeDevice = false;
        if (device != null) {
            String name = device.getName();
            if (name != null && !curBluetoothName.equals(name)) {
                curBluetoothName = name;
                isChangeDevice = true;
            }
        }
        updateDevice(BaseAudioRouterType.bluetooth.getValue(), isChangeDevice);
    }

    /**
     * force comes from the SCO-disconnected broadcast path and lets the fallback run when the
     * current route is not Bluetooth.
     */
    private void onBluetoothDisconnected(boolean force) {
        Logz.tag(logTag).i("[am][device] onBluetoothDisConnected isConnectedBluetooth:" + isConnectedBluetooth + " currentDevice:" + currentDevice + " hasMultiDevice:" + hasWiredAndBluetooth() + " force:" + force);
        isConnectedBluetooth = false;
        markScoState(false);
        // With both peripherals present and the route on Bluetooth, the route falls back to wired
        // and that becomes the last peripheral. With both present and another route current,
        // nothing changes.
        if (isWiredHeadsetConnected() && isCurrentBluetooth()) {
            lastPeripheralDevice = BaseAudioRouterType.wiredEarphone.getValue();
            updateDevice(BaseAudioRouterType.wiredEarphone.getValue(), false);
        } else if (!hasWiredAndBluetooth() && (isCurrentBluetooth() || force)) {
            if (isDefaultSpeaker()) {
                setSpeakerOnly(true, true);
            } else if (isDefaultEarpiece()) {
                setSpeakerOnly(false, true);
            }
        }
    }

    /**
     * Runs after the SCO device is gone from the platform list: it drops Bluetooth from the set,
     * stops SCO and then picks a route. The route is wired when Bluetooth was current and a
     * headset is present, or the default when Bluetooth was current. Otherwise the current route
     * is re-applied; its report still goes out because the device set shrank, for example from
     * {bluetooth, speaker, handset} to {speaker, handset} while the route stays speaker.
     */
    private void onBluetoothRemove() {
        Logz.tag(logTag).i("[am][device][bt] onBluetoothRemove currentDevice:" + currentDevice + " defaultDevice:" + defaultDevice);
        hasBluetooth = false;
        isConnectedBluetooth = false;
        connectedDeviceTypes.remove(BaseAudioRouterType.bluetooth.getValue());
        if (!isRouteAllowed()) {
            Logz.tag(logTag).w("[am][device][bt] onBluetoothRemove. But it is not allow to set");
            return;
        }
        toCloseBluetooth();
        if (isWiredHeadsetConnected() && isCurrentBluetooth()) {
            updateDevice(BaseAudioRouterType.wiredEarphone.getValue(), false);
        } else if (isCurrentBluetooth()) {
            if (isDefaultEarpiece()) {
                setSpeakerOnly(false, true);
            } else if (isDefaultSpeaker()) {
                setSpeakerOnly(true, true);
            }
        } else if (currentIsWireHeadPhone()) {
            updateDevice(BaseAudioRouterType.wiredEarphone.getValue(), false);
            //如果不是当前的蓝牙 或者有线耳机 按当前设备重新设置
        } else if (isCurrentSpeaker()) {
            setSpeakerOnly(true, true);
        } else if (isCurrentEarpiece()) {
            setSpeakerOnly(false, true);
        }
    }

    private void notifyRouteJoinFinish() {
        if (events != null) {
            events.onAudioRouteJoinFinish();
        }
    }

    /**
     * The forced notify plus a fresh switch track make the next updateDevice report, and let the
     * track report the device that the platform actually uses.
     */
    private void switchModeSource(AudioManagerImpl.ModeSourceType sourceType) {
        forceNotify = true;
        startSwitchAudioTrack();
        if (events != null) {
            events.updateAllMode(sourceType);
        }
    }

    /**
     * callingDevice is the route captured by releaseResourceOutsideRoom, so a join restores what
     * was in use before release. unknown and others fall to the default case and leave the route
     * as it is.
     */
    private void handleJoinWithCalling() {
        Logz.tag(logTag).i("[am][device] onJoinWithCalling " + callingDevice);
        switch (BaseAudioRouterType.fromValue(callingDevice)) {
            case bluetooth:
                if (audioManager.hasBluetoothPermission()) {
                    toBluetoothSco();
                    updateDevice(BaseAudioRouterType.bluetooth.getValue(), false);
                } else {
                    toDefault();//先调到默认设备
                    Logz.tag(logTag).e("[am][device] notifyJoinChannel has no permission");
                    if (events != null) {
                        events.onAudioError(257);
                    }
                }
                break;
            case wiredEarphone://有线耳机
                // Speaker goes off without reporting handset, so the only report is the wired one
                // on the next line.
                setSpeakerOnly(false, false);
                updateDevice(BaseAudioRouterType.wiredEarphone.getValue(), false);
                break;
            case speaker://扬声器
                setSpeakerOnly(true, true);
                break;
            case handset://听筒
                setSpeakerOnly(false, true);
                break;
            default:
                break;
        }
    }

    /**
     * When the device callbacks already moved the route to a peripheral, it is only re-reported;
     * switchModeSource's forced notify makes that report go out.
     */
    private void handleJoinWithPeripheral() {
        Logz.tag(logTag).i("[am][device] onJoinWithPeripheral lastPeripheralDevice:" + lastPeripheralDevice + " currentDevice:" + currentDevice);
        //检测系统回调是否已经处理了外设模式
        boolean processByCallback = isCurrentBluetooth() || currentIsWireHeadPhone();
        if (!processByCallback) {
            // Otherwise lastPeripheralDevice picks the route; when it is neither Bluetooth nor
            // wired, no route is applied here.
            if (lastPeripheralDevice == BaseAudioRouterType.bluetooth.getValue()) {
                if (audioManager.hasBluetoothPermission()) {
                    toBluetoothSco();
                    updateDevice(BaseAudioRouterType.bluetooth.getValue(), false);
                } else {
                    toDefault();//先调到默认设备
                    Logz.tag(logTag).e("[am][device] notifyJoinChannel has no permission");
                    if (events != null) {
                        events.onAudioError(257);
                    }
                }
            } else if (lastPeripheralDevice == BaseAudioRouterType.wiredEarphone.getValue()) {
                toWire();
                updateDevice(BaseAudioRouterType.wiredEarphone.getValue(), false);
            }
        } else {
            updateDevice(currentDevice, false);
        }
    }

    /**
     * The wired headset takes over from live Bluetooth audio: SCO is stopped, speakerphone is
     * turned off, and wired is reported. Presence is recorded even when routing is not allowed.
     */
    private void onWireHeadPhoneAdd(int systemRoute) {
        hasWiredHeadPhone = true;
        connectedDeviceTypes.add(BaseAudioRouterType.wiredEarphone.getValue());
        lastPeripheralDevice = BaseAudioRouterType.wiredEarphone.getValue();
        if (!isRouteAllowed()) {
            Logz.tag(logTag).w("[am][device][cb] onWireHeadPhoneAdd " + systemRoute + ". But it is not allow to set");
            return;
        }
        Logz.tag(logTag).i("[am][device][cb] onWireHeadPhoneAdd wire");
        if (hasBluetoothDevice() && isConnectedBluetooth) {
            Logz.tag(logTag).w("[am][device][cb] onWireHeadPhoneAdd closeBt");
            toCloseBluetooth();
        }
        setSpeakerOnly(false, false);
        updateDevice(BaseAudioRouterType.wiredEarphone.getValue(), false);
    }

    /**
     * The wired entry is dropped first, so the route list and the peripheral rules already see the
     * headset as gone.
     */
    private void onWireHeadPhoneRemoved() {
        Logz.tag(logTag).i("[am][device] onWireHeadPhoneRemoved currentDevice:" + currentDevice);
        hasWiredHeadPhone = false;
        connectedDeviceTypes.remove(BaseAudioRouterType.wiredEarphone.getValue());
        // currentDevice is still wired here, so isCurrentPeripheral holds. wired2bluetooth(false)
        // starts SCO when audio is not yet connected and reports Bluetooth directly when it is.
        if (hasBluetoothDevice() && isCurrentPeripheral() && audioManager.hasBluetoothPermission()) {
            wired2bluetooth(false);
        } else if (currentIsWireHeadPhone()) {
            if (isDefaultSpeaker()) {
                wired2speaker();
            } else if (isDefaultEarpiece()) {
                wired2earpiece();
            }
        } else {
            if (!hasBluetooth && currentDevice == BaseAudioRouterType.unknown.getValue()) {
                //没有蓝牙且当前设备未知时,按扬声器状态确定当前设备
                if (audioManager.isSpeakerphoneOn()) {
                    currentDevice = BaseAudioRouterType.speaker.getValue();
                } else {
                    currentDevice = BaseAudioRouterType.handset.getValue();
                }
            }
            // Re-reporting the unchanged route still sends a report, because the route list no
            // longer contains the wired entry.
            updateDevice(currentDevice, false);
        }
    }

    private void markScoState(boolean pending) {

    }

    /**
     * 资源重置状态.
     */
    private void resetRouteState() {
        // SCO and the switch track are stopped, and isPeripheral is taken from the devices still
        // present so that the next updateDevice compares against it. currentDevice becomes unknown
        // so the next join or prepare chooses a route again, and the forced notify makes that
        // choice get reported.
        toCloseBluetooth();
        releaseOutsideRoom();
        isPeripheral = hasPeripheralDevice();
        currentDevice = BaseAudioRouterType.unknown.getValue();
        forceNotify = true;
        isAlreadyProcess = false;
    }
    /**
     * 设置扬声器开关
     *
     * @param speakerOn      是否开启扬声器
     * @param ensureFromCode 是否同时更新当前设备
     */
    private void setSpeakerOnly(boolean speakerOn, boolean ensureFromCode) {
        // When ensureFromCode is false only the speakerphone changes; currentDevice is left alone
        // and the caller reports the route itself.
        if (!isRouteAllowed()) {
            Logz.tag(logTag).w("[am][device][sw] setSpeakerOnly. But it is not allow to set");
            return;
        }
        Logz.tag(logTag).i("[am][device][sw] setSpeakerOnly " + speakerOn);
        if (speakerOn) {
            audioManager.setSpeakerphone(true);//扬声器
            if (ensureFromCode) {
                updateDevice(BaseAudioRouterType.speaker.getValue(), false);
            }
        } else {
            audioManager.setSpeakerphone(false);//听筒
            if (ensureFromCode) {
                updateDevice(BaseAudioRouterType.handset.getValue(), false);
            }
        }
    }
    /**
     * Neither currentDevice nor the report changes here; the caller or onBluetoothConnected
     * reports Bluetooth.
     */
    private void speaker2bluetoothSco() {
        if (!isRouteAllowed()) {
            Logz.tag(logTag).w("[am][device][bt][sw] speaker2bluetoothSco. But it is not allow to set");
            return;
        }
        Logz.tag(logTag).i("[am][device][bt][sw] speaker2bluetoothSco");
        markScoState(true);
        audioManager.setSpeakerphone(false);
        audioManager.startBluetoothSco();
    }
    /**
     * 扬声器切换->听筒
     */
    private void speaker2earpiece() {
        // Turning the speakerphone off leaves output on the earpiece, which is then reported as
        // handset.
        if (!isRouteAllowed()) {
            Logz.tag(logTag).w("[am][device][sw] speaker2earpiece. But it is not allow to set");
            return;
        }
        Logz.tag(logTag).i("[am][device][sw] speaker2earpiece");
        audioManager.setSpeakerphone(false);
        updateDevice(BaseAudioRouterType.handset.getValue(), false);
    }
    /**
     * With a headset plugged in, turning the speakerphone off lets the headset carry audio, which
     * is reported as wired.
     */
    private void speaker2wired() {
        if (!isRouteAllowed()) {
            Logz.tag(logTag).w("[am][device][sw] speaker2wired. But it is not allow to set");
            return;
        }
        Logz.tag(logTag).i("[am][device][sw] speaker2wired");
        audioManager.setSpeakerphone(false);
        updateDevice(BaseAudioRouterType.wiredEarphone.getValue(), false);
    }

    /**
     * 重置转换audioTrack
     */
    private void startSwitchAudioTrack() {
        // The previous track is stopped first so that two tracks never report at once. This class
        // is registered as the handler, so the track's onAudioDeviceChange and onError calls come
        // back here.
        if (switchAudioTrack != null) {
            switchAudioTrack.stop();
        }
        switchAudioTrack = new DeviceSwitchAudioTrack("DeviceSwitchAudioTrackThread");
        switchAudioTrack.setEventHandler(this);
        switchAudioTrack.start(BaseAudioModeType.communication);
    }

    private void releaseOutsideRoom() {
        // Nulling the field lets a later startSwitchAudioTrack or stop skip stopping a track that
        // has already ended.
        if (switchAudioTrack != null) {
            switchAudioTrack.stop();
            switchAudioTrack = null;//重置
        }
    }

    /**
     * The mode is forced to MODE_IN_COMMUNICATION before SCO is requested, and the speakerphone is
     * turned off afterwards so that output is not held on the built-in speaker. No route is
     * reported here.
     */
    private void toBluetoothSco() {
        if (!isRouteAllowed()) {
            Logz.tag(logTag).w("[am][device][bt][sw] toBluetoothSco. But it is not allow to set");
            return;
        }
        if (audioManager.getMode() != AudioManager.MODE_IN_COMMUNICATION) {
            Logz.tag(logTag).w("[am][device][bt][sw] toBluetoothSco, but audioManager is not MODE_IN_COMMUNICATION");
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        Logz.tag(logTag).i("[am][device][bt][sw] toBluetoothSco");
        markScoState(true);
        audioManager.startBluetoothSco();
        if (audioManager.isSpeakerphoneOn()) {
            Logz.tag(logTag).w("[am][device][bt][sp][sw] toBluetoothSco setSpeakerphone false");
            audioManager.setSpeakerphone(false);
        }
    }
    /**
     * SCO is stopped whether or not Bluetooth is known; hasBluetooth only appears in the log.
     */
    private void toCloseBluetooth() {
        if (!isRouteAllowed()) {
            Logz.tag(logTag).w("[am][device][bt][sw] toCloseBluetooth. But it is not allow to set");
            return;
        }
        Logz.tag(logTag).i("[am][device][bt][sw] toCloseBluetooth hasBluetooth:" + hasBluetooth);
        audioManager.stopBluetoothSco();
    }
    /**
     * 切换为默认模式
     */
    private void toDefault() {
        // Only defaultDevice decides the route; both helpers turn the speakerphone on or off and
        // report it.
        if (!isRouteAllowed()) {
            Logz.tag(logTag).w("[am][device] toDefault. But it is not allow to set");
            return;
        }
        Logz.tag(logTag).i("[am][device] toDefault");
        if (isDefaultSpeaker()) {
            earpiece2speaker();
        } else if (isDefaultEarpiece()) {
            speaker2earpiece();
        }
    }
    /**
     * SCO is stopped only when a Bluetooth device is present and its audio is connected. The
     * speakerphone is then turned off and handset is reported.
     */
    private void toEarpiece() {
        if (!isRouteAllowed()) {
            Logz.tag(logTag).w("[am][device][bt][sw] toEarpiece. But it is not allow to set");
            return;
        }
        Logz.tag(logTag).i("[am][device][bt][sw] toEarpiece hasBluetooth:" + hasBluetooth + " isConnectedBluetooth:" + isConnectedBluetooth);
        if (hasBluetooth && isConnectedBluetooth) {
            audioManager.stopBluetoothSco();
        }
        audioManager.setSpeakerphone(false);
        updateDevice(BaseAudioRouterType.handset.getValue(), false);
    }
    /**
     * Applies the same SCO rule as toEarpiece, then turns the speakerphone on and reports speaker.
     */
    private void toSpeaker() {
        if (!isRouteAllowed()) {
            Logz.tag(logTag).w("[am][device][bt][sw] toSpeaker. But it is not allow to set");
            return;
        }
        Logz.tag(logTag).i("[am][device][bt][sw] toSpeaker hasBluetooth:" + hasBluetooth + " isConnectedBluetooth:" + isConnectedBluetooth);
        if (hasBluetooth && isConnectedBluetooth) {
            audioManager.stopBluetoothSco();
        }
        audioManager.setSpeakerphone(true);//扬声器
        updateDevice(BaseAudioRouterType.speaker.getValue(), false);//主动调的直接做覆盖处理
    }
    /**
     * Same SCO rule as toEarpiece; with the speakerphone off, audio goes to the headset and wired
     * is reported.
     */
    private void toWire() {
        if (!isRouteAllowed()) {
            Logz.tag(logTag).w("[am][device][bt][sw] toWire. But it is not allow to set");
            return;
        }
        Logz.tag(logTag).i("[am][device][bt][sw] toWire hasBluetooth:" + hasBluetooth + " isConnectedBluetooth:" + isConnectedBluetooth);
        if (hasBluetooth && isConnectedBluetooth) {
            audioManager.stopBluetoothSco();
        }
        audioManager.setSpeakerphone(false);
        updateDevice(BaseAudioRouterType.wiredEarphone.getValue(), false);//主动调的直接做覆盖处理
    }

    /**
     * 更新当前模式.
     *
     * @param routing     更新的外放模式
     * @param forceUpdate 是否强制更新
     */
    private void updateDevice(int routing, boolean forceUpdate) {
        // currentDevice is stored before the gate, so the state keeps following routing even when
        // reports are not allowed.
        currentDevice = routing;
        if (!isRouteAllowed()) {
            Logz.tag(logTag).w("[am][device] updateDevice. But it is not allow to set");
            return;
        }
        // The route list is rebuilt on every call, so the repeat check below sees device arrivals
        // and removals.
        List<BaseAudioRouterType> list = getCurrentRoutes();
        Set<Integer> currDevices = new HashSet<>();
        for (BaseAudioRouterType baseAudioRouterType : list) {
            currDevices.add(baseAudioRouterType.getValue());
        }
        boolean isAllowNotify = isInRoom() || getOutsideRoom();
        Logz.tag(logTag).i("[am][device] updateDevice routing:" + routing + " lastRoute:" + lastRoute + " forceNotify:" + forceNotify + " forceUpdate:" + forceUpdate + " lastDevices.size:" + lastReportedDevices.size() + " currDevices.size:" + currDevices.size() + " isAllowNotify:" + isAllowNotify);
        // A report is skipped only when it is not forced, the route equals lastRoute, and the
        // device set matches exactly. Example: lastRoute speaker with {speaker, handset}; a call
        // for speaker with {bluetooth, speaker, handset} passes the size check and is reported.
        if (!forceUpdate && !forceNotify && lastRoute == routing && lastReportedDevices.containsAll(currDevices) && lastReportedDevices.size() == currDevices.size()) {
            Logz.tag(logTag).w("[am][device] updateDevice " + routing + " is repeat.");
            return;
        }
        // The set is recorded before events fire, so a nested updateDevice started from a listener
        // sees the new state.
        lastReportedDevices.clear();
        lastReportedDevices.addAll(currDevices);
        if (forceNotify) {
            forceNotify = false;
        }
        // Only Bluetooth and wired count as peripherals; speaker, handset and others all clear the
        // flag.
        boolean oldIsPeripheral = isPeripheral;
        isPeripheral = false;
        if (routing == BaseAudioRouterType.bluetooth.getValue() || routing == BaseAudioRouterType.wiredEarphone.getValue()) {
            isPeripheral = true;
        }
        // The audio processor's monitor state follows the peripheral flag on every report that is
        // not skipped.
        LiveInteractiveAudioProcessor.getInstance().setMonitorActive(isPeripheral);
        // lastRoute is updated only when a listener is registered, so without events the repeat
        // check keeps comparing against the route from an earlier report.
        if (events != null) {
            //允许通知时发出路由更新回调
            if (isAllowNotify) {
                //外设信息改变,不管是否进行切换了设备.都需要进行通知外层.
                if (oldIsPeripheral != isPeripheral) {
                    events.onAudioDeviceChanged(isPeripheral);
                }
                events.onAudioRouteChanged(routing);
            }
            //记录上一次上报的路由
            lastRoute = routing;
        }
    }

    /**
     * retry comes from a user switch and restarts SCO even when audio is already connected; the
     * later headset broadcast then reports Bluetooth. When no Bluetooth device is known and audio
     * is not connected, nothing happens.
     */
    private void wired2bluetooth(boolean retry) {
        if (!isRouteAllowed()) {
            Logz.tag(logTag).w("[am][device][bt][sw] wired2bluetooth. But it is not allow to set");
            return;
        }
        Logz.tag(logTag).i("[am][device][bt][sw] wired2bluetooth hasBluetooth:" + hasBluetooth + " isConnectedBluetooth:" + isConnectedBluetooth + " force:" + retry);
        if (hasBluetooth && (!isConnectedBluetooth || retry)) {
            audioManager.startBluetoothSco();
        } else if (isConnectedBluetooth) {
            updateDevice(BaseAudioRouterType.bluetooth.getValue(), false);
        }
    }
    /**
     * 有线耳机切换->听筒
     */
    private void wired2earpiece() {
        // SCO is stopped before the speakerphone goes off, so the earpiece rather than a headset
        // carries the call; handset is reported.
        if (!isRouteAllowed()) {
            Logz.tag(logTag).w("[am][device][bt][sw] wired2earpiece. But it is not allow to set");
            return;
        }
        Logz.tag(logTag).i("[am][device][bt][sw] wired2earpiece");
        audioManager.stopBluetoothSco();
        audioManager.setSpeakerphone(false);
        updateDevice(BaseAudioRouterType.handset.getValue(), false);
    }
    /**
     * 有线耳机切换->扬声器
     */
    private void wired2speaker() {
        // Turning the speakerphone on takes output from the headset; speaker is reported.
        if (!isRouteAllowed()) {
            Logz.tag(logTag).w("[am][device][sw] wired2speaker. But it is not allow to set");
            return;
        }
        Logz.tag(logTag).i("[am][device][sw] wired2speaker");
        audioManager.setSpeakerphone(true);
        updateDevice(BaseAudioRouterType.speaker.getValue(), false);
    }
    private void bluetoothSco2earpiece() {
        // Stops SCO, turns the speakerphone off so the earpiece carries audio, and reports
        // handset.
        if (!isRouteAllowed()) {
            Logz.tag(logTag).w("[am][device][bt][sw] bluetoothSco2earpiece. But it is not allow to set");
            return;
        }
        Logz.tag(logTag).i("[am][device][bt][sw] bluetoothSco2earpiece");
        audioManager.stopBluetoothSco();
        audioManager.setSpeakerphone(false);
        updateDevice(BaseAudioRouterType.handset.getValue(), false);
    }
    private void bluetoothSco2speaker() {
        // Stops SCO, turns the speakerphone on, and reports speaker.
        if (!isRouteAllowed()) {
            Logz.tag(logTag).w("[am][device][bt][sw] bluetoothSco2speaker. But it is not allow to set");
            return;
        }
        Logz.tag(logTag).i("[am][device][bt][sw] bluetoothSco2speaker hasBluetooth:" + hasBluetooth + " isConnectedBluetooth:" + isConnectedBluetooth);
        audioManager.stopBluetoothSco();
        audioManager.setSpeakerphone(true);
        updateDevice(BaseAudioRouterType.speaker.getValue(), false);
    }
    private void bluetoothSco2wired() {
        // Stops SCO and keeps the speakerphone off; currentDevice is not changed in this method.
        if (!isRouteAllowed()) {
            Logz.tag(logTag).w("[am][device][bt][sw] bluetoothSco2wired. But it is not allow to set");
            return;
        }
        Logz.tag(logTag).i("[am][device][bt][sw] bluetoothSco2wired hasBluetooth:" + hasBluetooth + " isConnectedBluetooth:" + isConnectedBluetooth);
        audioManager.stopBluetoothSco();
        audioManager.setSpeakerphone(false);
    }
    /**
     * Wired needs the wired entry in connectedDeviceTypes, while Bluetooth needs the hasBluetooth
     * flag; speaker, handset and any other value pass. Only a route that passes makes the method
     * force MODE_IN_COMMUNICATION.
     */
    private boolean checkRouteSupport(int route) {
        if (route == BaseAudioRouterType.wiredEarphone.getValue()) {
            if (!isWiredHeadsetConnected()) {
                Logz.tag(logTag).e("[am][device] checkRouteSupport WIRED_HEADSET, but isWiredHeadset is false");
                return false;
            }
        } else if (route == BaseAudioRouterType.bluetooth.getValue()) {
            if (!hasBluetooth) {
                Logz.tag(logTag).e("[am][device][bt] checkRouteSupport BLUETOOTH_DEVICE_SCO, but isBluetoothSco is false");
                return false;
            }
        }
        if (audioManager.getMode() != AudioManager.MODE_IN_COMMUNICATION) {
            Logz.tag(logTag).w("[am][device] checkRouteSupport, but audioManager is not MODE_IN_COMMUNICATION");
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        return true;
    }
    /**
     * 把系统返回的设备类型 转换成 具体设备类型
     *
     * @param systemDeviceType AudioDeviceInfo定义的类型
     * @return int 枚举类型
     */
    private int convertSystemDeviceType(int systemDeviceType) {
        // Only SCO counts as Bluetooth: TYPE_BLUETOOTH_A2DP falls to the default case and yields
        // others, so an A2DP route observed by the switch track is reported as an unknown device.
        switch (systemDeviceType) {
            case AudioDeviceInfo.TYPE_WIRED_HEADSET:
            case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
            case AudioDeviceInfo.TYPE_LINE_ANALOG:
            case AudioDeviceInfo.TYPE_LINE_DIGITAL:
            case AudioDeviceInfo.TYPE_USB_DEVICE:
            case AudioDeviceInfo.TYPE_USB_HEADSET:
                return BaseAudioRouterType.wiredEarphone.getValue();
            case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                return BaseAudioRouterType.bluetooth.getValue();
            case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
                return BaseAudioRouterType.handset.getValue();
            case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
                return BaseAudioRouterType.speaker.getValue();
            default:
                return BaseAudioRouterType.others.getValue();
        }
    }

    private boolean isCurrentBluetooth() {
        return currentDevice == BaseAudioRouterType.bluetooth.getValue();
    }

    private boolean isCurrentEarpiece() {
        return currentDevice == BaseAudioRouterType.handset.getValue();
    }

    /**
     * Peripheral means the current route is Bluetooth or wired, by currentDevice rather than by
     * connected devices.
     */
    private boolean isCurrentPeripheral() {
        return isCurrentBluetooth() || currentIsWireHeadPhone();
    }

    private boolean isCurrentSpeaker() {
        return currentDevice == BaseAudioRouterType.speaker.getValue();
    }
    //历史是否有蓝牙 需要判定外设优先规则.
    private boolean hasBluetoothRoute() {
        // With both peripherals present, only the most recent one is listed. For example,
        // Bluetooth added and then a headset added makes lastPeripheralDevice wired, so Bluetooth
        // is left out. With only Bluetooth present it is always listed.
        if ((hasWiredAndBluetooth() && lastPeripheralDevice == BaseAudioRouterType.bluetooth.getValue()) || (!hasWiredAndBluetooth() && hasBluetoothDevice())) {
            return true;
        }
        return false;
    }

    //历史是否有耳机 需要判定外设优先规则.
    private boolean hasWiredRoute() {
        // Mirror of hasBluetoothRoute: with both peripherals present, wired is listed only when it
        // was the last peripheral; on its own it is always listed.
        if ((hasWiredAndBluetooth() && lastPeripheralDevice == BaseAudioRouterType.wiredEarphone.getValue()) || (!hasWiredAndBluetooth() && isWiredHeadsetConnected())) {
            return true;
        }
        return false;
    }

    private boolean isDefaultEarpiece() {
        return defaultDevice == BaseAudioRouterType.handset.getValue();
    }

    private boolean isDefaultSpeaker() {
        return defaultDevice == BaseAudioRouterType.speaker.getValue();
    }
    /**
     * Only requests SCO: unlike toBluetoothSco it does not check the mode, touch the speakerphone
     * or report a route.
     */
    private void earpiece2bluetoothSco() {
        if (!isRouteAllowed()) {
            Logz.tag(logTag).w("[am][device][bt][sw] earpiece2bluetoothSco. But it is not allow to set");
            return;
        }
        Logz.tag(logTag).i("[am][device][bt][sw] earpiece2bluetoothSco");
        audioManager.startBluetoothSco();
    }
    /**
     * Turns the speakerphone on and reports speaker.
     */
    private void earpiece2speaker() {
        if (!isRouteAllowed()) {
            Logz.tag(logTag).w("[am][device][sw] earpiece2speaker. But it is not allow to set");
            return;
        }
        Logz.tag(logTag).i("[am][device][sw] earpiece2speaker");
        audioManager.setSpeakerphone(true);
        updateDevice(BaseAudioRouterType.speaker.getValue(), false);
    }
    /**
     * Turns the speakerphone off so the headset carries audio, and reports wired.
     */
    private void earpiece2wired() {
        if (!isRouteAllowed()) {
            Logz.tag(logTag).w("[am][device][sw] earpiece2wired. But it is not allow to set");
            return;
        }
        Logz.tag(logTag).i("[am][device][sw] earpiece2wired");
        audioManager.setSpeakerphone(false);
        updateDevice(BaseAudioRouterType.wiredEarphone.getValue(), false);
    }

    /**
     * 获取蓝牙名称(Android 6.0版本以上)
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private String findBluetoothName() {
        // Returns the product name of the first A2DP output found; if there is none, or the lookup
        // throws, the result is an empty string.
        try {
            AudioDeviceInfo devices[] = audioManager.getDevices();
            String btName;
            for (AudioDeviceInfo info : devices) {
                if (info.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                    btName = info.getProductName().toString() == null ? "" : info.getProductName().toString();
                    return btName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * 获取当前展示的路由列表.
     */
    private List<BaseAudioRouterType> getCurrentRoutes() {
        // The list is built in a fixed order: Bluetooth, wired, speaker, handset. Handset is
        // hidden while a headset is connected. Speaker and handset come only from the seeded set,
        // so before start only peripherals can appear. Example: {speaker, handset, bluetooth,
        // wired} with last peripheral wired gives [wired, speaker].
        Logz.tag(logTag).i("[am][device][getCurrentRouts] getCurrentRouts. hasWiredHeadPhone:" + hasWiredHeadPhone + " hasBluetooth:" + hasBluetoothDevice() + " lastPeripheralDevice:" + lastPeripheralDevice);
        List<BaseAudioRouterType> list = new ArrayList<>();
        //1.蓝牙
        if (hasBluetoothRoute()) {
            BaseAudioRouterType baseAudioRouterType = BaseAudioRouterType.bluetooth;
            // The name is set on the shared bluetooth enum constant, so every holder sees it; an
            // empty curBluetoothName keeps whatever name was set before.
            if (!TextUtils.isEmpty(curBluetoothName)) {
                baseAudioRouterType.setName(curBluetoothName);
            }
            list.add(baseAudioRouterType);
            Logz.tag(logTag).i("[am][device][getCurrentRouts] getDevices. bt");
        }
        //2.有线耳机
        if (hasWiredRoute()) {
            list.add(BaseAudioRouterType.wiredEarphone);
            Logz.tag(logTag).i("[am][device][getCurrentRouts] getDevices. wire");
        }
        //3.扬声器
        if (connectedDeviceTypes.contains(BaseAudioRouterType.speaker.getValue())) {
            list.add(BaseAudioRouterType.speaker);
            Logz.tag(logTag).i("[am][device][getCurrentRouts] getDevices. sp");
        }
        //4.听筒
        if (!isWiredHeadsetConnected() && connectedDeviceTypes.contains(BaseAudioRouterType.handset.getValue())) {
            list.add(BaseAudioRouterType.handset);
            Logz.tag(logTag).i("[am][device][getCurrentRouts] getDevices. ep");
        }
        return list;
    }

    private boolean hasBluetoothDevice() {
        return connectedDeviceTypes.contains(BaseAudioRouterType.bluetooth.getValue());
    }

    /**
     * 有线耳机和蓝牙同时存在
     */
    private boolean hasWiredAndBluetooth() {
        // True only when both wired and Bluetooth entries are in the set, which is when the
        // last-peripheral rule decides which one is listed.
        return connectedDeviceTypes.contains(BaseAudioRouterType.wiredEarphone.getValue()) && connectedDeviceTypes.contains(BaseAudioRouterType.bluetooth.getValue());
    }

    private boolean hasPeripheralDevice() {
        return hasBluetoothDevice() || isWiredHeadsetConnected();
    }

    private boolean isWiredHeadsetConnected() {
        return connectedDeviceTypes.contains(BaseAudioRouterType.wiredEarphone.getValue());
    }

    /**
     * 是否允许进行设备切换相关的设置.
     */
    private boolean isRouteAllowed() {
        // Every switch helper and updateDevice check this gate: changes happen in a room or while
        // outside-room mode is on.
        return isInRoom() || getOutsideRoom();
    }

    /**
     * Matches wired headset and headphones, analog and digital line, and USB device and headset
     * types; no Bluetooth type is included.
     */
    private boolean isWiredOrBluetoothType(int systemType) {
        return systemType == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || systemType == AudioDeviceInfo.TYPE_WIRED_HEADSET
                || systemType == AudioDeviceInfo.TYPE_LINE_ANALOG || systemType == AudioDeviceInfo.TYPE_USB_HEADSET
                || systemType == AudioDeviceInfo.TYPE_LINE_DIGITAL || systemType == AudioDeviceInfo.TYPE_USB_DEVICE;
    }

    @Override
    public boolean currentIsWireHeadPhone() {
        return currentDevice == BaseAudioRouterType.wiredEarphone.getValue();
    }

    /**
     * 在已经存在设备的情况下.获取当前可使用的设备列表.
     */
    @Override
    public BaseAudioRouterType[] getDevices() {
        // Resetting lastReportedDevices to the returned list means a later updateDevice with the
        // same route and devices is treated as a repeat unless it is forced.
        Logz.tag(logTag).i("[am][device] getDevices hasWiredHeadPhone:" + hasWiredHeadPhone + " lastPeripheralDevice:" + lastPeripheralDevice);
        List<BaseAudioRouterType> list = getCurrentRoutes();
        //重置当前上报的设备列表
        lastReportedDevices.clear();
        for (BaseAudioRouterType baseAudioRouterType : list) {
            lastReportedDevices.add(baseAudioRouterType.getValue());
        }
        return list.toArray(new BaseAudioRouterType[list.size()]);
    }

    /**
     * 加入频道时按通话前设备或外设恢复路由.
     */
    @Override
    public void notifyJoinChannel() {
        // The order matters. switchModeSource forces the next report and restarts the track, SCO
        // is then stopped so each branch starts from a known state, and isPeripheral is recomputed
        // before choosing. Bluetooth or wired presence sends the join to handleJoinWithPeripheral,
        // and no peripheral sends it to the default route.
        if (!isInRoom()) {
            Logz.tag(logTag).w("[am][mode] notifyJoinChannel. User is no in room");
            return;
        }
        switchModeSource(AudioManagerImpl.ModeSourceType.SET_MODE_JOIN_CHANNEL_SOURCE);
        //关闭蓝牙,进入房间
        toCloseBluetooth();
        isPeripheral = hasPeripheralDevice();
        Logz.tag(logTag).i("[am][device] notifyJoinChannel. currentDevice:" + currentDevice + "; isPeripheral:" + isPeripheral + " hasBluetooth:" + hasBluetooth + " hasWiredHeadPhone:" + hasWiredHeadPhone + " lastPeripheralDevice:" + lastPeripheralDevice + " systemRoute:" + systemRoute + " callingDevice:" + callingDevice);
        // 是否通话中的设备过来
        if (callingDevice != BaseAudioRouterType.unknown.getValue()) {
            handleJoinWithCalling();
            callingDevice = BaseAudioRouterType.unknown.getValue();
        } else if (!isPeripheral) {
            //无外设 重置回默认模式
            toDefault();
        } else {
            //有外设的 进行分情况
            handleJoinWithPeripheral();
        }
        // The join-finish event fires after any branch, once the in-room check has passed.
        notifyRouteJoinFinish();
    }
    /**
     * 离开频道后重置路由状态.
     */
    @Override
    public void notifyLeaveChannel() {
        // callingDevice is cleared as well, so a later join does not restore a route from before
        // this channel.
        resetRouteState();
        callingDevice = BaseAudioRouterType.unknown.getValue();
        Logz.tag(logTag).i("[am][device] notifyLeaveChannel. isPeripheral:" + isPeripheral);
    }

    @Override
    public String obtainCurrentDevice() {
        return "" + currentDevice;
    }

    @Override
    public int obtainCurrentDeviceIndex() {
        // Any negative currentDevice is reported as the others value; other values pass through
        // unchanged.
        return currentDevice < 0 ? BaseAudioRouterType.others.getValue() : currentDevice;
    }

    /**
     * 系统输出设备变化回调.
     *
     * @param routing AudioDeviceInfo定义的设备类型
     */
    public void onAudioDeviceChange(final int routing) {
        // The mapping is computed on the calling thread, but state changes run on the audio
        // manager's queue. Below API level M nothing happens at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final int deviceType = convertSystemDeviceType(routing);
            audioManager.actionInQueue(() -> {
                // audioTrack 异常
                if (routing == -2) {
                    if (events != null) {
                        events.onAudioError(259);
                    }
                    Logz.tag(logTag).e("[am][device][track] onAudioDeviceChange ERROR_AUDIO_TRACK_FAIL");
                    return;
                }
                systemRoute = routing;
                Logz.tag(logTag).i("[am][device][track] onAudioDeviceChange systemRoute:" + systemRoute + " deviceType:" + deviceType);
                // 判定当前有哪些外设存在.
                if (deviceType == BaseAudioRouterType.wiredEarphone.getValue() || deviceType == BaseAudioRouterType.bluetooth.getValue()) {
                    if (deviceType == BaseAudioRouterType.bluetooth.getValue()) {
                        hasBluetooth = true;
                    }
                    if (deviceType == BaseAudioRouterType.wiredEarphone.getValue()) {
                        hasWiredHeadPhone = true;
                    }
                    lastPeripheralDevice = deviceType;
                }
                //统计设备信息
                if (deviceType != BaseAudioRouterType.others.getValue()) {
                    // A route switch is reported only once some route has been reported, so the
                    // first observation after start or stop is not counted.
                    if (lastRoute != BaseAudioRouterType.unknown.getValue()) {
                        CompatibilityReportUtil.getInstance().reportRouterSwitch(String.valueOf(lastRoute), deviceType);
                    }
                }
            });
            //统计异常设备信息.
            if (deviceType == BaseAudioRouterType.others.getValue()) {
                CompatibilityReportUtil.getInstance().reportUnknownDevice(routing);
            }
        }
    }

    /**
     * The switch track reports the route it reached; the handler above takes the system device type
     * of that route (a Bluetooth route that is not SCO is A2DP).
     */
    @Override
    public void onAudioDeviceChange(BaseAudioRouterType route, boolean bluetoothIsSco, boolean isRealResult) {
        switch (route) {
            case speaker:
                onAudioDeviceChange(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);
                break;
            case handset:
                onAudioDeviceChange(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE);
                break;
            case wiredEarphone:
                onAudioDeviceChange(AudioDeviceInfo.TYPE_WIRED_HEADSET);
                break;
            case bluetooth:
                onAudioDeviceChange(bluetoothIsSco ? AudioDeviceInfo.TYPE_BLUETOOTH_SCO : AudioDeviceInfo.TYPE_BLUETOOTH_A2DP);
                break;
            default:
                // Any other route, such as others or unknown, arrives as TYPE_UNKNOWN, maps to
                // others, and is reported as an unknown device.
                onAudioDeviceChange(AudioDeviceInfo.TYPE_UNKNOWN);
                break;
        }
    }

    /** A failed switch track is the handler's audio-track failure (-2). */
    @Override
    public void onError(int errorCode, String errorMessage) {
        onAudioDeviceChange(-2);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        // A2DP entries supply only the display name; SCO and wired-type entries configure routing.
        // Each is handled only when that kind is not yet in the set, so duplicate entries in one
        // batch are ignored. An A2DP entry placed before its SCO entry names the device before
        // onBluetoothAdd runs.
        for (AudioDeviceInfo device : addedDevices) {
            int type = device.getType();
            if (type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                curBluetoothName = device.getProductName().toString() == null ? "" : device.getProductName().toString();
                Logz.tag(logTag).i("[am][device][cb][bt] onAudioDevicesAdded a2dp curBluetoothName:" + curBluetoothName);
            }
            //通过A2DP获取设备名称,通过SCO及有线类型进行模式配置.
            if (!hasBluetoothDevice() && type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                onBluetoothAdd(device);
            } else if (!isWiredHeadsetConnected() && isWiredOrBluetoothType(type)) {
                onWireHeadPhoneAdd(type);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        // Removal is handled only for a kind still in the set. The name is cleared before
        // onBluetoothRemove, so its reports use an empty name; removing only an A2DP entry changes
        // nothing here.
        for (AudioDeviceInfo device : removedDevices) {
            int type = device.getType();
            if (hasBluetoothDevice() && type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                Logz.tag(logTag).i("[am][device][cb][bt] onAudioDevicesRemoved hasBluetooth false systemRoute:" + systemRoute + " type:" + type + " name:" + device.getProductName());
                curBluetoothName = "";
                onBluetoothRemove();
            } else if (isWiredHeadsetConnected() && isWiredOrBluetoothType(type)) {
                Logz.tag(logTag).i("[am][device][cb] onAudioDevicesRemoved wire");
                onWireHeadPhoneRemoved();
            }
        }
    }

    @Override
    public void onReceive(Intent intent) {
        // The action must be non-null, since switching on a null String throws
        // NullPointerException; actions other than the two cases are ignored.
        String action = intent.getAction();
        switch (action) {
            case BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED: {
                // The headset case reads the device name without a null check, so this branch
                // expects EXTRA_DEVICE to be present.
                int audioState = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, 0);
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String name = device.getName();
                Logz.tag(logTag).i("[am][device][bt][receiver] bt headset change audioState:" + audioState + " curBluetoothName:" + name + " hasBluetooth:" + hasBluetooth + " currentDevice:" + currentDevice);
                if (audioState == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
                    curBluetoothName = name == null ? "" : name;
                    onBluetoothConnected(device);
                } else if (audioState == BluetoothHeadset.STATE_AUDIO_DISCONNECTED && isConnectedBluetooth) {
                    //强制处理了状态,那么后续触发蓝牙sco断开,需要过滤.
                    isAlreadyProcess = true;
                    onBluetoothDisconnected(false);
                }
                // 继续执行sco状态处理
            }
            // Reached both directly and by falling through from the headset case; for a headset
            // intent without the SCO extra, sco is -1 and only isFirstScoDisConnected is cleared.
            case AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED: {
                int sco = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                int audioState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0);
                Logz.tag(logTag).i("[am][device][bt][receiver] sco change state = " + sco + " state2:" + audioState + " currentDevice:" + currentDevice + " isConnectedBluetooth:" + isConnectedBluetooth + " isAlreadyProcess:" + isAlreadyProcess + " isFirstScoDisConnected:" + isFirstScoDisConnected);
                if (sco == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                    // The forced fallback runs only when audio is not connected, no headset
                    // disconnect was just handled, and this is not the first pass through this
                    // case since the object was created.
                    if (!isConnectedBluetooth && !isAlreadyProcess && !isFirstScoDisConnected) {
                        onBluetoothDisconnected(true);
                    }
                    if (isAlreadyProcess) {
                        isAlreadyProcess = false;
                    }
                }
                // Cleared on every pass through this case, including fall-through, and never set
                // back to true here or by stop.
                isFirstScoDisConnected = false;//已经过滤广播状态了.后续需要再检测sco
                break;
            }
        }
    }

    @Override
    public void prepareResourceOutsideRoom() {
        // Bluetooth with permission takes priority over wired. Speaker or earpiece is switched to
        // SCO, unknown starts SCO from scratch, and a wired or Bluetooth route runs no helper.
        // Bluetooth is then reported in every case. Without peripherals the default route is
        // applied and reported.
        Logz.tag(logTag).i("[device] prepareResourceOutsideRoom currentDevice:" + currentDevice + " hasBluetooth:" + hasBluetooth + " hasWiredHeadPhone:" + hasWiredHeadPhone + " defaultDevice:" + defaultDevice);
        switchModeSource(AudioManagerImpl.ModeSourceType.SET_MODE_PREPARE_SOURCE);
        if (hasBluetooth && audioManager.hasBluetoothPermission()) {
            //蓝牙做逻辑(优先级比有线耳机高.)
            if (isCurrentSpeaker()) {
                speaker2bluetoothSco();
            } else if (isCurrentEarpiece()) {
                earpiece2bluetoothSco();
            } else if (currentDevice == BaseAudioRouterType.unknown.getValue()) {
                toBluetoothSco();
            }
            updateDevice(BaseAudioRouterType.bluetooth.getValue(), false);
        } else if (isWiredHeadsetConnected()) {
            if (isCurrentSpeaker()) {
                speaker2wired();
            } else if (isCurrentEarpiece()) {
                earpiece2wired();
            } else if (currentDevice == BaseAudioRouterType.unknown.getValue() || currentIsWireHeadPhone()) {
                //当前设备未知或已是有线耳机时切到有线耳机
                toWire();
                updateDevice(BaseAudioRouterType.wiredEarphone.getValue(), false);
            }
        } else {
            if (defaultDevice == BaseAudioRouterType.speaker.getValue()) {
                setSpeakerOnly(true, true);
            } else {
                setSpeakerOnly(false, true);
            }
        }
        // When Bluetooth is present but not permitted, the route has already fallen to wired or
        // default above, and error 257 tells the caller why.
        if (hasBluetooth && !audioManager.hasBluetoothPermission()) {
            if (events != null) {
                events.onAudioError(257);
            }
        }
        notifyRouteJoinFinish();
    }

    @Override
    public void releaseResourceOutsideRoom() {
        Logz.tag(logTag).i("[am][device] releaseResourceOutsideRoom currentDevice:" + currentDevice + " hasBluetooth:" + hasBluetooth + " hasWiredHeadPhone:" + hasWiredHeadPhone);
        // The route is captured before resetRouteState sets currentDevice to unknown, so the next
        // notifyJoinChannel can restore it through handleJoinWithCalling.
        callingDevice = currentDevice;
        resetRouteState();
    }
    /**
     * 设置默认的播放设备(扬声器或听筒).
     *
     * @param routing 对应值 {@link BaseAudioRouterType#speaker} 或 {@link BaseAudioRouterType#handset} 的值
     */
    @Override
    public void setDefaultAudioRoute(int routing) {
        // Only speaker is kept as given; any other value, including wired or Bluetooth, becomes
        // handset. This only records the default, which takes effect at the next fallback or join.
        Logz.tag(logTag).i("[am][device][sp] setDefaultAudioRouter " + routing);
        if (routing == BaseAudioRouterType.speaker.getValue()) {
            defaultDevice = BaseAudioRouterType.speaker.getValue();
        } else {
            defaultDevice = BaseAudioRouterType.handset.getValue();
        }
    }
    /**
     * 设置语音模式.
     */
    @Override
    public void setMode(int mode) {
        audioManager.setMode(mode);
    }
    @Override
    public void start(IAudioManagerEvents events) {
        // The base start runs first; then the set is rebuilt with speaker always and handset only
        // when the device has an earpiece. Bluetooth and wired entries come later from
        // onAudioDevicesAdded.
        super.start(events);
        //初始化情况下,检测存在真实设备类型
        connectedDeviceTypes.clear();
        connectedDeviceTypes.add(BaseAudioRouterType.speaker.getValue());
        if (audioManager.hasEarpiece()) {
            connectedDeviceTypes.add(BaseAudioRouterType.handset.getValue());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            curBluetoothName = findBluetoothName();
        }
        Logz.tag(logTag).i("[am][device] start " + curBluetoothName);
    }
    /**
     * 资源重置
     */
    @Override
    public void stop() {
        // Clears all device and route state. defaultDevice, isAlreadyProcess and
        // isFirstScoDisConnected keep their values across stop and start.
        super.stop();
        releaseOutsideRoom();
        hasWiredHeadPhone = false;
        isScoPending = false;
        hasBluetooth = false;
        isConnectedBluetooth = false;
        isPeripheral = false;
        curBluetoothName = "";
        currentDevice = BaseAudioRouterType.unknown.getValue();
        lastPeripheralDevice = BaseAudioRouterType.unknown.getValue();
        systemRoute = AudioDeviceInfo.TYPE_UNKNOWN;
        lastRoute = BaseAudioRouterType.unknown.getValue();
        callingDevice = BaseAudioRouterType.unknown.getValue();
        lastReportedDevices.clear();
        connectedDeviceTypes.clear();
        forceNotify = true;
    }
    /**
     * 用户主动选择路由设备.
     */
    @Override
    public int switchCallRouter(int route) {
        // Returns 0 when the route is already current or the switch was issued, and -2 when
        // checkRouteSupport rejects it or Bluetooth permission is missing (the latter also sends
        // error 257).
        Logz.tag(logTag).i("[am][device] switchCallRouter route:" + route + " currentDevice:" + currentDevice);
        if (currentDevice == route) {
            //如果现在的播放设备是要切换到的同一设备
            Logz.tag(logTag).w("[am][device] switchCallRouter, the route " + route + " is already setting");
            return 0;
        }
        // Passing this check also forces MODE_IN_COMMUNICATION as a side effect.
        if (!checkRouteSupport(route)) {
            //如果播放设备无效
            Logz.tag(logTag).w("[am][device] switchCallRouter, the route " + route + " is not support");
            return -2;
        }
        if (route == BaseAudioRouterType.bluetooth.getValue() && !audioManager.hasBluetoothPermission()) {
            Logz.tag(logTag).w("[am][device] switchCallRouter, has no bt permission");
            if (events != null) {
                events.onAudioError(257);
            }
            return -2;
        }
        Logz.tag(logTag).i("[am][device] switchCallRouter exec.");
        // The blocks are separate ifs, so after a helper updates currentDevice a later block may
        // be entered. Example: earpiece to speaker makes currentDevice speaker, and the speaker
        // block then finds that route speaker matches none of its cases.
        if (currentDevice == BaseAudioRouterType.unknown.getValue()) {
            if (BaseAudioRouterType.speaker.getValue() == route) {
                toSpeaker();
            } else if (BaseAudioRouterType.wiredEarphone.getValue() == route) {
                toWire();
            } else if (BaseAudioRouterType.bluetooth.getValue() == route) {
                // Bluetooth helpers only request SCO and leave currentDevice alone; the route is
                // reported when the headset broadcast confirms audio.
                toBluetoothSco();
            } else if (BaseAudioRouterType.handset.getValue() == route) {
                toEarpiece();
            }
        }
        if (isCurrentEarpiece()) {
            if (BaseAudioRouterType.speaker.getValue() == route) {
                earpiece2speaker();
            } else if (BaseAudioRouterType.wiredEarphone.getValue() == route) {
                earpiece2wired();
            } else if (BaseAudioRouterType.bluetooth.getValue() == route) {
                earpiece2bluetoothSco();
            }
        }
        if (isCurrentSpeaker()) {
            if (BaseAudioRouterType.handset.getValue() == route) {
                speaker2earpiece();
            } else if (BaseAudioRouterType.wiredEarphone.getValue() == route) {
                speaker2wired();
            } else if (BaseAudioRouterType.bluetooth.getValue() == route) {
                speaker2bluetoothSco();
            }
        }
        if (currentIsWireHeadPhone()) {
            if (BaseAudioRouterType.speaker.getValue() == route) {
                wired2speaker();
            } else if (BaseAudioRouterType.bluetooth.getValue() == route) {
                wired2bluetooth(true);
            }
        }
        if (isCurrentBluetooth()) {
            if (BaseAudioRouterType.handset.getValue() == route) {
                bluetoothSco2earpiece();
            } else if (BaseAudioRouterType.speaker.getValue() == route) {
                bluetoothSco2speaker();
            } else if (BaseAudioRouterType.wiredEarphone.getValue() == route) {
                bluetoothSco2wired();
            }
        }
        return 0;
    }
}
