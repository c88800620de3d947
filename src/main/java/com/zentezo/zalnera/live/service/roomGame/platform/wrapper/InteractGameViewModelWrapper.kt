/*
 * Exposes several live-room game view models through the ILiveInteractGameViewModel and
 * ILiveGameStageViewModel interfaces, looking each one up once at construction with getViewModel
 * and forwarding calls to it. Questions about game state, and writes of game data and keyboard
 * state, go to stageViewModel. Vote and game-end posts go to operationViewModel, with the game
 * type and play-way game id read from stageViewModel at call time. startGame runs
 * interactivePlayViewModel's auth check and, only on success, hands off to startConfirmViewModel.
 * Any lookup may be null; a missing view model makes commands do nothing, booleans give false
 * (canQuiteLive gives true), numbers 0 and nullable values null.
 */
package com.zentezo.zalnera.live.service.roomGame.platform.wrapper

import androidx.lifecycle.viewModelScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGame.bean.LiveInteracterGameData
import com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel.LiveGameOperationViewModel
import com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel.LiveGameStageViewModel
import com.zentezo.zalnera.live.service.roomGame.platform.vm.ILiveGameStageViewModel
import com.zentezo.zalnera.live.service.roomGame.platform.vm.ILiveInteractGameViewModel
import com.zentezo.zalnera.live.service.roomInteractivePlay.mvvm.viewmodel.LiveGameStartConfirmViewModel
import com.zentezo.zalnera.live.service.roomInteractivePlay.mvvm.viewmodel.LiveInteractivePlayViewModel
import com.zalnera.component.define.PageSource
import com.zalnera.component.wrapper.BaseViewModelWrapper
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

