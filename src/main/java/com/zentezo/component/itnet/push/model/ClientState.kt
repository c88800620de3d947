package com.zentezo.component.itnet.push.model

/**
 * App state sent to the push server by syncClientState; `state` is the value on the wire.
 */
enum class ClientState(val state: String) {
    FOREGROUND("foreground"),
    BACKGROUND("background"),
    LIGHT_DOZE("lightDoze"),
    DEEP_DOZE("deepDoze"),
    BATTERY_OPT("batteryOpt"),
    BG_RESTRICTED("bgRestricted"),
    DATA_SAVER_RESTRICTED("dataSaverRestricted")
}
