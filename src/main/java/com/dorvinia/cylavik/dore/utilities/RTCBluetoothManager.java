/*
 * Tracks whether a Bluetooth SCO headset is present and drives the SCO audio link, with every
 * entry point checked to run on the main thread. start() registers a receiver for SCO audio state
 * broadcasts and an AudioDeviceCallback, which is first fed the current outputs, and moves the
 * state out of UNINITIALIZED. startScoAudio() requests the link, counts the attempt and arms a 5 s
 * timeout. The CONNECTED broadcast or the timeout then resolves SCO_CONNECTING. Device arrival,
 * removal, connection and timeout are reported to RtcAudioManager through
 * updateAudioDeviceState(), and stop() unregisters everything and returns to UNINITIALIZED.
 */
package com.dorvinia.cylavik.dore.utilities;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import org.webrtc.ThreadUtils;
import org.webrtc.voiceengine.WebRtcAudioUtils;

public class RTCBluetoothManager {

    private static final String TAG = "RTCBluetoothManager";

    // Timeout interval for starting audio to a Bluetooth SCO device.
    private static final int BLUETOOTH_SCO_TIMEOUT_MS = 5000;
    // Maximum number of SCO connection attempts.
    private static final int MAX_SCO_CONNECTION_ATTEMPTS = 3;

    /**
     * Bluetooth connection state.
     */
    public enum State {
        // Not started yet, or stopped again.
        UNINITIALIZED,
        ERROR,
        // Bluetooth is not available or is currently not in use;
        HEADSET_UNAVAILABLE,
        // Bluetooth is available but an activate audio connection is still missing;
        HEADSET_AVAILABLE,
        // An audio connection to a headset is about to be shut down;
        SCO_DISCONNECTING,
        // An audio connection to a headset is about to be established;
        SCO_CONNECTING,
        // A Bluetooth headset is activated for audio.
        SCO_CONNECTED
    }

    // Bluetooth connection state.
    private State bluetoothState;

    /**
     * Used only to register and unregister the SCO state receiver.
     */
    private final Context apprtcContext;
    private final RtcAudioManager apprtcAudioManager;
    /**
     * May be null if the system service lookup returns null, so every use below is guarded and
     * isScoOn() then reads false.
     */
    @Nullable
    private final AudioManager audioManager;
    /**
     * Bound to the main looper, so the timeout runnable runs on the main thread that
     * bluetoothTimeout() checks for.
     */
    private final Handler handler;

    /**
     * Must run on the main thread; the state stays UNINITIALIZED until start() succeeds, and the
     * receiver is built here because its final field is declared without an initializer.
     */
    protected RTCBluetoothManager(Context context, RtcAudioManager audioManager) {
        Log.d(TAG, "[bluetooth] RTCBluetoothManager ctor");
        ThreadUtils.checkIsOnMainThread();
        apprtcContext = context;
        apprtcAudioManager = audioManager;
        this.audioManager = getAudioManager(context);
        bluetoothState = State.UNINITIALIZED;
        bluetoothHeadsetReceiver = new BluetoothHeadsetBroadcastReceiver();
        handler = new Handler(Looper.getMainLooper());
    }

    static RTCBluetoothManager create(Context context, RtcAudioManager audioManager) {
        Log.d("RTCBluetoothManager", "[bluetooth] create");
        return new RTCBluetoothManager(context, audioManager);
    }

    /**
     * Reset to 0 by start() and by a successful CONNECTED broadcast, and incremented by each
     * accepted startScoAudio(); once it reaches 3, startScoAudio() refuses until one of those
     * resets.
     */
    int scoConnectionAttempts;

    // Runs when the Bluetooth timeout expires. We use that timeout after calling
    // startScoAudio() because we're not guaranteed to get a
    // callback after that call.
    private final Runnable bluetoothTimeoutRunnable = () -> bluetoothTimeout();

