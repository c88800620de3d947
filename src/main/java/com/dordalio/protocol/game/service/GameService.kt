/*
 * Declares the remote game operations a client can call, eleven in all, from exiting a room and
 * listing games to preparing, starting, switching and polling a game. Each operation comes in two
 * forms that take the same request type: one takes a MethodCallback and returns a Future right
 * away, and the other is a suspend function that returns the ITResponse to the calling coroutine.
 * Every result is a response struct wrapped in ITResponse, so callers read the outcome from that
 * wrapper rather than from a bare return value.
 */
package com.dordalio.protocol.game.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.game.request.RequestExitGameRoom
import com.dordalio.protocol.game.request.RequestGameByGameId
import com.dordalio.protocol.game.request.RequestGameList
import com.dordalio.protocol.game.request.RequestGameOperatePriority
import com.dordalio.protocol.game.request.RequestGamePrepare
import com.dordalio.protocol.game.request.RequestGamePriorityStatus
import com.dordalio.protocol.game.request.RequestGameRoomInfo
import com.dordalio.protocol.game.request.RequestPlayerCardList
import com.dordalio.protocol.game.request.RequestPollingGameDetailInfo
import com.dordalio.protocol.game.request.RequestStartGame
import com.dordalio.protocol.game.request.RequestSwitchGame
import com.dordalio.protocol.game.response.ResponseExitGameRoom
import com.dordalio.protocol.game.response.ResponseGameByGameId
import com.dordalio.protocol.game.response.ResponseGameList
import com.dordalio.protocol.game.response.ResponseGameOperatePriority
import com.dordalio.protocol.game.response.ResponseGamePrepare
import com.dordalio.protocol.game.response.ResponseGamePriorityStatus
import com.dordalio.protocol.game.response.ResponseGameRoomInfo
import com.dordalio.protocol.game.response.ResponsePlayerCardList
import com.dordalio.protocol.game.response.ResponsePollingGameDetailInfo
import com.dordalio.protocol.game.response.ResponseStartGame
import com.dordalio.protocol.game.response.ResponseSwitchGame

/**
 * Implementations must supply both forms of every operation, since no method here has a default
 * body.
 */
interface GameService {
  /**
   * In the callback form the result arrives through the callback as
   * ITResponse<ResponseExitGameRoom>, not as the return value.
   */
  fun exitGameRoom(request: RequestExitGameRoom, callback: MethodCallback<ITResponse<ResponseExitGameRoom>>): Future

  /**
   * This is the coroutine form of the same call, so it can only be invoked from a coroutine or
   * another suspend function.
   */
  suspend fun exitGameRoom(request: RequestExitGameRoom): ITResponse<ResponseExitGameRoom>

  fun gameByGameId(request: RequestGameByGameId, callback: MethodCallback<ITResponse<ResponseGameByGameId>>): Future

  suspend fun gameByGameId(request: RequestGameByGameId): ITResponse<ResponseGameByGameId>

  fun gameList(request: RequestGameList, callback: MethodCallback<ITResponse<ResponseGameList>>): Future

  suspend fun gameList(request: RequestGameList): ITResponse<ResponseGameList>

  fun gamePrepare(request: RequestGamePrepare, callback: MethodCallback<ITResponse<ResponseGamePrepare>>): Future

  suspend fun gamePrepare(request: RequestGamePrepare): ITResponse<ResponseGamePrepare>

  fun getGameOperatePriority(request: RequestGameOperatePriority, callback: MethodCallback<ITResponse<ResponseGameOperatePriority>>): Future

  suspend fun getGameOperatePriority(request: RequestGameOperatePriority): ITResponse<ResponseGameOperatePriority>

  fun getGamePriorityStatus(request: RequestGamePriorityStatus, callback: MethodCallback<ITResponse<ResponseGamePriorityStatus>>): Future

  suspend fun getGamePriorityStatus(request: RequestGamePriorityStatus): ITResponse<ResponseGamePriorityStatus>

  fun getGameRoomInfo(request: RequestGameRoomInfo, callback: MethodCallback<ITResponse<ResponseGameRoomInfo>>): Future

  suspend fun getGameRoomInfo(request: RequestGameRoomInfo): ITResponse<ResponseGameRoomInfo>

  fun playerCardList(request: RequestPlayerCardList, callback: MethodCallback<ITResponse<ResponsePlayerCardList>>): Future

  suspend fun playerCardList(request: RequestPlayerCardList): ITResponse<ResponsePlayerCardList>

  /**
   * The polled response types its prompt, rcode and gameDetailInfo as nullable, so a reply may
   * lack game details and callers must check them before use.
   */
  fun pollingGameDetailInfo(request: RequestPollingGameDetailInfo, callback: MethodCallback<ITResponse<ResponsePollingGameDetailInfo>>): Future

  suspend fun pollingGameDetailInfo(request: RequestPollingGameDetailInfo): ITResponse<ResponsePollingGameDetailInfo>

  /**
   * ResponseStartGame holds only prompt and rcode, so a start call reports its outcome without
   * returning any game data.
   */
  fun startGame(request: RequestStartGame, callback: MethodCallback<ITResponse<ResponseStartGame>>): Future

  suspend fun startGame(request: RequestStartGame): ITResponse<ResponseStartGame>

  /**
   * Like startGame, the switch reply carries just prompt and rcode.
   */
  fun switchGame(request: RequestSwitchGame, callback: MethodCallback<ITResponse<ResponseSwitchGame>>): Future

  suspend fun switchGame(request: RequestSwitchGame): ITResponse<ResponseSwitchGame>
}
