package com.dorvinia.cylavik.dore.utilities;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

/**
 * Routes the call's audio for the RTC engine, with the Bluetooth headset as {@link RTCBluetoothManager}
 * reports it. Written from that caller: the manager it creates calls {@link #updateAudioDeviceState()}
 * on every Bluetooth change, on the main thread. A headset that is there but not yet connected is
 * asked for SCO audio; a connected one takes the audio off the speaker; without one the speaker
 * setting from before is back.
 */
public class RtcAudioManager {
    private static final String TAG = "RtcAudioManager";

    private final AudioManager audioManager;
    private final RTCBluetoothManager bluetoothManager;
    private final boolean speakerphoneBefore;

    public RtcAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        speakerphoneBefore = audioManager != null && audioManager.isSpeakerphoneOn();
        bluetoothManager = RTCBluetoothManager.create(context, this);
    }

    public void start() {
        bluetoothManager.start();
    }

    public void stop() {
        bluetoothManager.stop();
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(speakerphoneBefore);
        }
    }

    public RTCBluetoothManager.State getBluetoothState() {
        return bluetoothManager.getState();
    }

    /** Chooses the audio route for the Bluetooth state now reported. */
    public void updateAudioDeviceState() {
        RTCBluetoothManager.State state = bluetoothManager.getState();
        Log.d(TAG, "updateAudioDeviceState bluetooth=" + state);
        switch (state) {
            case HEADSET_AVAILABLE:
                bluetoothManager.startScoAudio();
                break;
            case SCO_CONNECTED:
                if (audioManager != null) {
                    audioManager.setSpeakerphoneOn(false);
                }
                break;
            case HEADSET_UNAVAILABLE:
            case SCO_DISCONNECTING:
                if (audioManager != null) {
                    audioManager.setSpeakerphoneOn(speakerphoneBefore);
                }
                break;
            default:
                break;
        }
    }
}
