package com.zentezo.zalnera.live.service.roomGame.platform.vm

import com.zentezo.zalnera.live.service.roomGame.bean.LiveInteracterGameData

/**
 * The interact game's stage as the room's screens read it: the game data, its stage and type, the
 * user's part in it (joined, host, voting, out, punished), the bomb effect and starting a game.
 */
interface ILiveGameStageViewModel {

    fun setGameData(gameData: LiveInteracterGameData)

    fun getGameStage(): Int

    fun getGameType(): Int

    fun isGameDigitalBomb(): Boolean

    fun isGameUndercoverMaster(): Boolean

    fun isPunishUser(userId: Long): Boolean

    fun isOutGameUserIds(userId: Long): Boolean

    fun isInteractGameJoin(): Boolean

    fun isInteractGameHost(): Boolean

    fun isMySelfVoting(): Boolean

    fun isVoted(): Boolean

    fun isGameDraw(): Boolean

    fun isSelfObsolete(): Boolean

    /**
     * True while an interact game is playing, after telling the user so.
     */
    fun isInteractGamePlayingAndToast(): Boolean

    fun getBombEffectUrl(): String?

    fun bombEffectSend(): Boolean

    fun canQuiteLive(): Boolean

    fun getPayWayId(): Long

    fun getPlayWayGameId(): Long?

    fun getIsSoftKeyboardOpen(): Boolean

    fun setIsSoftKeyboardOpen(isSoftKeyboardOpen: Boolean)

    fun reset()

    /**
     * resultBlock gets whether the game started.
     */
    fun startGame(
        liveId: Long,
        ngId: Long,
        optUserId: Long,
        applyUserId: Long?,
        gameId: Long,
        resultBlock: ((Boolean) -> Unit)?,
    )
}
