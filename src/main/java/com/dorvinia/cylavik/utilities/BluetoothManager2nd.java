/*
 * Works like BluetoothManager for the second recording path. It creates and starts a
 * BluetoothReceiver2nd and switches the audio mode between normal and in-communication to follow
 * that receiver's state. Changes are reported to an AudioRecordClient through
 * handleBluetoothChange. The receiver gets this instance when it is created, and scoActive under
 * stateLock tracks whether this class currently holds the communication mode.
 */
package com.dorvinia.cylavik.utilities;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.ApplicationContext;
import com.dorvinia.cylavik.record2nd.audiomixerclient.AudioRecordClient;

public class BluetoothManager2nd {

    private BluetoothReceiver2nd bluetoothReceiver;
    private AudioRecordClient audioRecordClient;

    /**
     * Set while this class holds MODE_IN_COMMUNICATION; guarded by stateLock, which serves only as
     * a monitor.
     */
    private boolean scoActive = false;
    private byte[] stateLock = new byte[0];

    public BluetoothManager2nd(AudioRecordClient audioClient) {
        bluetoothReceiver = BluetoothReceiver2nd.create(ApplicationContext.getContext(), this);
        // The receiver is started before audioRecordClient is set, so any update that reaches this
        // instance during start() finds a null client and skips notifying it.
        bluetoothReceiver.start();
        audioRecordClient = audioClient;
    }

    public void stop() {
        MethodTracer.i(100125);
        if (bluetoothReceiver != null) {
            bluetoothReceiver.stop();
        }
        // Runs after the receiver is stopped, and resets the mode only if this class had changed
        // it; the client is not told.
        synchronized (stateLock) {
            if (scoActive) {
                scoActive = false;
                AudioManager audioManager =
                        (AudioManager) ApplicationContext.getContext().getSystemService(Context.AUDIO_SERVICE);
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
        }
        MethodTracer.o(100125);
    }

    public void updateAudioDeviceState() {
        MethodTracer.i(100126);
        // stopSco() is requested for the headset-present, headset-absent and disconnecting states.
        // The flags below are derived from state read after that call, so any state change it
        // makes is already reflected in them.
        if (bluetoothReceiver.getState() == BluetoothReceiver2nd.State.HEADSET_AVAILABLE
                || bluetoothReceiver.getState() == BluetoothReceiver2nd.State.HEADSET_UNAVAILABLE
                || bluetoothReceiver.getState() == BluetoothReceiver2nd.State.SCO_DISCONNECTING) {
            bluetoothReceiver.stopSco();
        }

        // A start needs HEADSET_AVAILABLE and a stop needs HEADSET_UNAVAILABLE; any other state
        // leaves both flags false, and the update then changes nothing.
        boolean needBluetoothAudioStart = bluetoothReceiver.getState() == BluetoothReceiver2nd.State.HEADSET_AVAILABLE;
        Log.e(
                "BluetoothManager2nd",
                "updateAudioDeviceState bluetoothReceiver.getState() = " + bluetoothReceiver.getState()
        );
        if (bluetoothReceiver.getState() == BluetoothReceiver2nd.State.SCO_CONNECTED
                || bluetoothReceiver.getState() == BluetoothReceiver2nd.State.SCO_CONNECTING) {

        }
        boolean needBluetoothAudioStop = bluetoothReceiver.getState() == BluetoothReceiver2nd.State.HEADSET_UNAVAILABLE;

        Log.e("BluetoothManager2nd", "updateAudioDeviceState needBluetoothAudioStart = " + needBluetoothAudioStart);
        Log.e("BluetoothManager2nd", "updateAudioDeviceState needBluetoothAudioStop = " + needBluetoothAudioStop);
        AudioManager audioManager =
                (AudioManager) ApplicationContext.getContext().getSystemService(Context.AUDIO_SERVICE);
        synchronized (stateLock) {
            // The stop branch runs only when this class holds the communication mode; it restores
            // MODE_NORMAL and reports false to the client.
            if (needBluetoothAudioStop && scoActive) {
                Log.e("BluetoothManager2nd", "BluetoothManager needBluetoothAudioStop ");
                scoActive = false;
                audioManager.setMode(AudioManager.MODE_NORMAL);
                if (null != audioRecordClient) {
                    audioRecordClient.handleBluetoothChange(scoActive);
                }
            } else if (needBluetoothAudioStart && !needBluetoothAudioStop && !scoActive) {
                // Set before the attempt and cleared on failure, so a later update can retry.
                scoActive = true;
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                Log.e("BluetoothManager2nd", "BluetoothManager needBluetoothAudioStart ");
                // On failure the mode returns to MODE_NORMAL and the client is not notified.
                if (!bluetoothReceiver.startScoConnection()) {
                    Log.e("BluetoothManager2nd", "BluetoothManager failed !");
                    scoActive = false;
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    MethodTracer.o(100126);
                    return;
                }
                Log.e("BluetoothManager2nd", "BluetoothManager success !");
                if (null != audioRecordClient) {
                    audioRecordClient.handleBluetoothChange(scoActive);
                }
            }
        }
        MethodTracer.o(100126);
    }

}
