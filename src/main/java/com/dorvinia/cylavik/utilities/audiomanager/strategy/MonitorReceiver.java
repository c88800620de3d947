/*
 * Turns AudioDeviceMonitor callbacks into updates of MultiDeviceStrategy's RouteAvailability and,
 * when availability changes, into a refreshed route list plus an automatic route choice. Each
 * callback posts its work onto routeHandler and returns early if the strategy is stopped; device
 * add and remove also return early when the monitor lacks device callbacks. Devices are sorted
 * into bluetooth SCO, line-type outputs and headset-type outputs, and a forceUpdate flag records
 * whether a category really flipped. During a bluetooth switch the automatic choice is parked in
 * hasPendingAutoSwitch for ScoConnectObserver. Bluetooth broadcasts refresh the device name and,
 * on SCO audio disconnect, may switch back to the default route.
 */
package com.dorvinia.cylavik.utilities.audiomanager.strategy;

import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.utilities.audiomanager.base.AudioDeviceMonitor;
import com.dorvinia.cylavik.utilities.audiomanager.base.Utils;
import com.dorvinia.cylavik.utilities.audiomanager.strategy.MultiDeviceStrategy.AutoSwitchFromType;
import com.dorvinia.cylavik.utilities.audiomanager.strategy.MultiDeviceStrategy.State;

import java.util.Objects;

/**
 * 监听设备变化回调
 */
class MonitorReceiver implements AudioDeviceMonitor.Receiver {
    private static final String TAG = "MultiDeviceStrategy";

    /**
     * Shared with the strategy; every read and write happens inside tasks posted to its
     * routeHandler.
     */
    final MultiDeviceStrategy strategy;

    MonitorReceiver(MultiDeviceStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        MethodTracer.i(107109);
        strategy.routeHandler.post(() -> {
            MethodTracer.i(107112);
            AVLog.info(TAG, "onAudioDevicesAdded exec device cnt:" + addedDevices.length + " state:" + strategy.state +
                    " mUseDeviceModifyCallback:" + strategy.useDeviceModifyCallback);
            // useDeviceModifyCallback is false when the monitor reports no device-callback
            // support. In that case start() picks a route immediately instead of waiting for these
            // callbacks.
            if (strategy.state == State.kNoStart || !strategy.useDeviceModifyCallback) {
                MethodTracer.o(107112);
                return;
            }
            // 设备回调已到达，取消路由更新超时任务
            strategy.routeHandler.removeCallbacks(strategy.routesUpdateTimeoutTask);
            // Set only when a device category actually flips. A second SCO entry while
            // bluetoothConnected is already true changes nothing and is skipped.
            boolean forceUpdate = false;
            for (AudioDeviceInfo dev : addedDevices) {
                AVLog.info(TAG, "onAudioDevicesAdded add dev type:" + dev.getType());
                if (dev.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                    AVLog.info(TAG, "onAudioDevicesAdded TYPE_BLUETOOTH_SCO");
                    if (strategy.deviceAvailability.bluetoothConnected) {
                        continue;
                    }
                    AVLog.info(TAG, "onAudioDevicesAdded bluetooth add");
                    strategy.deviceAvailability.bluetoothConnected = true;
                    forceUpdate = true;
                } else if (dev.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                        dev.getType() == AudioDeviceInfo.TYPE_USB_DEVICE ||
                        dev.getType() == AudioDeviceInfo.TYPE_LINE_ANALOG ||
                        dev.getType() == AudioDeviceInfo.TYPE_LINE_DIGITAL) {
                    // Both wired flags feed hasWiredEarphone(), so only a change in the combined
                    // result forces an update. Example: wiredHeadset is already true and a
                    // TYPE_USB_DEVICE arrives; the result is true before and after, so forceUpdate
                    // stays false.
                    boolean hasOldWiredHeadset = strategy.deviceAvailability.hasWiredEarphone();
                    strategy.deviceAvailability.lineHeadset = true;
                    // 耳机插拔，更新状态
                    strategy.deviceAvailability.wiredOverridden = false;
                    if (hasOldWiredHeadset != strategy.deviceAvailability.hasWiredEarphone()) {
                        forceUpdate = true;
                    }
                } else if (dev.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                        dev.getType() == AudioDeviceInfo.TYPE_USB_HEADSET) {
                    boolean hasOldWiredHeadset = strategy.deviceAvailability.hasWiredEarphone();
                    strategy.deviceAvailability.wiredHeadset = true;
                    // 耳机插拔，更新状态
                    strategy.deviceAvailability.wiredOverridden = false;
                    if (hasOldWiredHeadset != strategy.deviceAvailability.hasWiredEarphone()) {
                        forceUpdate = true;
                    }
                }
            }
            // Runs even when this batch has no SCO entry, so an A2DP entry added while bluetooth
            // is already connected can still supply the name. updateAvailableRoutes is called here
            // only when the forced path below will not call it anyway.
            if (strategy.deviceAvailability.isBluetoothConnected()) {
                String btName = strategy.getBluetoothNameFromDeviceInfo(addedDevices);
                if (btName != null) {
                    AVLog.info(TAG, "onAudioDevicesAdded use bluetooth name:" + btName);
                    strategy.deviceAvailability.bluetoothName = btName;
                    if(!forceUpdate) {
                        strategy.updateAvailableRoutes();
                    }
                }
            }
            // !routeApplied means no switch has been made since start, so the first device
            // callback drives the initial route choice even without a change.
            if (forceUpdate || !strategy.routeApplied) {
                strategy.updateAvailableRoutes();
                // autoSwitchRoute would touch scoController and change state mid-connect. While
                // kBluetoothSwitching the request is parked instead, and the latest source
                // overwrites any earlier pending one.
                if (strategy.state != State.kBluetoothSwitching) {
                    strategy.autoSwitchRoute(AutoSwitchFromType.kDeviceAdd);
                } else {
                    // 蓝牙切换中，记录待处理的自动切换
                    strategy.hasPendingAutoSwitch = true;
                    strategy.pendingAutoSwitchFrom = AutoSwitchFromType.kDeviceAdd;
                }
            }
            MethodTracer.o(107112);
        });
        MethodTracer.o(107109);
    }

