/*
 * Switches the device audio mode between normal and in-communication to follow a BluetoothReceiver
 * that this class creates and starts. It also tells an AudioMixClient when Bluetooth SCO audio is
 * taken up or dropped. The receiver calls updateAudioDeviceState whenever its state changes, and
 * that method turns the state into a start or stop decision under stateLock. The scoActive flag
 * records whether this class currently holds the communication mode, and stop() gives it back.
 */
package com.dorvinia.cylavik.utilities;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.ApplicationContext;
import com.dorvinia.cylavik.record.audiomixerclient.AudioMixClient;

public class BluetoothManager {

    private BluetoothReceiver bluetoothReceiver;
    private AudioMixClient audioMixClient;

    /**
     * True once this class has set MODE_IN_COMMUNICATION and not yet restored MODE_NORMAL; it is
     * read and written only inside synchronized (stateLock).
     */
    private boolean scoActive = false;
    /**
     * Zero-length array used only as the monitor for scoActive and the mode changes.
     */
    private byte[] stateLock = new byte[0];

    public BluetoothManager(AudioMixClient audioClient) {
        bluetoothReceiver = BluetoothReceiver.create(ApplicationContext.getContext(), this);
        // start() can already call back into updateAudioDeviceState through the initial device
        // scan, but audioMixClient is assigned only on the next line, so such an early update
        // finds a null client and skips notifying it.
        bluetoothReceiver.start();
        audioMixClient = audioClient;
    }

    public void stop() {
        MethodTracer.i(100032);
        if (bluetoothReceiver != null) {
            bluetoothReceiver.stop();
        }
        // Runs after the receiver has stopped SCO, and resets the mode only if this class had
        // changed it; the client is not notified here.
        synchronized (stateLock) {
            if (scoActive) {
                scoActive = false;
                AudioManager audioManager =
                        (AudioManager) ApplicationContext.getContext().getSystemService(Context.AUDIO_SERVICE);
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
        }
        MethodTracer.o(100032);
    }

    public void updateAudioDeviceState() {
        MethodTracer.i(100033);
        // Only HEADSET_AVAILABLE asks for a start and only HEADSET_UNAVAILABLE for a stop; any
        // other state, such as SCO_CONNECTED, leaves both flags false. Example: when the receiver
        // later reports SCO_CONNECTED, scoActive is already true and the method passes through
        // both branches without changing anything.
        boolean needBluetoothAudioStart = bluetoothReceiver.getState() == BluetoothReceiver.State.HEADSET_AVAILABLE;
        Log.e("BluetoothManager", "updateAudioDeviceState bluetoothReceiver.getState() = "
                + bluetoothReceiver.getState());
        if (bluetoothReceiver.getState() == BluetoothReceiver.State.SCO_CONNECTED
                || bluetoothReceiver.getState() == BluetoothReceiver.State.SCO_CONNECTING) {

        }
        boolean needBluetoothAudioStop = bluetoothReceiver.getState() == BluetoothReceiver.State.HEADSET_UNAVAILABLE;

        Log.e("BluetoothManager", "updateAudioDeviceState needBluetoothAudioStart = " + needBluetoothAudioStart);
        Log.e("BluetoothManager", "updateAudioDeviceState needBluetoothAudioStop = " + needBluetoothAudioStop);
        AudioManager audioManager =
                (AudioManager) ApplicationContext.getContext().getSystemService(Context.AUDIO_SERVICE);
        synchronized (stateLock) {
            // The stop branch runs only if this class holds the communication mode; it restores
            // MODE_NORMAL and reports false to the client while still holding the lock.
            if (needBluetoothAudioStop && scoActive) {
                Log.e("BluetoothManager", "BluetoothManager needBluetoothAudioStop ");
                scoActive = false;
                audioManager.setMode(AudioManager.MODE_NORMAL);
                if (null != audioMixClient) {
                    audioMixClient.onBluetoothDeviceChanged(scoActive);
                }
            } else if (needBluetoothAudioStart && !needBluetoothAudioStop && !scoActive) {
                // scoActive is set before the connection attempt and cleared if it fails, so
                // later HEADSET_AVAILABLE notices can retry.
                scoActive = true;
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                Log.e("BluetoothManager", "BluetoothManager needBluetoothAudioStart ");
                // A refusal (attempt limit reached or state changed) restores MODE_NORMAL and
                // the client is not told.
                if (!bluetoothReceiver.startScoConnection()) {
                    Log.e("BluetoothManager", "BluetoothManager failed !");
                    scoActive = false;
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    MethodTracer.o(100033);
                    return;
                }
                Log.e("BluetoothManager", "BluetoothManager success !");
                if (null != audioMixClient) {
                    audioMixClient.onBluetoothDeviceChanged(scoActive);
                }
            }
        }
        MethodTracer.o(100033);
    }

}
