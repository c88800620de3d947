/*
 * Handles the channel UID response for reporting. On code 0 with a non-empty user channel list, it
 * posts the list as JSON through MiniGameRdsUtil, together with gameId and the game's recordId.
 * Errors are ignored.
 */
package com.zentezo.zalnera.live.service.roomGame.manager

import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.liveroom.response.ResponseGetUserChannelId
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.minigame.bean.MiniGameInfo
import com.zalnera.minigame.common.rds.MiniGameRdsUtil

class WolfChannelListReporter : MethodCallback<ITResponse<ResponseGetUserChannelId>> {

    /**
     * Must be assigned before a reportable success arrives, since reading an unset lateinit
     * throws.
     */
    lateinit var gameInfo: MiniGameInfo
    /**
     * Defaults to 0 and is reported as is if never set.
     */
    var gameId: Long = 0

    override fun onSuccess(result: ITResponse<ResponseGetUserChannelId>) {
        if (result?.code == 0) {
            result.data?.let {
                val list = it.userChanneList
                if (list?.isNotEmpty() == true) {
                    MiniGameRdsUtil.postWolfChannelIdEvent(
                        gameId,
                        gameInfo.recordId,
                        LtGsonUtil.toJson3(list)
                    )
                }
            }
        }
    }

    override fun onError(result: Exception) {

    }
}
