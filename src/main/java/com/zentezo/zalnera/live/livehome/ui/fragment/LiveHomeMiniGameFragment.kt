/*
 * Shows the live home page's mini game window and ties it to the visibility of the preview area
 * held in an activity-scoped view model. `showGame` stores the room id, loads the game, and
 * un-hides this fragment once loading finishes. `reset` hides the fragment, releases the mutex
 * held for `sourceType` and clears the game state. `previewVm` is only set in `onAttach`, so
 * `canShowGame` and `shouldPlaySound` answer false before then. Once the stub view is inflated,
 * each visibility change expands or collapses the game and refreshes its sound.
 */
package com.zentezo.zalnera.live.livehome.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.LiveHomeLivePreviewViewModel
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMiniGameInfo
import com.zalnera.minigame.mvvm.contract.IMiniGameInfoProvider
import com.zalnera.minigame.ui.fragment.MiniGameFragment
import com.zalnera.minigame.uitls.MiniGameMutexHelper

/**
 * 直播首页小游戏窗口
 */
class LiveHomeMiniGameFragment : MiniGameFragment(), IMiniGameInfoProvider {

    /**
     * 在直播间的游戏房间号
     */
    private var gameRoomId: Long = 0L

    /**
     * 游戏来源
     */
    override val sourceType: Int = 2

    override val isHost: Boolean = false

    override val isReleaseNotEscape: Boolean = false

    /**
     * 显示小游戏前的准备工作
     */
    override fun onPrepareGame() {
        super.onPrepareGame()
        // Only a hidden fragment is shown again. `runCatching` swallows any exception from the
        // fragment manager, and `commitAllowingStateLoss` lets the commit go through even after
        // state has been saved.
        if (isHidden) {
            parentFragmentManager.runCatching {
                beginTransaction().show(this@LiveHomeMiniGameFragment).commitAllowingStateLoss()
            }
        }
    }

    /**
     * 预览区域可见时才能展开游戏
     */
    override fun canShowGame(): Boolean {
        // The `isInitialized` check avoids reading the lateinit field before `onAttach`. A
        // LiveData with no value yet counts as not visible.
        if (::previewVm.isInitialized) {
            return previewVm.visibleLiveData.value ?: false
        }
        return false
    }

    /**
     * 预览区域可见时才播放游戏声音
     */
    override fun shouldPlaySound(): Boolean {
        if (::previewVm.isInitialized) {
            return previewVm.visibleLiveData.value ?: false
        }
        return false
    }

    private lateinit var previewVm: LiveHomeLivePreviewViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to the activity, so this instance is shared with every other component that asks
        // the same activity for this view model type.
        previewVm = ViewModelProvider(requireActivity()).get(LiveHomeLivePreviewViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment as the `IMiniGameInfoProvider` of the inherited `viewModel`,
        // after `super.onCreate` has run.
        viewModel.setProvider(this)
    }

    /**
     * 展示小游戏
     */
    fun showGame(gameInfo: LiveMiniGameInfo) {
        // Stored before loading starts, so it is set even if the load never calls back.
        gameRoomId = gameInfo.gameRoomId
        loadGame(gameInfo) {
            // 展示游戏窗口
            if (isHidden) {
                parentFragmentManager.runCatching {
                    beginTransaction().show(this@LiveHomeMiniGameFragment).commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * 隐藏游戏
     */
    fun reset() {
        if (!isHidden) {
            parentFragmentManager.runCatching {
                beginTransaction().hide(this@LiveHomeMiniGameFragment).commitAllowingStateLoss()
            }
        }
        // The mutex for `sourceType` is released even when the fragment was already hidden.
        MiniGameMutexHelper.release(sourceType)
        // 重置游戏状态
        resetGameState()
    }

    /**
     * 跟随预览区域的可见状态展开或收起游戏
     */
    override fun onStubInflated(mainView: View) {
        super.onStubInflated(mainView)
        // Bound to `viewLifecycleOwner`, so the observer goes away with the view. Every visibility
        // value, including one already held, runs this block.
        previewVm.visibleLiveData.observe(viewLifecycleOwner) {
            if (it) {
                onGameViewReady()
                viewModel.onGameExpand()
            } else {
                viewModel.onGameCollapse()
            }
            // 游戏展开和隐藏，都需要更新游戏声音。
            updateGameSound()
        }
    }
}
