package com.dorvinia.cylavik.utilities;

import java.util.Set;

/**
 * This holds the same enums as RtcAudioManager, but its event interface has extra callbacks. The
 * two sets of enum types are distinct and cannot be mixed.
 */
@Deprecated
public class RtcAudioManagerAll {

    /**
     * AudioDevice is the names of possible audio devices that we currently
     * support.
     */
  public enum AudioDevice {
    SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, NONE
  }

    /**
     * AudioManager state.
     */
  public enum AudioManagerState {
    UNINITIALIZED,
    PREINITIALIZED,
    RUNNING,
  }

    /**
     * Selected audio device change event.
     */
  public interface AudioManagerEvents {

    // Callback fired once audio device is changed or list of available audio devices changed.
    void onAudioDeviceChanged(
            AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);

    /**
     * The boolean gives the new speaker state.
     */
    void onUpdateSpeaker(boolean checked);


    void onRouteChanged(int parseInt);

    /**
     * The flag turns playout and recording on or off together.
     */
    void enablePlayoutAndRecord(boolean enabled);
  }
}
