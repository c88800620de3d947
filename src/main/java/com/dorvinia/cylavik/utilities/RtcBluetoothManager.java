package com.dorvinia.cylavik.utilities;

/**
 * This class only defines connection states for Bluetooth SCO.
 */
public class RtcBluetoothManager {

  // Bluetooth connection state.
  public enum State {
    UNINITIALIZED,
    ERROR,
    HEADSET_UNAVAILABLE,
    HEADSET_AVAILABLE,

    // Disconnecting Bluetooth SCO.
    SCO_DISCONNECTING,

    // Connecting Bluetooth Sco.
    SCO_CONNECTING,
    SCO_CONNECTED,
  }
}
