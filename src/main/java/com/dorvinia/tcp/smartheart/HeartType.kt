package com.dorvinia.tcp.smartheart

/**
 * Whether the long link's heartbeat interval of a network is still the fixed one
 * ([kNoSmartHeartBeat]) or the one the smart heartbeat has worked out for it ([kSmartHeartBeat]).
 */
enum class HeartType {
    kNoSmartHeartBeat,
    kSmartHeartBeat
}
