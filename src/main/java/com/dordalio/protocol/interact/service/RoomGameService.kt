/*
 * Declares the calls for running in-room small games: game and room operations, closing, assist,
 * auth check, configuration and seal token lookups, battle time-limit settings, achievements,
 * decoration sync, and match card, prepare and match requests. Each of the eighteen operations has
 * a callback form, which takes a MethodCallback for the ITResponse and returns a Future, and a
 * suspend form that returns the ITResponse directly. Request and response types match by name,
 * except that closeSmallGame uses RequestCloseGame/ResponseCloseGame and roomAcceptUserInvite uses
 * RequestRoomAcceptUser/ResponseRoomAcceptUser. The battle switch is read through
 * getSmallGameBattleSwitch and written through updateSmallGameBattleSwitch, whose response carries
 * no fields.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.interact.request.RequestAssist
import com.dordalio.protocol.interact.request.RequestCloseGame
import com.dordalio.protocol.interact.request.RequestGetMatchSmallGameCard
import com.dordalio.protocol.interact.request.RequestGetMatchSmallGameCardV2
import com.dordalio.protocol.interact.request.RequestGetPalaceIntrigueConfig
import com.dordalio.protocol.interact.request.RequestGetRoomPlayWayList
import com.dordalio.protocol.interact.request.RequestGetSealToken
import com.dordalio.protocol.interact.request.RequestGetSmallGameAchievement
import com.dordalio.protocol.interact.request.RequestGetSmallGameBattle
import com.dordalio.protocol.interact.request.RequestGetSmallGameBattleSwitch
import com.dordalio.protocol.interact.request.RequestGetSmallGameDecorate
import com.dordalio.protocol.interact.request.RequestMatchSmallGame
import com.dordalio.protocol.interact.request.RequestPrepareSmallGame
import com.dordalio.protocol.interact.request.RequestRoomAcceptUser
import com.dordalio.protocol.interact.request.RequestRoomGameOperation
import com.dordalio.protocol.interact.request.RequestSmallGameAuthCheck
import com.dordalio.protocol.interact.request.RequestSmallGameOperation
import com.dordalio.protocol.interact.request.RequestUpdateSmallGameBattleSwitch
import com.dordalio.protocol.interact.response.ResponseAssist
import com.dordalio.protocol.interact.response.ResponseCloseGame
import com.dordalio.protocol.interact.response.ResponseGetMatchSmallGameCard
import com.dordalio.protocol.interact.response.ResponseGetMatchSmallGameCardV2
import com.dordalio.protocol.interact.response.ResponseGetPalaceIntrigueConfig
import com.dordalio.protocol.interact.response.ResponseGetRoomPlayWayList
import com.dordalio.protocol.interact.response.ResponseGetSealToken
import com.dordalio.protocol.interact.response.ResponseGetSmallGameAchievement
import com.dordalio.protocol.interact.response.ResponseGetSmallGameBattle
import com.dordalio.protocol.interact.response.ResponseGetSmallGameBattleSwitch
import com.dordalio.protocol.interact.response.ResponseGetSmallGameDecorate
import com.dordalio.protocol.interact.response.ResponseMatchSmallGame
import com.dordalio.protocol.interact.response.ResponsePrepareSmallGame
import com.dordalio.protocol.interact.response.ResponseRoomAcceptUser
import com.dordalio.protocol.interact.response.ResponseRoomGameOperation
import com.dordalio.protocol.interact.response.ResponseSmallGameAuthCheck
import com.dordalio.protocol.interact.response.ResponseSmallGameOperation
import com.dordalio.protocol.interact.response.ResponseUpdateSmallGameBattleSwitch

/**
 * None of the thirty-six methods has a default body, so an implementation must provide both forms
 * of every call. The two forms share a name and differ only in the trailing callback parameter,
 * which is how overload resolution picks between them. getMatchSmallGameCard and
 * getMatchSmallGameCardV2 each have their own request and response types, so changing one leaves
 * the other's signatures untouched. smallGameOperation answers with ResponseSmallGameOperation,
 * whose only field is a nullable Prompt, so callers must handle a missing result.
 */
interface RoomGameService {
    /**
     * 房间小游戏游戏操作
     */
    fun smallGameOperation(request: RequestSmallGameOperation, callback: MethodCallback<ITResponse<ResponseSmallGameOperation>>): Future

    /**
     * 房间小游戏游戏操作
     */
	suspend fun smallGameOperation(request: RequestSmallGameOperation): ITResponse<ResponseSmallGameOperation>

    /**
     * 房间游戏操作
     */
    fun roomGameOperation(request: RequestRoomGameOperation, callback: MethodCallback<ITResponse<ResponseRoomGameOperation>>): Future

    /**
     * 房间游戏操作
     */
	suspend fun roomGameOperation(request: RequestRoomGameOperation): ITResponse<ResponseRoomGameOperation>

    /**
     * 关闭游戏
     */
    fun closeSmallGame(request: RequestCloseGame, callback: MethodCallback<ITResponse<ResponseCloseGame>>): Future

    /**
     * 关闭游戏
     */
	suspend fun closeSmallGame(request: RequestCloseGame): ITResponse<ResponseCloseGame>

    /**
     * 小游戏协助
     */
    fun assist(request: RequestAssist, callback: MethodCallback<ITResponse<ResponseAssist>>): Future

    /**
     * 小游戏协助
     */
	suspend fun assist(request: RequestAssist): ITResponse<ResponseAssist>

    /**
     * 房间授权认证
     */
    fun smallGameAuthCheck(request: RequestSmallGameAuthCheck, callback: MethodCallback<ITResponse<ResponseSmallGameAuthCheck>>): Future

