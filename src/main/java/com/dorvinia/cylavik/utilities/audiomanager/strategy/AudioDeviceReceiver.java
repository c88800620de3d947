/*
 * Turns audio device and Bluetooth headset events into route decisions for a
 * BuiltinDeviceStrategy. Device add/remove callbacks and SCO audio-state broadcasts are posted to
 * the strategy's mainHandler, so they run on the strategy's looper and are ignored once it is
 * stopped. Each callback updates the shared deviceState flags. It calls routeHandle only when a
 * change affects route choice or when no route has been applied since start. Repeated SCO
 * disconnects are counted in the strategy's retryCount to choose between reconnecting and
 * switching away from Bluetooth.
 */
package com.dorvinia.cylavik.utilities.audiomanager.strategy;

import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseAudioModeType;
import com.dorvinia.cylavik.audio.BaseAudioRouterType;
import com.dorvinia.cylavik.utilities.audiomanager.base.AudioDeviceMonitor;
import com.dorvinia.cylavik.utilities.audiomanager.base.BluetoothScoController;
import com.dorvinia.cylavik.utilities.audiomanager.base.Utils;

/**
 * Holds no state of its own; every read and write goes to the strategy's package-private fields.
 */
class AudioDeviceReceiver implements AudioDeviceMonitor.Receiver {
    final private static String TAG = "BuiltinDeviceStrategy";
    final BuiltinDeviceStrategy strategy;
    AudioDeviceReceiver(BuiltinDeviceStrategy strategy) {
        this.strategy = strategy;

    }
    @Override
    public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        // The MethodTracer i/o calls bracket each method and each posted lambda, and every early
        // return closes its bracket before leaving.
        MethodTracer.i(106652);

