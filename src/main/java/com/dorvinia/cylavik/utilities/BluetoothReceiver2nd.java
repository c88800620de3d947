package com.dorvinia.cylavik.utilities;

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

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.Objects;

/**
 * The second recorder's copy of BluetoothReceiver (the file was missing; written after its sibling,
 * as BluetoothManager2nd is a copy of BluetoothManager): tracks Bluetooth SCO headset state through
 * AudioDeviceCallback and the SCO audio state broadcast and reports each change to
 * BluetoothManager2nd. All state access is checked to happen on the main
 * thread.
 */
public class BluetoothReceiver2nd {

    protected BluetoothReceiver2nd(Context context, BluetoothManager2nd bluetoothManager) {

        // Construction must happen on the main thread because the handler and all later calls
        // assume it.
        ThreadUtils.checkMainThread();
        this.context = context;
        this.manager = bluetoothManager;
        this.audioManager = getAudioManager(context);
        this.state = State.UNINITIALIZED;
        this.scoStateReceiver = new ScoStateReceiver();
        this.handler = new Handler(Looper.getMainLooper());
    }

    private void cancelScoTimeout() {
        MethodTracer.i(100352);
        ThreadUtils.checkMainThread();
        handler.removeCallbacks(scoTimeoutTask);
        MethodTracer.o(100352);
    }

    /**
     * Creates a BluetoothReceiver2nd instance.
     */
    public static BluetoothReceiver2nd create(Context context, BluetoothManager2nd bluetoothManager) {
        MethodTracer.i(100341);
        BluetoothReceiver2nd bluetoothReceiver = new BluetoothReceiver2nd(context, bluetoothManager);
        MethodTracer.o(100341);
        return bluetoothReceiver;
    }

    /**
     * Use the {@code AudioDeviceCallback} on Android M or above to be notified when devices attached/detached.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private AudioDeviceCallback createDeviceCallback() {
        MethodTracer.i(100340);
        // Callbacks come on the main thread because registration passes a null handler.
        final AudioDeviceCallback callback = new AudioDeviceCallback() {
            @Override
            public void onAudioDevicesAdded(AudioDeviceInfo[] devices) {
                MethodTracer.i(100226);
                Objects.toString(BluetoothReceiver2nd.this.state);
                // Additions during an active or pending SCO link are ignored so they cannot move
                // state back to HEADSET_AVAILABLE.
                if (state == State.SCO_CONNECTING || state == State.SCO_CONNECTED) {
                    Log.w("AppRTCBluetoothManager", "[bluetooth] onAudioDevicesAdded ret cos bluetoothState="
                            + BluetoothReceiver2nd.this.state);
                    MethodTracer.o(100226);
                    return;
                }

                // Only the first SCO device matters; one notify per callback batch.
                for (AudioDeviceInfo device : devices) {
                    if (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                        state = State.HEADSET_AVAILABLE;
                        notifyManager();
                        break;
                    }
                }
                MethodTracer.o(100226);
            }

            @Override
            public void onAudioDevicesRemoved(AudioDeviceInfo[] devices) {
                MethodTracer.i(100227);
                for (AudioDeviceInfo device : devices) {
                    if (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                        // SCO is torn down before the state is overwritten, because stopSco acts
                        // only while the state is SCO_CONNECTING or SCO_CONNECTED.
                        stopSco();
                        state = State.HEADSET_UNAVAILABLE;
                        notifyManager();
                        break;
                    }
                }
                MethodTracer.o(100227);
            }
        };
        MethodTracer.o(100340);
        return callback;
    }

    private boolean isBluetoothScoOn() {
        MethodTracer.i(100354);
        boolean isScoOn = audioManager.isBluetoothScoOn();
        MethodTracer.o(100354);
        return isScoOn;
    }

    /**
     * Register and unregister of OnAudioDevicesChangedListener.
     *
     * @param forceStart defined true to register.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void updateDeviceCallback(boolean forceStart) {
        MethodTracer.i(100339);
        if (null != audioManager) {
            if (forceStart) {
                // Replays the current outputs first, so a headset already attached is reported
                // before registration starts listening for new ones.
                deviceCallback.onAudioDevicesAdded(audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS));
                audioManager.registerAudioDeviceCallback(deviceCallback, null);
            } else {
                audioManager.unregisterAudioDeviceCallback(deviceCallback);
            }
        }
        MethodTracer.o(100339);
    }

    /**
     * Schedules the SCO connection timeout task.
     */
    private void postScoTimeout() {
        MethodTracer.i(100351);
        ThreadUtils.checkMainThread();
        // Timeout of 4000 ms; the scheduled task has an empty body, so firing has no effect.
        handler.postDelayed(scoTimeoutTask, 4000L);
        MethodTracer.o(100351);
    }

