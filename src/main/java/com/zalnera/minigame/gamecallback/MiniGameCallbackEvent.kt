package com.zalnera.minigame.gamecallback

import android.graphics.Rect
import android.graphics.RectF

/**
 * A game callback after a parser of [MiniGameCallbackBridge] has read it: one subclass per kind of
 * change the view model reacts to. [NONE] means the callback produced nothing and is not sent on.
 */
sealed class MiniGameCallbackEvent {
    /** elapsedRealtime at which the bridge queued the callback this event came from. */
    var timestamp: Long = 0L

    object NONE : MiniGameCallbackEvent()

    /** The game asks for its UI config to be fetched again. */
    object UIConfigChanged : MiniGameCallbackEvent()

    /** One round of the game is over. */
    object RoundsOver : MiniGameCallbackEvent()

    /** A SooFun game is ready. */
    object GameReady : MiniGameCallbackEvent()

    /** A SooFun game closed its settle panel. */
    object SooFunSettleDismiss : MiniGameCallbackEvent()

    /** A player's avatar sits at [position] (game view coordinates). */
    data class IconPositionChanged(val uid: String, val position: RectF) : MiniGameCallbackEvent()

    /** Player [uid]'s turn began ([turn] true) or ended. */
    data class GameTurnChanged(val uid: String, val turn: Boolean) : MiniGameCallbackEvent()

    /** The game's largest player count changed. */
    data class GameMaxPlayerChanged(val maxPlayer: Int) : MiniGameCallbackEvent()

    /** A new game round id. */
    data class RoundIdChanged(val roundId: String) : MiniGameCallbackEvent()

    /** The game's own alert was shown ([visible] true) or hidden. */
    data class AlertChanged(val visible: Boolean) : MiniGameCallbackEvent()

    /** Werewolf: the current user's role and the roles of all players (a JSON array). */
    data class WerewolfRoleChanged(val roleId: Int, val playersRoleId: String) : MiniGameCallbackEvent()

    /** Werewolf: the microphone state the game reports for the day or night phase. */
    data class WerewolfDayNightChanged(val day: Int) : MiniGameCallbackEvent()

    /** Werewolf: where the give-up or done button sits. */
    data class WerewolfMicButtonPositionChanged(
        val type: WerewolfMicButtonPositionType,
        val position: Rect
    ) : MiniGameCallbackEvent()

    /** Player [uid] joined ([playerIn] true) or left the game. */
    data class PlayerInChanged(val uid: String, val playerIn: Boolean) : MiniGameCallbackEvent()
}