        // Posting keeps deviceState changes on the same looper thread that runs routeHandle, start
        // and stop.
        strategy.mainHandler.post( () -> {
            MethodTracer.i(106655);

            AVLog.info(TAG, "onAudioDevicesAdded exec device cnt:" + addedDevices.length + " isStarted:" + strategy.isStarted);
            if (!strategy.isStarted) {
                MethodTracer.o(106655);
                return;
            }
            // A device callback has arrived, so start's 2-second fallback is cancelled; routing is
            // decided below instead.
            strategy.mainHandler.removeCallbacks(strategy.routeUpdateTimeout);
            boolean needHandleRoute = false;

            for (AudioDeviceInfo device : addedDevices) {
                AVLog.info(TAG, "onAudioDevicesAdded add dev type:" + device.getType());
                // The !have checks make each device kind count once, so a second SCO device in
                // this or a later batch does not trigger routing again.
                if (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO && !strategy.deviceState.haveBluetoothSco) {
                    strategy.deviceState.haveBluetoothSco = true;
                    // A missing bluetooth entry in the mode map means communication. In any
                    // non-normal mode routeHandle picks Bluetooth only when SCO exists, so SCO
                    // arriving changes the route.
                    BaseAudioModeType mode =  strategy.audioModeMap.containsKey(BaseAudioRouterType.bluetooth) ? (BaseAudioModeType) strategy.audioModeMap.get(BaseAudioRouterType.bluetooth) : BaseAudioModeType.communication;
                    if(mode != BaseAudioModeType.normal)needHandleRoute = true;

                } else if (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP && !strategy.deviceState.haveBluetoothA2dp) {
                    strategy.deviceState.haveBluetoothA2dp = true;
                    strategy.deviceState.bluetoothName = device.getProductName().toString();
                    BaseAudioModeType mode =  strategy.audioModeMap.containsKey(BaseAudioRouterType.bluetooth) ? (BaseAudioModeType) strategy.audioModeMap.get(BaseAudioRouterType.bluetooth) : BaseAudioModeType.communication;
                    // A2DP alone only matters for the normal audio mode
                    if (mode == BaseAudioModeType.normal)needHandleRoute = true;
                } else if (
                    (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                        device.getType() == AudioDeviceInfo.TYPE_USB_DEVICE ||
                        device.getType() == AudioDeviceInfo.TYPE_LINE_ANALOG ||
                        device.getType() == AudioDeviceInfo.TYPE_LINE_DIGITAL
                    ) &&
                        !strategy.deviceState.haveWiredHeadset
                    ) {
                    // Headphones, USB devices and line outputs set haveWiredHeadset, while wired
                    // and USB headsets set haveWireEarphone; routeHandle treats either flag as a
                    // wired device through hasWiredHeadset().
                    strategy.deviceState.haveWiredHeadset = true;
                    needHandleRoute = true;
                } else if ((device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                        device.getType() == AudioDeviceInfo.TYPE_USB_HEADSET) &&
                        !strategy.deviceState.haveWireEarphone
                ) {
                    strategy.deviceState.haveWireEarphone = true;
                    needHandleRoute = true;
                }
            }
            // routeApplied stays false until the first routeHandle, so the first batch after start
            // routes even when it holds only device types not matched above.
            if (needHandleRoute || !strategy.routeApplied) strategy.routeHandle(false);
            MethodTracer.o(106655);
        });
        MethodTracer.o(106652);
    }

    @Override
    public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        MethodTracer.i(106653);

        strategy.mainHandler.post(() -> {
            MethodTracer.i(106654);

            AVLog.info(TAG, "onAudioDevicesRemoved exec device cnt:" + removedDevices.length);
            if (!strategy.isStarted) {
                MethodTracer.o(106654);
                return;
            }
            boolean needHandleRoute = false;
            for (AudioDeviceInfo device : removedDevices) {
                AVLog.info(TAG, "onAudioDevicesRemoved dev type:" + device.getType());
                // Mirrors onAudioDevicesAdded: a flag is cleared only if it was set, and the same
                // mode rules decide whether routing is needed.
                if (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO && strategy.deviceState.haveBluetoothSco) {
                    strategy.deviceState.haveBluetoothSco = false;
                    BaseAudioModeType mode =  strategy.audioModeMap.containsKey(BaseAudioRouterType.bluetooth) ? (BaseAudioModeType) strategy.audioModeMap.get(BaseAudioRouterType.bluetooth) : BaseAudioModeType.communication;
                    if(mode != BaseAudioModeType.normal)needHandleRoute = true;
                } else if (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP && strategy.deviceState.haveBluetoothA2dp) {
                    strategy.deviceState.haveBluetoothA2dp = false;
                    BaseAudioModeType mode =  strategy.audioModeMap.containsKey(BaseAudioRouterType.bluetooth) ? (BaseAudioModeType) strategy.audioModeMap.get(BaseAudioRouterType.bluetooth) : BaseAudioModeType.communication;
                    if (mode == BaseAudioModeType.normal )needHandleRoute = true;
                } else if (
                    (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                        device.getType() == AudioDeviceInfo.TYPE_USB_DEVICE ||
                        device.getType() == AudioDeviceInfo.TYPE_LINE_ANALOG ||
                        device.getType() == AudioDeviceInfo.TYPE_LINE_DIGITAL
                    ) &&
                        strategy.deviceState.haveWiredHeadset
                    ) {
                    strategy.deviceState.haveWiredHeadset = false;
                    needHandleRoute = true;
                } else if ((device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                        device.getType() == AudioDeviceInfo.TYPE_USB_HEADSET) &&
                        strategy.deviceState.haveWireEarphone
                    ) {
                    strategy.deviceState.haveWireEarphone = false;
                    needHandleRoute = true;
                }
            }
            if(needHandleRoute || !strategy.routeApplied)
                strategy.routeHandle(false);
            MethodTracer.o(106654);
        });
        MethodTracer.o(106653);
    }

    @Override
    public void onReceiveForBluetooth(Context context, Intent intent) {
        MethodTracer.i(106650);

        AVLog.info(TAG, "onReceiveForBluetooth intent info:" + Utils.describeIntent(intent));
        // Any other action is logged and dropped before anything is posted.
        if (intent.getAction() != BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED) {
            AVLog.warn(TAG, "onReceiveForBluetooth unknow action:" + intent.getAction());
            MethodTracer.o(106650);
            return;
        }
        strategy.mainHandler.post(() -> {
            MethodTracer.i(106656);

            AVLog.info(TAG, "onReceiveForBluetooth exec action:" + intent.getAction() + " isStarted:" + strategy.isStarted);
            if (!strategy.isStarted) {
                MethodTracer.o(106656);
                return;
            }
            int result = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, 0);
            AVLog.info(TAG, "onReceiveForBluetooth audioState = " + result);
            if (result == BluetoothHeadset.STATE_AUDIO_DISCONNECTED) {
                // Acts only when Bluetooth is the expected route, a Bluetooth device is still
                // known, routeHandle started SCO, and the controller is not mid-connect; failures
                // during a connect attempt are handled by BluetoothScoObserver.
                if (strategy.expectCurrentRoute != null &&
                    strategy.deviceState.hasBluetooth() &&
                    strategy.expectCurrentRoute == BaseAudioRouterType.bluetooth &&
                    strategy.scoInUse && strategy.scoController.getState() != BluetoothScoController.State.kConnecting
                ) {
                    // routeHandle(false) keeps retryCount while the route stays bluetooth, so
                    // disconnects seen at counts 0, 1, 2 and 3 reconnect. The fifth, at count 4,
                    // calls routeHandle(true), which skips Bluetooth.
                    if( strategy.retryCount > 3) {
                        AVLog.info(TAG, "current switch bluetooth is disconnected, switch to other route");
                        strategy.routeHandle(true);
                    } else {
                        AVLog.info(TAG, "current switch bluetooth is disconnected, reconnect... cnt:" + strategy.retryCount);
                        strategy.routeHandle(false);
                    }
                    // After a switch away, routeHandle has already reset the count to 0, so this
                    // leaves it at 1.
                    strategy.retryCount++;
                }
            } else if (result == BluetoothHeadset.STATE_AUDIO_CONNECTED)
            {
                AVLog.info(TAG, "bluetooth sco already connected");
                // A working SCO audio link clears the count, so later drops get a fresh set of
                // reconnects.
                strategy.retryCount = 0;
            }
            MethodTracer.o(106656);
        });
        MethodTracer.o(106650);
    }

    @Override
    public void onReceiveForWiredHeadset(Context context, Intent intent) {
        MethodTracer.i(106651);

        // Logs only; wired state is tracked by the device add/remove callbacks above.
        AVLog.debug(TAG, "onReceiveForWiredHeadset action:" + intent.getAction());
        //do nothing now
        MethodTracer.o(106651);
    }
}
