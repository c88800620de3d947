package com.tellato.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import org.robolectric.RuntimeEnvironment;

import com.dorvinia.cylavik.utilities.RtcAudioManager.AudioDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowApplication;

/**
 * The RTC bluetooth manager: a SCO headset that appears is asked for its link, and once the
 * system reports the link connected the audio goes to the headset (speaker off).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RtcBluetoothRouteTest {

    @Test
    public void scoHeadsetTakesTheAudioOnceConnected() {
        Context context = RuntimeEnvironment.getApplication();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audioManager).setIsBluetoothScoAvailableOffCall(true);
        RtcAudioManager router = new RtcAudioManager(context);
        RTCBluetoothManager bluetooth = router.getBluetoothManager();
        bluetooth.start();

        AudioDeviceInfo headset = AudioDeviceInfoBuilder.newBuilder()
                .setType(AudioDeviceInfo.TYPE_BLUETOOTH_SCO).build();
        shadowOf(audioManager).addOutputDevice(headset, true);
        assertEquals(RTCBluetoothManager.State.SCO_CONNECTING, bluetooth.getState());

        // the system's answer goes straight to the registered receiver: the host's shared clock
        // is moved by other threads, so a posted delivery could come after the 5 s SCO timeout
        Intent connected = new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
                .putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_CONNECTED);
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)) {
                wrapper.getBroadcastReceiver().onReceive(context, connected);
            }
        }

        assertEquals(RTCBluetoothManager.State.SCO_CONNECTED, bluetooth.getState());
        assertEquals(AudioDevice.BLUETOOTH, router.getSelectedAudioDevice());
        assertFalse(audioManager.isSpeakerphoneOn());
    }
}
