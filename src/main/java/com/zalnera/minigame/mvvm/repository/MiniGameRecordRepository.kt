/*
 * Exposes mini-game record calls (achievement, battle list, battle switch read and update) as
 * suspend functions over one lazily created RoomGameServiceClient. Each function builds its
 * request from the arguments and returns the client's result unchanged.
 */
package com.zalnera.minigame.mvvm.repository

import com.dordalio.protocol.interact.request.RequestGetSmallGameAchievement
import com.dordalio.protocol.interact.request.RequestGetSmallGameBattle
import com.dordalio.protocol.interact.request.RequestGetSmallGameBattleSwitch
import com.dordalio.protocol.interact.request.RequestUpdateSmallGameBattleSwitch
import com.dordalio.protocol.interact.service.RoomGameServiceClient
import com.zalnera.idl.getIDLConfig

class MiniGameRecordRepository {

    /**
     * Created on the first call with the IDL config, and every function here shares it.
     */
    private val mServiceClient: RoomGameServiceClient by lazy { RoomGameServiceClient().apply { setConfig(getIDLConfig()) } }

    suspend fun getSmallGameAchievement2(targetUserId: Long) =
        mServiceClient.getSmallGameAchievement(RequestGetSmallGameAchievement(targetUserId))

    /**
     * pageNum is nullable and passed through as is, so a null value reaches the request unchanged.
     */
    suspend fun getSmallGameBattle2(type: Int, targetUserId: Long, pageNum: Int?) =
        mServiceClient.getSmallGameBattle(RequestGetSmallGameBattle(type, targetUserId, pageNum))

    suspend fun getSmallGameBattleSwitch2(targetUserId: Long) =
        mServiceClient.getSmallGameBattleSwitch(RequestGetSmallGameBattleSwitch(targetUserId))

    suspend fun updateSmallGameBattleSwitch2(type: Int, open: Boolean) =
        mServiceClient.updateSmallGameBattleSwitch(RequestUpdateSmallGameBattleSwitch(type, open))

}