class InteractGameViewModelWrapper(livePageSource: PageSource) : BaseViewModelWrapper(livePageSource),
    ILiveInteractGameViewModel, ILiveGameStageViewModel {

    /**
     * Each of these four fields is resolved once when the wrapper is built and cast as nullable,
     * so every forwarding call below guards with ?. instead of failing when a view model is not
     * registered.
     */
    private val operationViewModel: LiveGameOperationViewModel? = getViewModel(LiveGameOperationViewModel::class.java) as LiveGameOperationViewModel?
    private val stageViewModel: LiveGameStageViewModel? = getViewModel(LiveGameStageViewModel::class.java) as LiveGameStageViewModel?
    private val startConfirmViewModel: LiveGameStartConfirmViewModel? = getViewModel(LiveGameStartConfirmViewModel::class.java) as LiveGameStartConfirmViewModel?
    private val interactivePlayViewModel: LiveInteractivePlayViewModel? = getViewModel(LiveInteractivePlayViewModel::class.java) as LiveInteractivePlayViewModel?

    override fun fetchOperatePlay(votedUserId: Long, callBack: ((Int) -> Unit)?) {
        MethodTracer.i(13776)
        // When operationViewModel is missing, callBack is never invoked; when only stageViewModel
        // is missing, the vote is still posted with game type 0 and a null play-way game id.
        operationViewModel?.let { vm ->
            vm.postVote(votedUserId, stageViewModel?.getGameType() ?: 0, stageViewModel?.getPlayWayGameId(), callBack)
        }
        MethodTracer.o(13776)
    }

    override fun postGameEnd(callback: ((Int) -> Unit)?) {
        MethodTracer.i(13777)
        // Same defaults as fetchOperatePlay: no operationViewModel means callback never fires, no
        // stageViewModel means type 0 and null game id.
        operationViewModel?.let { vm ->
            vm.postGameEnd(stageViewModel?.getGameType() ?: 0, stageViewModel?.getPlayWayGameId(), callback)
        }
        MethodTracer.o(13777)
    }

    override fun isGameUndercoverMaster(): Boolean {
        MethodTracer.i(13779)
        // This and the boolean queries that follow report false when stageViewModel is absent, so
        // callers cannot tell "no view model" from a real false answer.
        val result = stageViewModel?.isGameUndercoverMaster() ?: false
        MethodTracer.o(13779)
        return result
    }

    override fun isGameDigitalBomb(): Boolean {
        MethodTracer.i(13780)
        val result = stageViewModel?.isGameDigitalBomb() ?: false
        MethodTracer.o(13780)
        return result
    }

    override fun isPunishUser(userId: Long): Boolean {
        MethodTracer.i(13781)
        val result = stageViewModel?.isPunishUser(userId) ?: false
        MethodTracer.o(13781)
        return result
    }

    override fun isOutGameUserIds(userId: Long): Boolean {
        MethodTracer.i(13782)
        // Forwards to isOutGameUser, whose name differs from the interface method's.
        val result = stageViewModel?.isOutGameUser(userId) ?: false
        MethodTracer.o(13782)
        return result
    }

    override fun isInteractGameJoin(): Boolean {
            MethodTracer.i(13783)
        val result = stageViewModel?.isInteractGameJoin() ?: false
            MethodTracer.o(13783)
            return result
        }

    override fun isInteractGameHost(): Boolean {
            MethodTracer.i(13784)
        val result = stageViewModel?.isInteractGameHost() ?: false
            MethodTracer.o(13784)
            return result
        }

    override fun isMySelfVoting(): Boolean {
            MethodTracer.i(13785)
        val result = stageViewModel?.isMySelfVoting() ?: false
            MethodTracer.o(13785)
            return result
        }

    override fun isVoted(): Boolean {
            MethodTracer.i(13786)
        val result = stageViewModel?.isVoted() ?: false
            MethodTracer.o(13786)
            return result
        }

    override fun isGameDraw(): Boolean {
            MethodTracer.i(13787)
        val result = stageViewModel?.isGameDraw() ?: false
            MethodTracer.o(13787)
            return result
        }

    override fun isSelfObsolete(): Boolean {
            MethodTracer.i(13788)
        val result = stageViewModel?.isSelfObsolete() ?: false
            MethodTracer.o(13788)
            return result
        }

    /**
     * Forwards under the same name and reports false when stageViewModel is absent.
     */
    override fun bombEffectSend(): Boolean {
        MethodTracer.i(13795)
        val result = stageViewModel?.bombEffectSend() ?: false
        MethodTracer.o(13795)
        return result
    }

    override fun isInteractGamePlayingAndToast(): Boolean {
            MethodTracer.i(13789)
        val result = stageViewModel?.isInteractGamePlayingAndToast() ?: false
            MethodTracer.o(13789)
            return result
        }

    override fun getBombEffectUrl(): String? {
            MethodTracer.i(13790)
        val result = stageViewModel?.getBombEffectUrl()
            MethodTracer.o(13790)
            return result
        }

    override fun getGameStage(): Int {
            MethodTracer.i(13791)
        // 0 is returned both when stageViewModel is absent and when the stage itself is 0.
        val result = stageViewModel?.getGameStage() ?: 0
            MethodTracer.o(13791)
            return result
        }

    override fun setGameData(gameData: LiveInteracterGameData) {
        MethodTracer.i(13778)
        stageViewModel?.setGameData(gameData)
        MethodTracer.o(13778)
    }

    override fun canQuiteLive(): Boolean {
        MethodTracer.i(13792)
        // Unlike the other boolean queries, the fallback here is true, so leaving the live room is
        // allowed when no stage view model exists.
        val result = stageViewModel?.canQuiteLive() ?: true
        MethodTracer.o(13792)
        return result
    }

    override fun getGameType(): Int {
            MethodTracer.i(13793)
        val result = stageViewModel?.getGameType() ?: 0
            MethodTracer.o(13793)
            return result
        }

    override fun getPayWayId(): Long {
            MethodTracer.i(13794)
        // getPayWayId and getPlayWayGameId are separate calls: this one falls back to 0L, while
        // getPlayWayGameId below falls back to null.
        val result = stageViewModel?.getPayWayId() ?: 0L
            MethodTracer.o(13794)
            return result
        }

    override fun getIsSoftKeyboardOpen(): Boolean {
        MethodTracer.i(13797)
        val result = stageViewModel?.getIsSoftKeyboardOpen() ?: false
        MethodTracer.o(13797)
        return result
    }

    override fun setIsSoftKeyboardOpen(isSoftKeyboardOpen: Boolean) {
        MethodTracer.i(13798)
        stageViewModel?.setIsSoftKeyboardOpen(isSoftKeyboardOpen)
        MethodTracer.o(13798)
    }

    override fun getPlayWayGameId(): Long? {
            MethodTracer.i(13796)
        val result = stageViewModel?.getPlayWayGameId()
            MethodTracer.o(13796)
            return result
        }

    override fun reset() {
        MethodTracer.i(13799)
        // Forwards to resetGame on the stage view model; nothing on the other view models is
        // reset.
        stageViewModel?.resetGame()
        MethodTracer.o(13799)
    }

    override fun startGame(
        liveId: Long,
        ngId: Long,
        optUserId: Long,
        applyUserId: Long?,
        gameId: Long,
        resultBlock: ((Boolean) -> Unit)?,
    ) {
        MethodTracer.i(13800)
        // The auth check gates the start; if interactivePlayViewModel is missing, the check never
        // runs and resultBlock is never invoked.
        interactivePlayViewModel?.requestGameAuthCheck(liveId, gameId, applyUserId) {
            if (it) {
                // A local copy ensures the flow, its scope and the startGame call below all use
                // the same instance.
                val startGameConfirmViewModel = startConfirmViewModel
                // take(1) delivers only the first emission and then ends collection, e.g.
                // emissions true then false reach resultBlock once, as true; launchIn ties the
                // collector to this view model's viewModelScope, so it is cancelled if that view
                // model is cleared first.
                startGameConfirmViewModel?.startGameFlow
                    ?.take(1)
                    ?.onEach {
                        resultBlock?.invoke(it)
                    }
                    ?.launchIn(startGameConfirmViewModel.viewModelScope)
                // The collector is launched before startGame is issued, so the order of these two
                // statements matters if startGameFlow drops values emitted with no active
                // collector; if startConfirmViewModel is null, resultBlock is never invoked even
                // after a passed check.
                startGameConfirmViewModel?.startGame(liveId, ngId, optUserId, gameId, applyUserId)
            } else {
                // A failed auth check reports false without asking the confirm view model to start
                // anything.
                resultBlock?.invoke(false)
            }
        }
        MethodTracer.o(13800)
    }
}