    /**
     * To get {@code AudioManager}.
     */
    protected AudioManager getAudioManager(Context context) {
        MethodTracer.i(100347);
        AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        MethodTracer.o(100347);
        return mgr;
    }

    /**
     * Get bluetooth state
     */
    public State getState() {
        MethodTracer.i(100342);
        ThreadUtils.checkMainThread();
        MethodTracer.o(100342);
        return state;
    }

    /**
     * Registers the given receiver with the given filter.
     */
    protected void registerScoReceiver(BroadcastReceiver receiver, IntentFilter intentFilter) {
        MethodTracer.i(100348);
        context.registerReceiver(receiver, intentFilter);
        MethodTracer.o(100348);
    }

    /**
     * Called when starting Bluetooth profile.
     * Use the {@code AudioDeviceCallback} on Android M or above to be notified when devices attached/detached.
     */
    public void start() {
        MethodTracer.i(100343);
        ThreadUtils.checkMainThread();
        // start is a no-op unless the receiver is UNINITIALIZED, so repeated calls register
        // nothing twice.
        if (state != State.UNINITIALIZED) {
            Log.w("AppRTCBluetoothManager", "[bluetooth] start return cos bluetoothState=" + state);
            MethodTracer.o(100343);
            return;
        }
        scoAttempts = 0;

        // When SCO is not usable off call, the state stays UNINITIALIZED and nothing is
        // registered, so stop later skips the unregister.
        if (null != audioManager && !audioManager.isBluetoothScoAvailableOffCall()) {
            Log.e("AppRTCBluetoothManager", "[bluetooth] start bluetooth sco audio is not available off call");
            MethodTracer.o(100343);
            return;
        }
        // Set before registering, because the device callback replay below may move it to
        // HEADSET_AVAILABLE and the manager reads it.
        state = State.HEADSET_UNAVAILABLE;

        final IntentFilter bluetoothFilter = new IntentFilter();
        bluetoothFilter.addAction(SCO_AUDIO_STATE_UPDATED_INTENT);
        registerScoReceiver(scoStateReceiver, bluetoothFilter);
        updateDeviceCallback(true);
        Objects.toString(state);
        MethodTracer.o(100343);
    }

    /**
     * Starts a Bluetooth SCO connection with the available headset.
     */
    public boolean startScoConnection() {
        MethodTracer.i(100345);
        ThreadUtils.checkMainThread();
        Objects.toString(state);
        isBluetoothScoOn();

        // With MAX_SCO_CONNECTED_TIMES at 2, a third attempt without an intervening connect is
        // refused; a CONNECTED broadcast resets the count.
        if (scoAttempts >= MAX_SCO_CONNECTED_TIMES) {
            Log.e("AppRTCBluetoothManager", "BT SCO connection fails - no more attempts");
            MethodTracer.o(100345);
            return false;
        }
        if (state != State.HEADSET_AVAILABLE) {
            Log.e("AppRTCBluetoothManager", "BT SCO connection fails - no headset available");
            MethodTracer.o(100345);
            return false;
        }
        // SCO_CONNECTING is set before the request, so the CONNECTED broadcast handler accepts the
        // result.
        state = State.SCO_CONNECTING;
        if (null != audioManager) {
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
        }
        ++scoAttempts;
        postScoTimeout();
        Objects.toString(state);
        isBluetoothScoOn();
        MethodTracer.o(100345);
        return true;
    }

    /**
     * Called when stopping Bluetooth Manager.
     * Call this method when the application is about to exit and release all the Bluetooth objects.
     * It may include unregister BroadcastReceiver, stop SCO, unregister OnAudioDevicesChangedListener..
     */
    public void stop() {
        MethodTracer.i(100344);
        ThreadUtils.checkMainThread();
        Objects.toString(state);
        // The device callback is unregistered even when start never registered it.
        updateDeviceCallback(false);
        stopSco();
        if (state == State.UNINITIALIZED) {
            // Already stopped; nothing to release.
            MethodTracer.o(100344);
            return;
        }
        unregisterScoReceiver(scoStateReceiver);
        cancelScoTimeout();
        state = State.UNINITIALIZED;
        Objects.toString(state);
        MethodTracer.o(100344);
    }

