/*
 * Listens for Bluetooth SCO audio broadcasts and audio-device removal for one
 * BluetoothScoController, and moves that controller's state machine in response. Each callback
 * that does work is re-posted onto the controller's handler, so the controller's fields are only
 * read and written on its looper thread, the same thread its public methods require. A SCO state
 * broadcast can move kConnecting to kConnected or kDisconnected, kConnected to kDisconnected, and
 * kDisconnected back to kConnected, while removal of an SCO-typed device forces kDisconnected.
 * Transitions out of kConnecting cancel the controller's connect timeout, and every state change
 * is sent to the controller's observer through onConnectStateChange.
 */
package com.dorvinia.cylavik.utilities.audiomanager.base;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;

/**
 * Reads and updates the controller's package-private fields (state, previousScoState,
 * resultReported, handler, observer, connectTimeoutTask, connectStartTime) directly instead of
 * going through its public methods.
 */
class BluetoothScoController$BluetoothScoReceiver implements AudioDeviceMonitor.Receiver {
    final BluetoothScoController controller;

    BluetoothScoController$BluetoothScoReceiver(BluetoothScoController bluetoothScoController) {
        this.controller = bluetoothScoController;
    }

    /**
     * Added devices are ignored; a connection is confirmed only by the SCO state broadcast below
     * or by the controller's deliverRoute.
     */
    @Override // com.dorvinia.cylavik.utilities.audiomanager.base.AudioDeviceMonitor.Receiver
    public void onAudioDevicesAdded(AudioDeviceInfo[] infos) {
    }