    // Handles Bluetooth timeout events.
    private void bluetoothTimeout() {
        ThreadUtils.checkIsOnMainThread();
        // A timeout that fires after stop() has nothing to clean up.
        if (bluetoothState == State.UNINITIALIZED) {
            return;
        }
        Log.w(TAG, "[bluetooth] bluetoothTimeout bluetoothState=" + bluetoothState + " attempts: "
                + scoConnectionAttempts + " isScoOn: " + isScoOn());
        // Only a connect still pending needs handling; a CONNECTED broadcast cancels the timer
        // first, so this mostly catches leftover posts.
        if (bluetoothState != State.SCO_CONNECTING) {
            Log.w(TAG, "[bluetooth] bluetoothTimeout ret cos bluetoothState=" + bluetoothState);
            return;
        }
        // stopScoAudio() leaves the state at SCO_DISCONNECTING before the audio manager is asked
        // to choose a device again.
        stopScoAudio();
        updateAudioDeviceState();
        Log.d(TAG, "[bluetooth] bluetoothTimeout done. bluetoothState=" + bluetoothState);
    }

    // Checks whether audio uses Bluetooth SCO.
    private boolean isScoOn() {
        return audioManager != null ? audioManager.isBluetoothScoOn() : false;
    }

    // Represents the AudioDevice callback for notification of
    // bluetooth device availability.
    private final AudioDeviceCallback mAudioDeviceCallback = createAudioDeviceCallback();