    @Override
    public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        MethodTracer.i(107110);
        strategy.routeHandler.post(() -> {
            MethodTracer.i(107111);
            AVLog.info(TAG, "onAudioDevicesRemoved exec device cnt:" + removedDevices.length + " state:" + strategy.state +
                    " mUseDeviceModifyCallback:" + strategy.useDeviceModifyCallback);
            if (strategy.state == State.kNoStart || !strategy.useDeviceModifyCallback) {
                MethodTracer.o(107111);
                return;
            }
            boolean forceUpdate = false;
            for (AudioDeviceInfo dev : removedDevices) {
                AVLog.info(TAG, "onAudioDevicesRemoved dev type:" + dev.getType());
                if (dev.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                    // The name is reset for every removed SCO entry, even when bluetooth was
                    // already marked disconnected.
                    strategy.deviceAvailability.resetBluetoothName();
                    if (!strategy.deviceAvailability.bluetoothConnected) {
                        continue;
                    }
                    AVLog.info(TAG, "onAudioDevicesRemoved bluetooth remove");
                    strategy.deviceAvailability.bluetoothConnected = false;
                    forceUpdate = true;
                } else if (dev.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                          dev.getType() == AudioDeviceInfo.TYPE_USB_DEVICE ||
                          dev.getType() == AudioDeviceInfo.TYPE_LINE_ANALOG ||
                          dev.getType() == AudioDeviceInfo.TYPE_LINE_DIGITAL) {
                    boolean hasOldWiredHeadset = strategy.deviceAvailability.hasWiredEarphone();
                    strategy.deviceAvailability.lineHeadset = false;
                    // 耳机插拔，更新状态
                    strategy.deviceAvailability.wiredOverridden = false;
                    if (hasOldWiredHeadset != strategy.deviceAvailability.hasWiredEarphone()) {
                        forceUpdate = true;
                    }
                } else if (dev.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                        dev.getType() == AudioDeviceInfo.TYPE_USB_HEADSET) {
                    boolean hasOldWiredHeadset = strategy.deviceAvailability.hasWiredEarphone();
                    strategy.deviceAvailability.wiredHeadset = false;
                    // 耳机插拔，更新状态
                    strategy.deviceAvailability.wiredOverridden = false;
                    if (hasOldWiredHeadset != strategy.deviceAvailability.hasWiredEarphone()) {
                        forceUpdate = true;
                    }
                }
            }
            if (forceUpdate || !strategy.routeApplied) {
                strategy.updateAvailableRoutes();
                // Unlike the add path, during a bluetooth switch this runs at once if bluetooth is
                // no longer connected, so chooseRoute picks a non-bluetooth route and
                // autoSwitchRoute stops the SCO connect. The request is deferred only while
                // bluetooth is still flagged connected.
                if (strategy.state != State.kBluetoothSwitching ||
                        !strategy.deviceAvailability.isBluetoothConnected()) {
                    strategy.autoSwitchRoute(AutoSwitchFromType.kDeviceRemove);
                } else {
                    // 蓝牙切换中，记录待处理的自动切换
                    strategy.hasPendingAutoSwitch = true;
                    strategy.pendingAutoSwitchFrom = AutoSwitchFromType.kDeviceRemove;
                }
            }
            MethodTracer.o(107111);
        });
        MethodTracer.o(107110);
    }

    @Override
    public void onReceiveForBluetooth(Context context, Intent intent) {
        MethodTracer.i(107107);
        // Logged on the broadcast thread before posting, so the intent is described as it arrived.
        AVLog.info(TAG, "onReceiveForBluetooth intent info:" + Utils.describeIntent(intent));
        strategy.routeHandler.post(() -> {
            MethodTracer.i(107113);
            AVLog.info(TAG, "onReceiveForBluetooth exec state:" + strategy.state);
            if (strategy.state == State.kNoStart) {
                MethodTracer.o(107113);
                return;
            }
            // Yields a name only for connecting or connected broadcasts. A disconnect gives null
            // and leaves the stored name unchanged.
            String curBluetoothName = strategy.getBluetoothNameFromReceive(intent);
            if (curBluetoothName != null) {
                AVLog.info(TAG, "onReceiveForBluetooth have btName:" + curBluetoothName);
                // Computed before the name is overwritten. It is true only when the same valid
                // name is already stored; the route list would then not change, so
                // updateAvailableRoutes is skipped.
                boolean hasExistBluetoothName = strategy.deviceAvailability.isBluetoothConnected() &&
                        strategy.deviceAvailability.hasValidBluetoothName() &&
                        strategy.deviceAvailability.bluetoothName.equals(curBluetoothName);
                strategy.deviceAvailability.bluetoothName = curBluetoothName;
                if (strategy.deviceAvailability.isBluetoothConnected() && !hasExistBluetoothName) {
                    AVLog.info(TAG, "onReceiveForBluetooth routes change for bluetoothname update:" + curBluetoothName);
                    strategy.updateAvailableRoutes();
                }
            }
            // Only headset audio-state broadcasts go past this point; connection-state broadcasts
            // just update the name.
            if (!Objects.equals(intent.getAction(), BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)) {
                MethodTracer.o(107113);
                return;
            }
            // A missing extra defaults to 0; any value other than STATE_AUDIO_DISCONNECTED returns
            // below.
            final int audioState = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, 0);
            AVLog.info(TAG, "onReceiveForBluetooth bt headset change audioState:" + audioState + " curBluetoothName:" + curBluetoothName);
            if (audioState != BluetoothHeadset.STATE_AUDIO_DISCONNECTED) {
                MethodTracer.o(107113);
                return;
            }
            // Skipped before any route is known and during any switch, so the switch in progress
            // decides the route.
            if (strategy.currentRoute == null || strategy.state != State.kRunning) {
                MethodTracer.o(107113);
                return;
            }
            boolean isCurrentBuiltinRoute = strategy.currentRoute == BaseAudioRouterType.speaker ||
                    strategy.currentRoute == BaseAudioRouterType.handset;
            boolean isCurrentBuiltinSpeaker = strategy.currentRoute == BaseAudioRouterType.speaker;
            // True when the current built-in route differs from the configured default and the
            // user did not pick it. Example: default is speaker, currentRoute is handset,
            // userSwitched is false, so the result is true.
            boolean isDefaultRouteChanged = isCurrentBuiltinRoute && isCurrentBuiltinSpeaker != strategy.defaultBuiltinSpeaker && !strategy.userSwitched;
            // 蓝牙断开时，如果使用了蓝牙或设置变更前使用了蓝牙且断开操作并非用户操作，自动切换回默认路由
            if (strategy.deviceAvailability.isBluetoothConnected() && strategy.currentRoute != BaseAudioRouterType.wiredEarphone &&
                    (strategy.currentRoute == BaseAudioRouterType.bluetooth || isDefaultRouteChanged)) {
                // 直接切入默认路由
                AVLog.info(TAG, "onReceiveForBluetooth bluetooth disconnect, need to default route");
                // kBluetoothDisconnect makes chooseRoute skip bluetooth even though
                // deviceAvailability still shows it connected.
                strategy.autoSwitchRoute(AutoSwitchFromType.kBluetoothDisconnect);
            }
            MethodTracer.o(107113);
        });
        MethodTracer.o(107107);
    }

    @Override
    public void onReceiveForWiredHeadset(Context context, Intent intent) {
        MethodTracer.i(107108);
        AVLog.info(TAG, "onReceiveForWiredHeadset intent info:" + Utils.describeIntent(intent));
        // 已在设备添加移除回调更新，这里不进行处理
        MethodTracer.o(107108);
    }

}
