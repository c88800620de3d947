/*
 * The first test walks RtcAudioManager's Bluetooth state through headset arrival, SCO connection,
 * headset removal and stop. ShadowAudioManager adds and removes a TYPE_BLUETOOTH_SCO output
 * device, and the SCO state broadcast is handed straight to the registered receivers. After each
 * step the test checks both the RTCBluetoothManager.State and the AudioManager's speaker and SCO
 * flags. The second test shows that when SCO is reported unavailable off call, the manager stays
 * UNINITIALIZED after start.
 */
package com.dorvinia.cylavik.dore.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowAudioManager;

/**
 * A Bluetooth headset that comes is asked for SCO audio, takes the call's audio off the speaker
 * once SCO connects, and gives it back when it goes.
 */
@RunWith(RobolectricTestRunner.class)
public class RTCBluetoothManagerTest {

    @Test
    public void headsetTakesTheAudioWhileConnected() {
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        ShadowAudioManager shadow = shadowOf(audio);
        // Without this flag the manager never leaves UNINITIALIZED, as the second test shows. The
        // speaker is turned on first so the test can see it switched off and then restored.
        shadow.setIsBluetoothScoAvailableOffCall(true);
        audio.setSpeakerphoneOn(true);
        RtcAudioManager rtc = new RtcAudioManager(app);
        rtc.start();
        assertEquals(RTCBluetoothManager.State.HEADSET_UNAVAILABLE, rtc.getBluetoothState());

        AudioDeviceInfo headset = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_SCO).build();
        // The true argument notifies the registered audio device callbacks, so the manager learns
        // of the headset before the next line checks its state.
        shadow.addOutputDevice(headset, true);
        assertEquals(RTCBluetoothManager.State.SCO_CONNECTING, rtc.getBluetoothState());
        assertTrue(audio.isBluetoothScoOn());

        // delivered at once, before the manager's 5 s SCO timeout could run
        Intent connected = new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
                .putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_CONNECTED);
        // Only receivers whose filter has the SCO state action are called, directly and
        // synchronously, with the CONNECTED state.
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.intentFilter.hasAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)) {
                receiver.broadcastReceiver.onReceive(app, connected);
            }
        }
        assertEquals(RTCBluetoothManager.State.SCO_CONNECTED, rtc.getBluetoothState());
        assertFalse(audio.isSpeakerphoneOn());

        // Removing the device with notification returns the state to HEADSET_UNAVAILABLE, turns
        // SCO off and puts the speaker back on as it was set before start.
        shadow.removeOutputDevice(headset, true);
        assertEquals(RTCBluetoothManager.State.HEADSET_UNAVAILABLE, rtc.getBluetoothState());
        assertFalse(audio.isBluetoothScoOn());
        assertTrue(audio.isSpeakerphoneOn());

        rtc.stop();
        assertEquals(RTCBluetoothManager.State.UNINITIALIZED, rtc.getBluetoothState());
    }

    @Test
    public void noBluetoothAudioOffCallLeavesItUninitialized() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setIsBluetoothScoAvailableOffCall(false);
        RtcAudioManager rtc = new RtcAudioManager(app);
        rtc.start();
        assertEquals(RTCBluetoothManager.State.UNINITIALIZED, rtc.getBluetoothState());
    }
}
