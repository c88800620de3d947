/*
 * Holds the event IDs that DolphinTrackUtil passes to RDSAgent.postEvent, one per kind of report.
 */
package com.zentezo.bizarch.dolphin.base.report

object DolphinTrackEvent {
    const val EVENT_IDL_REQUEST_FAIL = "EVENT_RDS_DOLPHIN_IDL_REQUEST_FAIL"

    const val EVENT_MUSIC_PLAY_END = "EVENT_RDS_DOLPHIN_MUSIC_PLAY_END"
    const val EVENT_MUSIC_PLAY_FAIL = "EVENT_RDS_DOLPHIN_MUSIC_PLAY_FAIL"
    const val EVENT_MUSIC_PLAY_START = "EVENT_RDS_DOLPHIN_MUSIC_PLAY_START"

    const val EVENT_SCENE_FOCUS = "EVENT_RDS_DOLPHIN_SCENE_FOCUS"
    const val EVENT_SCENE_REGISTER = "EVENT_RDS_DOLPHIN_SCENE_REGISTER"
    const val EVENT_SCENE_POLL_STREAK = "EVENT_RDS_DOLPHIN_SCENE_TYPE_POLL_STREAK"

    /**
     * Used by both push-applied and decode-failed reports, which the reason label tells apart; the
     * same holds for the query event below.
     */
    const val EVENT_SCENE_PUSH = "EVENT_RDS_DOLPHIN_SCENE_TYPE_PUSH"

    const val EVENT_SCENE_QUERY = "EVENT_RDS_DOLPHIN_SCENE_TYPE_QUERY"

    const val EVENT_SCENE_UNREGISTER = "EVENT_RDS_DOLPHIN_SCENE_UNREGISTER"
}
