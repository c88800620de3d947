/*
 * Defines how the live room queries and tears down its mini game, and how to get one. obtain looks
 * up the mini game fragment by its view id and returns the LiveMiniGameViewModel scoped to that
 * fragment, so callers share one instance; without the fragment it returns a shared no-op object,
 * so callers never get null.
 */
package com.zentezo.zalnera.live.service.roomGame.platform.vm

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel.LiveMiniGameViewModel
import com.zalnera.base.ext.findFragmentById
import com.dorvinia.cylavik.livebusiness.R
import kotlin.jvm.JvmStatic

// 直播间小游戏 ViewModel 接口
interface ILiveMiniGameViewModel {

    /**
     * 游戏 id
     */
    fun getGameId(): String

    /**
     * 游戏举报 Url
     */
    fun getGameReportUrl(): String

    /**
     * 是否已参与游戏
     */
    fun isJoinedGame(): Boolean

    /**
     * 销毁当前游戏
     *
     * @param onlyRelease 是否仅释放
     */
    fun destroyGame(onlyRelease: Boolean = false)

    companion object {
        /**
         * 默认空 ViewModel 实现
         */
        private val EMPTY by lazy {
            // Returns an empty id and URL, reports not joined, and ignores destroy, so callers
            // need no null or existence checks.
            object : ILiveMiniGameViewModel {
                override fun getGameId(): String = ""                   //游戏 id

                override fun getGameReportUrl(): String = ""            //游戏举报 Url

                override fun isJoinedGame(): Boolean = false            //是否已参与游戏

                override fun destroyGame(onlyRelease: Boolean) {}       //销毁当前游戏
            }
        }

        /**
         * 获取一个小游戏 ViewModel 对象，找不到小游戏 Fragment 时返回空实现
         */
        @JvmStatic
        fun obtain(context: Context): ILiveMiniGameViewModel {
            return context.findFragmentById<Fragment>(R.id.live_viewstub_mini_game)
                ?.let { ViewModelProvider(it).get(LiveMiniGameViewModel::class.java) } ?: EMPTY
        }
    }

}
