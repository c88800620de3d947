package com.tellato.utilities;

import android.content.Context;
import android.media.AudioManager;

import com.dorvinia.cylavik.utilities.RtcAudioManager.AudioDevice;

import org.webrtc.ThreadUtils;

/**
 * The audio router that owns the RTC engine's {@link RTCBluetoothManager}: the bluetooth manager
 * calls {@link #updateAudioDeviceState} whenever a headset comes, goes or its SCO link changes, and
 * the router picks the output: a connected SCO headset first (an available one is asked to
 * connect), then a wired headset, else the speaker. Runs on the main thread, as the bluetooth
 * manager does.
 */
public class RtcAudioManager {

    private final AudioManager audioManager;
    private final RTCBluetoothManager bluetoothManager;
    private AudioDevice selectedAudioDevice = AudioDevice.NONE;

    public RtcAudioManager(Context context) {
        ThreadUtils.checkIsOnMainThread();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        bluetoothManager = RTCBluetoothManager.create(context, this);
    }

    public RTCBluetoothManager getBluetoothManager() {
        return bluetoothManager;
    }

    public AudioDevice getSelectedAudioDevice() {
        return selectedAudioDevice;
    }

    void updateAudioDeviceState() {
        ThreadUtils.checkIsOnMainThread();
        RTCBluetoothManager.State state = bluetoothManager.getState();
        if (state == RTCBluetoothManager.State.HEADSET_AVAILABLE) {
            // an available headset is asked for its SCO link; the broadcast of the connection
            // comes back here
            bluetoothManager.startScoAudio();
            state = bluetoothManager.getState();
        }
        AudioDevice device;
        if (state == RTCBluetoothManager.State.SCO_CONNECTED) {
            device = AudioDevice.BLUETOOTH;
        } else if (audioManager != null && audioManager.isWiredHeadsetOn()) {
            device = AudioDevice.WIRED_HEADSET;
        } else {
            device = AudioDevice.SPEAKER_PHONE;
        }
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(device == AudioDevice.SPEAKER_PHONE);
        }
        selectedAudioDevice = device;
    }
}