    /**
     * Stops the Bluetooth SCO connection if it is connecting or connected.
     */
    public void stopSco() {
        MethodTracer.i(100346);
        ThreadUtils.checkMainThread();
        Objects.toString(state);
        isBluetoothScoOn();
        // Only an active or pending link is torn down; other states return unchanged.
        if (state != State.SCO_CONNECTING && state != State.SCO_CONNECTED) {
            MethodTracer.o(100346);
            return;
        }
        cancelScoTimeout();
        if (null != audioManager) {
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
        }
        // SCO_DISCONNECTING is left in place until a device callback sets another state.
        state = State.SCO_DISCONNECTING;
        Objects.toString(state);
        isBluetoothScoOn();
        MethodTracer.o(100346);
    }

    /**
     * Unregisters the given receiver.
     */
    protected void unregisterScoReceiver(BroadcastReceiver receiver) {
        MethodTracer.i(100349);
        context.unregisterReceiver(receiver);
        MethodTracer.o(100349);
    }

    /**
     * Notify to BluetoothManager2nd when bluetooth state changed
     */
    public void notifyManager() {
        MethodTracer.i(100350);
        ThreadUtils.checkMainThread();
        // Re-enters the manager synchronously, so its updateAudioDeviceState runs inside this call
        // stack.
        manager.updateAudioDeviceState();
        MethodTracer.o(100350);
    }

    private class ScoStateReceiver extends BroadcastReceiver {

        /**
         * Check bluetooth sco state and update.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            MethodTracer.i(100241);
            // Broadcasts after stop, or before a successful start, are ignored.
            if (state == State.UNINITIALIZED) {
                MethodTracer.o(100241);
                return;
            }
            // A missing extra reads as SCO_AUDIO_STATE_ERROR, which falls into the default branch
            // and is ignored.
            final int scoState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE,
                    AudioManager.SCO_AUDIO_STATE_ERROR);
            switch (scoState) {
                case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:

                    // The sticky broadcast delivered on registration reports an old state and must
                    // not trigger a mode switch.
                    if (isInitialStickyBroadcast()) {
                        MethodTracer.o(100241);
                        return;
                    }
                    notifyManager();
                    break;
                case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                    cancelScoTimeout();
                    // CONNECTED counts only while a connection was requested; otherwise the state
                    // stays as it is.
                    if (state == State.SCO_CONNECTING) {
                        state = State.SCO_CONNECTED;
                        scoAttempts = 0;
                        notifyManager();
                    } else {
                        Log.w("AppRTCBluetoothManager", "[bluetooth] onReceive bluetoothState unexpected " + state);
                    }
                    break;
                default:
                    break;
            }
            Objects.toString(state);
            MethodTracer.o(100241);
        }
    }


    private static final String SCO_AUDIO_STATE_UPDATED_INTENT = "android.media.ACTION_SCO_AUDIO_STATE_UPDATED";
    /**
     * Upper bound on connection attempts between successful connects.
     */
    private static final int MAX_SCO_CONNECTED_TIMES = 2;

    private final AudioDeviceCallback deviceCallback;
    private final Runnable scoTimeoutTask;
    private final BroadcastReceiver scoStateReceiver;
    private final Handler handler;
    private final Context context;
    private final BluetoothManager2nd manager;
    private final AudioManager audioManager;

    private State state;
    /**
     * Counts requests since start or the last CONNECTED broadcast.
     */
    int scoAttempts;

    {
        // Runs before the constructor body, so the callback exists before start can use it.
        deviceCallback = createDeviceCallback();
        scoTimeoutTask = new Runnable() {
            @Override
            public void run() {
            }
        };
    }


    /**
     * Lifecycle of the receiver; ERROR is never assigned by this class.
     */
    public enum State {
        /**
         * Receiver has not been started.
         */
        UNINITIALIZED,
        ERROR,
        HEADSET_UNAVAILABLE,
        HEADSET_AVAILABLE,
        SCO_DISCONNECTING,
        SCO_CONNECTING,
        SCO_CONNECTED
    }
}
