/*
 * Lets LiveBindPhonePopupTask check which room is in front and dispatch its action.
 */
package com.zentezo.zalnera.live.service.common.popuptask

interface LiveBindPhonePopupEnvironment {
    fun isExpectedLiveRoomForeground(expectedLiveId: Long): Boolean
    fun dispatch(action: String)
}