    /**
     * AudioDeviceCallback and AudioDeviceInfo need API 23.
     */
    @TargetApi(23)
    private AudioDeviceCallback createAudioDeviceCallback() {
        AudioDeviceCallback audioDeviceCallback = new AudioDeviceCallback() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
                Log.d(TAG, "[bluetooth] onAudioDevicesAdded bluetoothState=" + bluetoothState);
                // While a link is being set up or is up, new devices are ignored so the state is
                // not knocked back to HEADSET_AVAILABLE mid-call.
                if (bluetoothState == State.SCO_CONNECTING || bluetoothState == State.SCO_CONNECTED) {
                    Log.w(TAG, "[bluetooth] onAudioDevicesAdded ret cos bluetoothState=" + bluetoothState);
                    return;
                }
                boolean hasNewBTDevice = false;
                WebRtcAudioUtils.LogAudioDeviceInfo(TAG, addedDevices);
                // One SCO-type output is enough to mark the headset available; the loop stops at
                // the first.
                for (AudioDeviceInfo deviceInfo : addedDevices) {
                    if (deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                        bluetoothState = State.HEADSET_AVAILABLE;
                        Log.d(TAG, "[bluetooth] onAudioDevicesAdded bluetooth device add");
                        hasNewBTDevice = true;
                        break;

                    }
                }
                // Other device types do not trigger a device re-evaluation.
                if(hasNewBTDevice) {
                    updateAudioDeviceState();
                }
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
                Log.d(TAG, "[bluetooth] onAudioDevicesRemoved");
                boolean hasRemoveBTDevice = false;
                WebRtcAudioUtils.LogAudioDeviceInfo(TAG, removedDevices);
                for (AudioDeviceInfo deviceInfo : removedDevices) {
                    if (deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                        // Must precede the state change: stopScoAudio() acts only while the state
                        // is SCO_CONNECTING or SCO_CONNECTED, so setting HEADSET_UNAVAILABLE first
                        // would leave SCO running.
                        stopScoAudio();
                        bluetoothState = State.HEADSET_UNAVAILABLE;
                        Log.d(TAG, "[bluetooth] onAudioDevicesRemovedbluetooth device remove");
                        hasRemoveBTDevice = true;
                        break;
                    }
                }
                if(hasRemoveBTDevice) {
                    updateAudioDeviceState();
                }
            }
        };
        return audioDeviceCallback;
    }

    // Stops and closes all components related to Bluetooth audio.
    public void stop() {
        ThreadUtils.checkIsOnMainThread();
        Log.d(TAG, "[bluetooth] stop bluetoothState=" + bluetoothState);

        // Runs before the state check, so the device callback is unregistered even when start()
        // returned early.
        registerAudioPlug(false);

        stopScoAudio();
        // Past this point, start() got beyond the off-call check and registered the receiver, so
        // unregistering it here matches that registration.
        if (bluetoothState == State.UNINITIALIZED) {
            return;
        }
        unregisterReceiver(bluetoothHeadsetReceiver);
        cancelTimer();

        bluetoothState = State.UNINITIALIZED;
        Log.d(TAG, "[bluetooth] stop done. bluetoothState=" + bluetoothState);
    }

    // Start timer which times out after BLUETOOTH_SCO_TIMEOUT_MS milliseconds.
    private void startTimer() {
        ThreadUtils.checkIsOnMainThread();
        Log.d(TAG, "[bluetooth] startTimer");
        // One-shot: fires once after 5000 ms unless cancelTimer() removes it first.
        handler.postDelayed(bluetoothTimeoutRunnable, BLUETOOTH_SCO_TIMEOUT_MS);
    }

    // Cancels any outstanding timer tasks.
    private void cancelTimer() {
        ThreadUtils.checkIsOnMainThread();
        Log.d(TAG, "[bluetooth] cancelTimer");
        handler.removeCallbacks(bluetoothTimeoutRunnable);
    }

    // Request connection of Bluetooth SCO audio.
    public boolean startScoAudio() {
        ThreadUtils.checkIsOnMainThread();
        Log.d(TAG, "[bluetooth] startScoAudio bluetoothState=" + bluetoothState
                + " attempts=" + scoConnectionAttempts + " isScoOn=" + isScoOn());
        // With attempts at 3, this returns false even if a headset is available.
        if (scoConnectionAttempts >= MAX_SCO_CONNECTION_ATTEMPTS) {
            Log.e(TAG, "[bluetooth] startScoAudio return cos reach MAX_SCO_CONNECTION_ATTEMPTS");
            return false;
        }
        if (bluetoothState != State.HEADSET_AVAILABLE) {
            Log.e(TAG, "[bluetooth] startScoAudio return cos unavaliable, bluetoothState=" + bluetoothState);
            return false;
        }

        // The receiver promotes to SCO_CONNECTED only from this state, and the timeout acts only
        // in it.
        bluetoothState = State.SCO_CONNECTING;
        if (audioManager != null) {
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
        }
        // The attempt is counted even when audioManager is null and nothing was requested.
        ++scoConnectionAttempts;

        // The system may never send a CONNECTED broadcast, so the timeout is the only way out of
        // SCO_CONNECTING.
        startTimer();

        Log.d(TAG, "[bluetooth] startScoAudio done. bluetoothState=" + bluetoothState + " isScoOn=" + isScoOn());
        return true;
    }

    // Stops Bluetooth SCO connection with remote device.
    public void stopScoAudio() {
        ThreadUtils.checkIsOnMainThread();
        Log.d(TAG, "[bluetooth] stopScoAudio bluetoothState=" + bluetoothState + ", isScoOn=" + isScoOn());
        // A no-op in any other state, which lets stop() and the device-removal path call it
        // unconditionally.
        if (bluetoothState != State.SCO_CONNECTING && bluetoothState != State.SCO_CONNECTED) {
            return;
        }

        // Removes the pending timeout so it cannot act after this stop.
        cancelTimer();

        if (audioManager != null) {
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
        }

        // Only onAudioDevicesAdded() seeing an SCO device moves this state back to
        // HEADSET_AVAILABLE, so startScoAudio() fails until then.
        bluetoothState = State.SCO_DISCONNECTING;

        Log.d(TAG, "[bluetooth] stopScoAudio done. bluetoothState=" + bluetoothState + ", isScoOn=" + isScoOn());
    }

    /**
     * Use the BluetoothHeadsetBroadcastReceiver to listen to SCO_AUDIO change.
     */
    public void start() {
        ThreadUtils.checkIsOnMainThread();
        Log.d(TAG, "[bluetooth] start");
        // A second start() is ignored; stop() must run first.
        if (bluetoothState != State.UNINITIALIZED) {
            Log.w(TAG, "[bluetooth] start return cos bluetoothState=" + bluetoothState);
            return;
        }

        scoConnectionAttempts = 0;
        // SCO has to be usable outside of a phone call.
        if (audioManager != null && !audioManager.isBluetoothScoAvailableOffCall()) {
            Log.e(TAG, "[bluetooth] start bluetooth sco audio is not available off call");
            return;
        }
        // Set before registerAudioPlug(true) so the initial device scan can raise it to
        // HEADSET_AVAILABLE.
        bluetoothState = State.HEADSET_UNAVAILABLE;

        // Register receivers for BluetoothHeadset change notifications.
        IntentFilter bluetoothHeadsetFilter = new IntentFilter();
        bluetoothHeadsetFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        // ACTION_SCO_AUDIO_STATE_UPDATED is a sticky broadcast, so registering delivers the last
        // known state at once; onReceive filters that out.
        registerReceiver(bluetoothHeadsetReceiver, bluetoothHeadsetFilter);
        registerAudioPlug(true);
        Log.d(TAG, "[bluetooth] start done. bluetoothState=" + bluetoothState);
    }

    @TargetApi(23)
    private void registerAudioPlug(boolean register) {
        if (audioManager != null) {
            if (register) {
                // Feeding the current outputs to the callback picks up a headset that was already
                // connected before registration.
                mAudioDeviceCallback.onAudioDevicesAdded(audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS));
                audioManager.registerAudioDeviceCallback(mAudioDeviceCallback, null);
            } else {
                audioManager.unregisterAudioDeviceCallback(mAudioDeviceCallback);
            }
        }
    }

    /**
     * Protected hooks let a subclass replace the context calls.
     */
    protected void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        apprtcContext.registerReceiver(receiver, filter);
    }

    protected void unregisterReceiver(BroadcastReceiver receiver) {
        apprtcContext.unregisterReceiver(receiver);
    }

    @Nullable
    protected AudioManager getAudioManager(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    // Gets the current Bluetooth headset state.
    public State getState() {
        // Main thread only, like every state change.
        ThreadUtils.checkIsOnMainThread();
        return bluetoothState;
    }

    // Notifies BluetoothManager of state changes related to Bluetooth SCO audio.
    private class BluetoothHeadsetBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts arriving after stop() are dropped.
            if (bluetoothState == State.UNINITIALIZED) {
                Log.d(TAG, "[bluetooth] onReceive ret cos state uninitialized");
                return;
            }

            // The -1 default matches none of the branches below, so an intent without the extra
            // only logs.
            int scoState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
            if (scoState == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                Log.d(TAG, "[bluetooth] onReceive scoState connected");
                // Cancelled on any CONNECTED broadcast, even one that is not expected in the
                // current state.
                cancelTimer();
                if (bluetoothState == State.SCO_CONNECTING) {
                    Log.d(TAG, "[bluetooth] onReceive bluetoothState connecting to connected");
                    bluetoothState = State.SCO_CONNECTED;
                    // A completed connection restores the full attempt budget.
                    scoConnectionAttempts = 0;
                    updateAudioDeviceState();
                } else {
                    Log.w(TAG, "[bluetooth] onReceive bluetoothState unexpected " + bluetoothState);
                }
            } else if (scoState == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                Log.d(TAG, "[bluetooth] onReceive scoState disconnected");

                // The sticky DISCONNECTED state replayed on registration is stale, so no
                // re-evaluation is triggered for it.
                if (isInitialStickyBroadcast()) {
                    Log.d(TAG, "[bluetooth] onReceive initial sticky broadcast");
                    return;
                } else {
                    // The state itself is not changed here; only RtcAudioManager is prompted.
                    updateAudioDeviceState();
                }

            } else if (scoState == AudioManager.SCO_AUDIO_STATE_CONNECTING) {
                // CONNECTING and ERROR only log; a connect that never completes is resolved by the
                // timeout.
                Log.d(TAG, "[bluetooth] onReceive scoState connecting");
            } else if (scoState == AudioManager.SCO_AUDIO_STATE_ERROR) {
                Log.d(TAG, "[bluetooth] onReceive scoState error");
            }
            Log.d(TAG, "onReceive done: BT state=" + bluetoothState);
        }
    }

    private void updateAudioDeviceState() {
        ThreadUtils.checkIsOnMainThread();
        Log.d(TAG, "[bluetooth] updateAudioDeviceState");

        // Main thread only; the device choice itself is left to RtcAudioManager.
        apprtcAudioManager.updateAudioDeviceState();
    }

    // Broadcast receiver for changes in the state of Bluetooth headset - headset audio relationship
    private final BroadcastReceiver bluetoothHeadsetReceiver;


}
