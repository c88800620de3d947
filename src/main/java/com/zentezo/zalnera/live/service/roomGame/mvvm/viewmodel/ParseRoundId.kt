/*
 * Stores the payload's gameRoundId as the view model's session id, or an empty string if it is
 * missing. When the given uid is the logged-in user and isPlaying is true, it then reports a game
 * start with the current game info, that session id and the player count.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import org.json.JSONObject

@Suppress("NOTHING_TO_INLINE")
internal inline fun parseRoundId(dataJson: String?, model: LiveMiniGameViewModel, uid: String) {
    MethodTracer.i(94392)
    runCatching {
        val json = JSONObject(dataJson ?: "")
        val roundId = json.optString("gameRoundId", "")
        // This is set before reporting so that getSessionIdVia below returns this round id.
        model.setSessionIdVia(roundId)

        if (uid == LoginUserInfoUtil.getUserId().toString() && json.optBoolean("isPlaying", false)) {
            model.getGameInfoVia()?.apply {
                // The count is the player status map size at report time. Nothing is reported when
                // game info is null.
                LiveBuriedPointServiceProvider.instance.getRoomGameBuriedPoint().reportGameStart(liveId, name, LivePlayerHelper.getInstance().categoryDesc, model.getSessionIdVia(), model.getPlayerStatusMapVia().size)
            }
        }
    }
    MethodTracer.o(94392)
}
