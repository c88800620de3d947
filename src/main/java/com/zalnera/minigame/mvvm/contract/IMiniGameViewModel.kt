/*
 * Defines what callers can ask of a mini game's view model and supplies a lookup that resolves it
 * from a fragment inside a container. get finds the inner fragment by id and fetches its
 * MiniGameViewModel through ViewModelProvider. If no fragment is found, get falls back to a shared
 * do-nothing implementation, so callers need no null checks.
 */
package com.zalnera.minigame.mvvm.contract

import android.content.Context
import androidx.annotation.IdRes
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.findInnerFragmentById
import com.zalnera.minigame.mvvm.viewmodel.MiniGameViewModel

/**
 * 小游戏 ViewModel 接口
 */
interface IMiniGameViewModel {
    /**
     * 游戏ID
     */
    fun getGameId(): Long

    /**
     * 游戏状态
     */
    fun getGameStatus(): String

    /**
     * 我的状态
     */
    fun getMyStatus(): String

    /**
     * 是否已加入游戏
     */
    fun isJoinedGame(): Boolean

    /**
     * 是否为狼人杀游戏
     */
    fun isWerewolfGame(): Boolean

    fun getGameReportUrl(): String

    /**
     * 销毁游戏
     */
    fun destroyGame(onlyRelease: Boolean = false)

    companion object {
        /**
         * 空实现 ViewModel，用于在找不到对应ViewModel时返回，避免NPE
         */
        private val EMPTY by lazy {
            object : IMiniGameViewModel {
                override fun getGameId(): Long = 0
                override fun getGameStatus(): String = "SEAL_GAME_STATUS_IDLE"
                override fun getMyStatus(): String = "SEAL_PLAYER_STATUS_IDLE"
                override fun isJoinedGame(): Boolean = false
                override fun isWerewolfGame(): Boolean = false
                override fun getGameReportUrl(): String = ""
                override fun destroyGame(onlyRelease: Boolean) {}
            }
        }

        /**
         * 根据容器 ID 获取内嵌 Fragment 的 ViewModel，找不到时返回空实现
         */
        @JvmStatic
        fun get(context: Context, @IdRes fragmentId: Int): IMiniGameViewModel {
            MethodTracer.i(43483)
            val fragment = context.findInnerFragmentById(fragmentId)
            val viewModel: IMiniGameViewModel? = fragment?.let {
                // The provider is scoped to the fragment, so repeated calls for the same fragment
                // get the same instance. The instance is created on the first request.
                ViewModelProvider(it).get(MiniGameViewModel::class.java)
            }
            val result = viewModel ?: EMPTY
            MethodTracer.o(43483)
            return result
        }
    }
}
