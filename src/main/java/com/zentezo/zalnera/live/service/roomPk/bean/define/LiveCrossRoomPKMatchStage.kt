package com.zentezo.zalnera.live.service.roomPk.bean.define

/**
 * The stage of a cross-room PK as its status and end times give it: none, matching, fighting,
 * then the result and punish windows, finished.
 */
enum class LiveCrossRoomPKMatchStage {
    IDLE,
    MATCHING,
    FIGHTING,
    RESULT,
    PUNISH,
    FINISHED
}