    /**
     * 房间授权认证
     */
	suspend fun smallGameAuthCheck(request: RequestSmallGameAuthCheck): ITResponse<ResponseSmallGameAuthCheck>

    /**
     * 获取房间玩法列表
     */
    fun getRoomPlayWayList(request: RequestGetRoomPlayWayList, callback: MethodCallback<ITResponse<ResponseGetRoomPlayWayList>>): Future

    /**
     * 获取房间玩法列表
     */
	suspend fun getRoomPlayWayList(request: RequestGetRoomPlayWayList): ITResponse<ResponseGetRoomPlayWayList>

    /**
     * 获取PalaceIntrigue配置
     */
    fun getPalaceIntrigueConfig(request: RequestGetPalaceIntrigueConfig, callback: MethodCallback<ITResponse<ResponseGetPalaceIntrigueConfig>>): Future

    /**
     * 获取PalaceIntrigue配置
     */
	suspend fun getPalaceIntrigueConfig(request: RequestGetPalaceIntrigueConfig): ITResponse<ResponseGetPalaceIntrigueConfig>

    /**
     * 房间操作（创建游戏/接受邀请）
     */
    fun roomAcceptUserInvite(request: RequestRoomAcceptUser, callback: MethodCallback<ITResponse<ResponseRoomAcceptUser>>): Future

    /**
     * 房间操作（创建游戏/接受邀请）
     */
	suspend fun roomAcceptUserInvite(request: RequestRoomAcceptUser): ITResponse<ResponseRoomAcceptUser>

    /**
     * 获取存章令牌
     */
    fun getSealToken(request: RequestGetSealToken, callback: MethodCallback<ITResponse<ResponseGetSealToken>>): Future

    /**
     * 获取存章令牌
     */
	suspend fun getSealToken(request: RequestGetSealToken): ITResponse<ResponseGetSealToken>

    /**
     * 获取游戏时间限制配置
     */
    fun getSmallGameBattle(request: RequestGetSmallGameBattle, callback: MethodCallback<ITResponse<ResponseGetSmallGameBattle>>): Future

    /**
     * 获取游戏时间限制配置
     */
	suspend fun getSmallGameBattle(request: RequestGetSmallGameBattle): ITResponse<ResponseGetSmallGameBattle>

    /**
     * 更新游戏时间开关
     */
    fun updateSmallGameBattleSwitch(request: RequestUpdateSmallGameBattleSwitch, callback: MethodCallback<ITResponse<ResponseUpdateSmallGameBattleSwitch>>): Future

    /**
     * 更新游戏时间开关
     */
	suspend fun updateSmallGameBattleSwitch(request: RequestUpdateSmallGameBattleSwitch): ITResponse<ResponseUpdateSmallGameBattleSwitch>

    /**
     * 获取游戏时间限制开关
     */
    fun getSmallGameBattleSwitch(request: RequestGetSmallGameBattleSwitch, callback: MethodCallback<ITResponse<ResponseGetSmallGameBattleSwitch>>): Future

    /**
     * 获取游戏时间限制开关
     */
	suspend fun getSmallGameBattleSwitch(request: RequestGetSmallGameBattleSwitch): ITResponse<ResponseGetSmallGameBattleSwitch>

    /**
     * 获取小游戏成就
     */
    fun getSmallGameAchievement(request: RequestGetSmallGameAchievement, callback: MethodCallback<ITResponse<ResponseGetSmallGameAchievement>>): Future

    /**
     * 获取小游戏成就
     */
	suspend fun getSmallGameAchievement(request: RequestGetSmallGameAchievement): ITResponse<ResponseGetSmallGameAchievement>

    /**
     * 小游戏装扮同步
     */
    fun getSmallGameDecorate(request: RequestGetSmallGameDecorate, callback: MethodCallback<ITResponse<ResponseGetSmallGameDecorate>>): Future

    /**
     * 小游戏装扮同步
     */
	suspend fun getSmallGameDecorate(request: RequestGetSmallGameDecorate): ITResponse<ResponseGetSmallGameDecorate>

    /**
     * 获取匹配类小游戏卡片
     */
    fun getMatchSmallGameCard(request: RequestGetMatchSmallGameCard, callback: MethodCallback<ITResponse<ResponseGetMatchSmallGameCard>>): Future

    /**
     * 获取匹配类小游戏卡片
     */
	suspend fun getMatchSmallGameCard(request: RequestGetMatchSmallGameCard): ITResponse<ResponseGetMatchSmallGameCard>

    /**
     * 准备小游戏
     */
    fun prepareSmallGame(request: RequestPrepareSmallGame, callback: MethodCallback<ITResponse<ResponsePrepareSmallGame>>): Future

    /**
     * 准备小游戏
     */
	suspend fun prepareSmallGame(request: RequestPrepareSmallGame): ITResponse<ResponsePrepareSmallGame>

    /**
     * 匹配小游戏
     */
    fun matchSmallGame(request: RequestMatchSmallGame, callback: MethodCallback<ITResponse<ResponseMatchSmallGame>>): Future

    /**
     * 匹配小游戏
     */
	suspend fun matchSmallGame(request: RequestMatchSmallGame): ITResponse<ResponseMatchSmallGame>

    /**
     * 获取匹配类小游戏(即时匹配)卡片
     */
    fun getMatchSmallGameCardV2(request: RequestGetMatchSmallGameCardV2, callback: MethodCallback<ITResponse<ResponseGetMatchSmallGameCardV2>>): Future

    /**
     * 获取匹配类小游戏(即时匹配)卡片
     */
	suspend fun getMatchSmallGameCardV2(request: RequestGetMatchSmallGameCardV2): ITResponse<ResponseGetMatchSmallGameCardV2>
}
