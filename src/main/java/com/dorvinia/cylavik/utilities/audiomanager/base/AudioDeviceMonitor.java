/*
 * Fans device events out to any number of Receivers: headset-plug and bluetooth or SCO broadcasts
 * arrive through one BroadcastReceiver, and device add and remove through an AudioDeviceCallback
 * on API 23 and above. register and unregister switch both sources on and off together, and the
 * registered flag makes repeated calls harmless. Receivers may be added or removed at any time,
 * since each dispatch iterates over a copy of the list taken under the lock, so a receiver can
 * even unregister itself from inside a callback.
 */
package com.dorvinia.cylavik.utilities.audiomanager.base;

import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches audio devices coming and going (AudioDeviceCallback where the platform has it) and the
 * bluetooth / wired-headset broadcasts, and hands every event to the registered receivers.
 */
public class AudioDeviceMonitor {

    public interface Receiver {
        void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices);

        void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices);

        void onReceiveForBluetooth(Context context, Intent intent);

        void onReceiveForWiredHeadset(Context context, Intent intent);
    }

    private final Context context;
    private final AudioManager audioManager;
    private final List<Receiver> receivers = new ArrayList<>();
    private boolean registered = false;

    /**
     * Headset plug goes to onReceiveForWiredHeadset; every other action in the filter, the two
     * bluetooth headset actions and the SCO state update, goes to onReceiveForBluetooth.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            boolean wired = Intent.ACTION_HEADSET_PLUG.equals(intent.getAction());
            for (Receiver receiver : snapshot()) {
                if (wired) {
                    receiver.onReceiveForWiredHeadset(ctx, intent);
                } else {
                    receiver.onReceiveForBluetooth(ctx, intent);
                }
            }
        }
    };

    /**
     * Null below API 23, where AudioDeviceCallback does not exist; supportsDeviceCallback reports
     * which case applies.
     */
    private final AudioDeviceCallback deviceCallback = Build.VERSION.SDK_INT >= 23 ? new AudioDeviceCallback() {
        @Override
        public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
            for (Receiver receiver : snapshot()) {
                receiver.onAudioDevicesAdded(addedDevices);
            }
        }

        @Override
        public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
            for (Receiver receiver : snapshot()) {
                receiver.onAudioDevicesRemoved(removedDevices);
            }
        }
    } : null;

    public AudioDeviceMonitor(Context context, AudioManager audioManager) {
        // Holds the application context when there is one, so registering does not tie the monitor
        // to an activity's lifetime.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.audioManager = audioManager;
    }

    /** True where device add/remove callbacks are delivered (API 23 and above). */
    public boolean supportsDeviceCallback() {
        return deviceCallback != null;
    }

    public synchronized void registerReceiver(Receiver receiver) {
        // Null and already registered receivers are ignored, so each receiver gets every event
        // once.
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public synchronized void unregisterReceiver(Receiver receiver) {
        receivers.remove(receiver);
    }

    /** Starts listening; a second call while listening does nothing. */
    public synchronized void register() {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        // Headset plug and SCO state are sticky broadcasts, so their last value can arrive right
        // after registering.
        context.registerReceiver(broadcastReceiver, filter);
        if (deviceCallback != null) {
            // A null handler delivers the callbacks on the main looper.
            audioManager.registerAudioDeviceCallback(deviceCallback, null);
        }
        registered = true;
    }

    public synchronized void unregister() {
        // Guards against unregistering a receiver that is not registered, which the platform
        // rejects with IllegalArgumentException.
        if (!registered) {
            return;
        }
        context.unregisterReceiver(broadcastReceiver);
        if (deviceCallback != null) {
            audioManager.unregisterAudioDeviceCallback(deviceCallback);
        }
        registered = false;
    }

    private synchronized List<Receiver> snapshot() {
        // Copied under the lock; callers then iterate the copy without holding it while receivers
        // run.
        return new ArrayList<>(receivers);
    }
}
