/*
 * Supplies a shared provider through get(), whose three log channels are each created on first
 * access with their own tag.
 */
package com.zalnera.minigame.common.log

import com.zalnera.common.log.BasicLogImpl
import com.zalnera.common.log.IBasicLogContract

class MiniGameLogServiceProvider {

    companion object {
        /**
         * Kotlin lazy is synchronized by default, so concurrent first calls to get() still receive
         * the same instance.
         */
        private val instance by lazy { MiniGameLogServiceProvider() }
        @JvmStatic
        fun get() = instance
    }

    // 小游戏
    val miniGameLog: IBasicLogContract by lazy { BasicLogImpl("tag_mini_game", true) }
    // 小游戏-邀请玩
    val miniGameInvitePlay: IBasicLogContract by lazy { BasicLogImpl("tag_mini_game_invite_play", true) }
    // 狼人杀
    val miniGameWerewolf: IBasicLogContract by lazy { BasicLogImpl("tag_mini_game_werewolf", true) }
}
