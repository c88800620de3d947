package com.zentezo.ktv.enums

/**
 * What a KTV play state report carries (written from its callers in `KTVEngineState`): ALL when a
 * song starts (status and mode), PLAY_STATUS when it stops, PLAY_MODE when the mode is switched.
 */
enum class KTVReportType {
    ALL,
    PLAY_STATUS,
    PLAY_MODE
}
