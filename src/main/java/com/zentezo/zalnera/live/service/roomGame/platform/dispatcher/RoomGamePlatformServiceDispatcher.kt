/*
 * Serves interactive room game queries and commands for one page source by handing each call to a
 * lazily created InteractGameViewModelWrapper bound to that page source. Two methods add logic of
 * their own: canQuiteLive returns true at once unless FunModeManager reports isModeSix, and
 * onDestroy also removes this page source's contract from RoomGamePlatformService. Every other
 * method forwards its arguments and result unchanged, so the game state lives in the wrapper.
 * onDestroy never touches the wrapper, so a dispatcher that received no other calls never builds
 * one.
 */
package com.zentezo.zalnera.live.service.roomGame.platform.dispatcher

import com.zentezo.zalnera.live.service.roomGame.bean.LiveInteracterGameData
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformService
import com.zentezo.zalnera.live.service.roomGame.platform.contract.IRoomGamePlatformService
import com.zentezo.zalnera.live.service.roomGame.platform.wrapper.InteractGameViewModelWrapper
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zalnera.component.define.PageSource
import com.zalnera.component.dispatcher.BasePlatformServiceDispatcher

class RoomGamePlatformServiceDispatcher constructor(
    private val pageSource: PageSource
) : BasePlatformServiceDispatcher(pageSource), IRoomGamePlatformService {
    /**
     * Created on the first delegated call with the same pageSource given to the base dispatcher,
     * so the wrapper and this dispatcher are scoped to one page.
     */
    private val mLiveGameViewModel by lazy {
        InteractGameViewModelWrapper(pageSource)
    }

    override fun fetchOperatePlay(votedUserId: Long, callBack: ((Int) -> Unit)?) {
        mLiveGameViewModel.fetchOperatePlay(votedUserId, callBack)
    }

    override fun postGameEnd(callback: ((Int) -> Unit)?) {
        mLiveGameViewModel.postGameEnd(callback)
    }

    override fun setGameData(gameData: LiveInteracterGameData) {
        mLiveGameViewModel.setGameData(gameData)
    }

    override fun getGameStage(): Int {
        return mLiveGameViewModel.getGameStage()
    }

    override fun getGameType(): Int {
        return mLiveGameViewModel.getGameType()
    }

    override fun isGameDigitalBomb(): Boolean {
        return mLiveGameViewModel.isGameDigitalBomb()
    }

    override fun isPunishUser(userId: Long): Boolean {
        return mLiveGameViewModel.isPunishUser(userId)
    }

    override fun isOutGameUserIds(userId: Long): Boolean {
        return mLiveGameViewModel.isOutGameUserIds(userId)
    }

    override fun isInteractGameJoin(): Boolean {
        return mLiveGameViewModel.isInteractGameJoin()
    }

    override fun isInteractGameHost(): Boolean {
        return mLiveGameViewModel.isInteractGameHost()
    }

    override fun isMySelfVoting(): Boolean {
        return mLiveGameViewModel.isMySelfVoting()
    }

    override fun isVoted(): Boolean {
        return mLiveGameViewModel.isVoted()
    }

    override fun isGameDraw(): Boolean {
        return mLiveGameViewModel.isGameDraw()
    }

    override fun isSelfObsolete(): Boolean {
        return mLiveGameViewModel.isSelfObsolete()
    }

    override fun isInteractGamePlayingAndToast(): Boolean {
        return mLiveGameViewModel.isInteractGamePlayingAndToast()
    }

    override fun getBombEffectUrl(): String? {
        return mLiveGameViewModel.getBombEffectUrl()
    }

    override fun canQuiteLive(): Boolean {
        // Outside mode six, leaving is always allowed and the wrapper is not consulted; for
        // example, with isModeSix false this returns true whatever the game state is.
        if (!FunModeManager.getInstance().isModeSix) {
            return true
        }
        return mLiveGameViewModel.canQuiteLive()
    }

    override fun getPayWayId(): Long {
        return mLiveGameViewModel.getPayWayId()
    }

    override fun bombEffectSend(): Boolean {
        return mLiveGameViewModel.bombEffectSend()
    }

    override fun getPlayWayGameId(): Long? {
        return mLiveGameViewModel.getPlayWayGameId()
    }

    override fun getIsSoftKeyboardOpen(): Boolean {
        return mLiveGameViewModel.getIsSoftKeyboardOpen()
    }

    override fun setIsSoftKeyboardOpen(isSoftKeyboardOpen: Boolean) {
        mLiveGameViewModel.setIsSoftKeyboardOpen(isSoftKeyboardOpen)
    }

    /**
     * Reset only reaches the wrapper; this dispatcher keeps no game state of its own besides
     * pageSource.
     */
    override fun reset() {
        mLiveGameViewModel.reset()
    }

    override fun isGameUndercoverMaster(): Boolean {
        return mLiveGameViewModel.isGameUndercoverMaster()
    }

    /**
     * applyUserId and resultBlock may be null; both are forwarded unchanged to the wrapper, which
     * decides how they are used.
     */
    override fun startGame(
        liveId: Long,
        ngId: Long,
        optUserId: Long,
        applyUserId: Long?,
        gameId: Long,
        resultBlock: ((Boolean) -> Unit)?,
    ) {
        mLiveGameViewModel.startGame(liveId, ngId, optUserId, applyUserId, gameId, resultBlock)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base cleanup, so the shared RoomGamePlatformService instance drops its
        // registration for this page source.
        RoomGamePlatformService.instance.removeContract(pageSource)
    }
}
