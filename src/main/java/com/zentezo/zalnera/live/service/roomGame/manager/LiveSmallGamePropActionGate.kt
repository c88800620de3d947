/*
 * Queues a small-game prop action popup at most once per user and game id. tryEnqueue builds a
 * key, checks it in shouldShow and, if allowed, adds a popup task. The key is stored as true only
 * when the popup's show listener runs, so a task that is queued but never shown can be queued
 * again. The return value tells whether a task was queued.
 */
package com.zentezo.zalnera.live.service.roomGame.manager

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.popuptask.LiveSmallGamePropPopupTask
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zalnera.base.datastore.mmkv.MmkvUtils
import com.zalnera.base.dialogmanager.PopupTaskManager
import com.zalnera.base.utils.LoginUserInfoUtil

object LiveSmallGamePropActionGate {

    fun tryEnqueue(
        action: String?,
        gameId: Long?,
        isValidProvider: () -> Boolean
    ): Boolean {
        MethodTracer.i(13366)
        val userId = LoginUserInfoUtil.getUserId()
        val shownKey = buildShownKey(userId, gameId)
        // Rejected when action is null or blank, the user id is 0 or below, or the key is already
        // true.
        if (!shouldShow(action, userId, shownKey)) {
            MethodTracer.o(13366)
            return false
        }

        PopupTaskManager.addPopupTask(
            LiveSmallGamePropPopupTask(
                liveId = LivePlayerHelper.getInstance().liveId,
                action = action.orEmpty(),
                isValidProvider = isValidProvider,
                onShowListener = {
                    MethodTracer.i(13364)
                    MmkvUtils.putBoolean(shownKey, true)
                    MethodTracer.o(13364)
                }
            )
        )

        MethodTracer.o(13366)
        return true
    }

    private fun shouldShow(
        action: String?,
        userId: Long,
        shownKey: String
    ): Boolean {
        MethodTracer.i(13367)
        val result = !action.isNullOrBlank() &&
            userId > 0L &&
            !MmkvUtils.getBooleanValue(shownKey, false)
        MethodTracer.o(13367)
        return result
    }

    private fun buildShownKey(userId: Long, gameId: Long?): String {
        MethodTracer.i(13368)
        // A null gameId becomes the text "null", so user 42 with no game gives
        // live_small_game_prop_action_shown_42_null and every null-game call shares that key.
        val result = "live_small_game_prop_action_shown_${userId}_$gameId"
        MethodTracer.o(13368)
        return result
    }
}