    /**
     * Ends any connect attempt or live connection when an SCO output disappears; the device array
     * is captured and examined later on the handler thread, not inside this callback.
     */
    @Override // com.dorvinia.cylavik.utilities.audiomanager.base.AudioDeviceMonitor.Receiver
    public void onAudioDevicesRemoved(final AudioDeviceInfo[] infos) {
        MethodTracer.i(104674);
        this.controller.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                MethodTracer.i(104675);
                AVLog.info("BluetoothScoController", "onAudioDevicesRemoved state:" + BluetoothScoController$BluetoothScoReceiver.this.controller.state);
                // Only the first device of the SCO type matters: both branches below return, so
                // later entries in the array are never examined.
                for (AudioDeviceInfo audioDeviceInfo : infos) {
                    // type 7: bluetooth SCO device
                    if (audioDeviceInfo.getType() == 7) {
                        AVLog.info("BluetoothScoController", "onAudioDevicesRemoved bluetooth sco already remove");
                        // In kNone nothing is running and in kDisconnected nothing is left to tear
                        // down, so the removal is only logged.
                        if (BluetoothScoController$BluetoothScoReceiver.this.controller.state != BluetoothScoController.State.kNone && BluetoothScoController$BluetoothScoReceiver.this.controller.state != BluetoothScoController.State.kDisconnected) {
                            // An attempt that has not yet delivered its result fails with
                            // kDeviceRemoved; once a result was reported, for example by the
                            // timeout, only the state change is sent.
                            if (BluetoothScoController$BluetoothScoReceiver.this.controller.state == BluetoothScoController.State.kConnecting && !BluetoothScoController$BluetoothScoReceiver.this.controller.resultReported) {
                                BluetoothScoController$BluetoothScoReceiver.this.controller.observer.onConnectResult(false, BluetoothScoController.connectFailedReason.kDeviceRemoved);
                            }
                            BluetoothScoController$BluetoothScoReceiver.this.controller.handler.removeCallbacks(BluetoothScoController$BluetoothScoReceiver.this.controller.connectTimeoutTask);
                            BluetoothScoController$BluetoothScoReceiver.this.controller.state = BluetoothScoController.State.kDisconnected;
                            BluetoothScoController$BluetoothScoReceiver.this.controller.observer.onConnectStateChange(BluetoothScoController$BluetoothScoReceiver.this.controller.state);
                            MethodTracer.o(104675);
                            return;
                        }
                        MethodTracer.o(104675);
                        return;
                    }
                }
                MethodTracer.o(104675);
            }
        });
        MethodTracer.o(104674);
    }

    /**
     * The arrival time is taken here, on the receiving thread, so the queued task compares the
     * broadcast's own time with the start of the current connect attempt rather than the time the
     * task happens to run.
     */
    @Override // com.dorvinia.cylavik.utilities.audiomanager.base.AudioDeviceMonitor.Receiver
    public void onReceiveForBluetooth(Context context, Intent intent) {
        MethodTracer.i(104673);
        final long currentTimeMillis = System.currentTimeMillis();
        AVLog.info("BluetoothScoController", "onReceiveForBluetooth intent info:" + Utils.describeIntent(intent));
        // Any other broadcast action is dropped without posting work to the handler.
        if (!intent.getAction().equals("android.media.ACTION_SCO_AUDIO_STATE_UPDATED")) {
            MethodTracer.o(104673);
            return;
        }
        this.controller.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                MethodTracer.i(104676);
                AVLog.info("BluetoothScoController", "onReceiveForBluetooth exec state:" + BluetoothScoController$BluetoothScoReceiver.this.controller.state + " mPreviosState:" + Utils.scoAudioStateName(BluetoothScoController$BluetoothScoReceiver.this.controller.previousScoState));
                // ignore broadcasts sent before the current connect attempt
                if (BluetoothScoController$BluetoothScoReceiver.this.controller.state != BluetoothScoController.State.kNone && currentTimeMillis >= BluetoothScoController$BluetoothScoReceiver.this.controller.connectStartTime) {
                    // -2 is the fallback when an extra is absent, and the checks below treat it as
                    // unknown rather than as a real state.
                    int scoState = intent.getIntExtra("android.media.extra.SCO_AUDIO_STATE", -2);
                    int previousState = intent.getIntExtra("android.media.extra.SCO_AUDIO_PREVIOUS_STATE", -2);
                    AVLog.info("BluetoothScoController", "onReceiveForBluetooth connectState:" + Utils.scoAudioStateName(scoState) + " previousState:" + Utils.scoAudioStateName(previousState));
                    // While connecting, only state 1 (treated as connected) or state 0 change
                    // anything; other values just update previousScoState below.
                    if (BluetoothScoController$BluetoothScoReceiver.this.controller.state == BluetoothScoController.State.kConnecting) {
                        boolean connected = scoState == 1;
                        if (connected) {
                            // Success is reported once per attempt; if the timeout already
                            // reported, only the move to kConnected is announced.
                            if (!BluetoothScoController$BluetoothScoReceiver.this.controller.resultReported) {
                                BluetoothScoController$BluetoothScoReceiver.this.controller.observer.onConnectResult(true, BluetoothScoController.connectFailedReason.kNone);
                            }
                            BluetoothScoController$BluetoothScoReceiver.this.controller.handler.removeCallbacks(BluetoothScoController$BluetoothScoReceiver.this.controller.connectTimeoutTask);
                            BluetoothScoController$BluetoothScoReceiver.this.controller.state = BluetoothScoController.State.kConnected;
                            BluetoothScoController$BluetoothScoReceiver.this.controller.observer.onConnectStateChange(BluetoothScoController$BluetoothScoReceiver.this.controller.state);
                        } else if (scoState == 0) {
                            boolean wasConnected = previousState != -2 && previousState == 1;
                            // State 0 fails the attempt only when the broadcast's previous state
                            // matches the last state this receiver stored and that previous state
                            // is not 1. Since doConnect resets previousScoState to -2, the first
                            // broadcast of each attempt can never fail it and only seeds the
                            // stored value. Example: a broadcast with state 2 stores 2, and a
                            // following one with state 0 and previous 2 fails the attempt with
                            // kFailed.
                            if (previousState != -2 && BluetoothScoController$BluetoothScoReceiver.this.controller.previousScoState != -2 && previousState == BluetoothScoController$BluetoothScoReceiver.this.controller.previousScoState && !wasConnected) {
                                AVLog.info("BluetoothScoController", "onReceiveForBluetooth unable to connect");
                                if (!BluetoothScoController$BluetoothScoReceiver.this.controller.resultReported) {
                                    BluetoothScoController$BluetoothScoReceiver.this.controller.observer.onConnectResult(connected, BluetoothScoController.connectFailedReason.kFailed);
                                }
                                BluetoothScoController$BluetoothScoReceiver.this.controller.handler.removeCallbacks(BluetoothScoController$BluetoothScoReceiver.this.controller.connectTimeoutTask);
                                BluetoothScoController$BluetoothScoReceiver.this.controller.state = BluetoothScoController.State.kDisconnected;
                                BluetoothScoController$BluetoothScoReceiver.this.controller.observer.onConnectStateChange(BluetoothScoController$BluetoothScoReceiver.this.controller.state);
                            }
                        }
                    } else if (BluetoothScoController$BluetoothScoReceiver.this.controller.state == BluetoothScoController.State.kConnected) {
                        // The same previous-state match is needed before a live link is dropped,
                        // so a first or out-of-sequence broadcast with state 0 does not tear it
                        // down; no connect result is sent, only the state change.
                        if (scoState == 0 && previousState != -2 && BluetoothScoController$BluetoothScoReceiver.this.controller.previousScoState != -2 && previousState == BluetoothScoController$BluetoothScoReceiver.this.controller.previousScoState) {
                            BluetoothScoController$BluetoothScoReceiver.this.controller.state = BluetoothScoController.State.kDisconnected;
                            BluetoothScoController$BluetoothScoReceiver.this.controller.observer.onConnectStateChange(BluetoothScoController$BluetoothScoReceiver.this.controller.state);
                        }
                    } else if (BluetoothScoController$BluetoothScoReceiver.this.controller.state == BluetoothScoController.State.kDisconnected && scoState == 1) {
                        BluetoothScoController$BluetoothScoReceiver.this.controller.state = BluetoothScoController.State.kConnected;
                        BluetoothScoController$BluetoothScoReceiver.this.controller.observer.onConnectStateChange(BluetoothScoController$BluetoothScoReceiver.this.controller.state);
                    }
                    // Stored for every broadcast that passes the filter, whatever branch ran, so
                    // the next broadcast's previous-state extra can be matched against it.
                    BluetoothScoController$BluetoothScoReceiver.this.controller.previousScoState = scoState;
                    MethodTracer.o(104676);
                    return;
                }
                // Reached when the controller is in kNone or the broadcast arrived before the
                // latest doConnect stamped connectStartTime.
                AVLog.info("BluetoothScoController", "skip");
                MethodTracer.o(104676);
            }
        });
        MethodTracer.o(104673);
    }

    /**
     * Wired headset broadcasts have no effect on the SCO state.
     */
    @Override // com.dorvinia.cylavik.utilities.audiomanager.base.AudioDeviceMonitor.Receiver
    public void onReceiveForWiredHeadset(Context context, Intent intent) {
    }
}
