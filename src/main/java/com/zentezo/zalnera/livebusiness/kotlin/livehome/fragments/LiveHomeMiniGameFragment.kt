/*
 * Hosts a mini game inside the live home preview page and ties its visibility and voice state to a
 * preview view model shared with the activity. onAttach fetches that view model, onCreate
 * registers this fragment as source and info provider, and onInflated forwards visibility and
 * voice changes to the game. show starts a game and unhides the fragment; hide hides it, releases
 * the mutex for this source type and stops the game. When audio focus is about to be lost, the
 * game is resumed at once, or after the next successful volume set if it is busy.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zentezo.zalnera.live.livehome.mvvm.LiveHomeLivePreviewViewModel
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMiniGameInfo
import com.zalnera.common.events.LiveHomeLivePreviewResumeOrPauseEvent
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider
import com.zalnera.minigame.event.MiniGameAudioFocusWillLossEvent
import com.zalnera.minigame.mvvm.contract.IMiniGameInfoProvider
import com.zalnera.minigame.ui.fragment.MiniGameFragment
import com.zalnera.minigame.uitls.LiveMiniGameMutexHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveHomeMiniGameFragment : MiniGameFragment(), IMiniGameInfoProvider {
    private var gameRoomId: Long = 0
    private lateinit var previewVm: LiveHomeLivePreviewViewModel
    /**
     * Set when focus loss arrives while the game is busy; cleared once onSetGameVolume resumes the
     * game, or by stopGame.
     */
    private var needResumeGame = false

    /**
     * Audio focus events carrying another source type are ignored, and hide releases the mutex
     * under this value.
     */
    override val sourceType: Int = 2

    /**
     * fragment的生命周期中的根View是否可见
     */
    override val fragmentVisible: Boolean
        get() = if (::previewVm.isInitialized)
            /**
             * A LiveData with no value posted yet counts as not visible.
             */
            previewVm.visibleLiveData.value ?: false
        else
            false

    override val isReleaseNotEscape: Boolean
        get() = false

    /**
     * 页面可见的同时直播流是否打开着
     */
    override val availableInteract: Boolean
        get() = if (::previewVm.isInitialized) {
            // Both values must be exactly true; null in either gives false.
            previewVm.visibleLiveData.value == true && previewVm.voiceOpenLiveData.value == true
        } else false

    override val isHost: Boolean
        get() = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to the activity, so this fragment reads the same instance as the rest of the
        // preview page; the getters check isInitialized because they may be read before attach.
        previewVm = ViewModelProvider(requireActivity()).get(LiveHomeLivePreviewViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(mMiniGameViewModel) {
            sourceType = this@LiveHomeMiniGameFragment.sourceType
            midProvider = this@LiveHomeMiniGameFragment
        }
    }

    override fun onInflated(mainView: View) {
        super.onInflated(mainView)
        previewVm.visibleLiveData.observe(viewLifecycleOwner, Observer {
            if (it) responseOnFragmentShow()
        })
        previewVm.voiceOpenLiveData.observe(viewLifecycleOwner, Observer {
            mMiniGameViewModel.setVoiceOpen(it)
        })
    }

    override fun onSetGameVolume(success: Boolean) {
        super.onSetGameVolume(success)
        if (success) {
            // Re-applies the current voice state after a successful volume change, treating null
            // as closed.
            mMiniGameViewModel.setVoiceOpen(previewVm.voiceOpenLiveData.value ?: false)
            if (needResumeGame) {
                mMiniGameViewModel.resumeGame()
                needResumeGame = false
            }
        }
    }

    override fun onGameViewReady() {
        super.onGameViewReady()
        if (isHidden) {
            // runCatching swallows any exception from the transaction, such as
            // parentFragmentManager throwing when detached; commitAllowingStateLoss lets the show
            // commit after state is saved.
            parentFragmentManager.runCatching {
                beginTransaction().show(this@LiveHomeMiniGameFragment).commitAllowingStateLoss()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveReviewResumeOrPause(event: LiveHomeLivePreviewResumeOrPauseEvent) {
        if (!event.isResume) {
            mMiniGameViewModel.setVoiceOpen(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMiniGameAudioFocusWillLossEvent(event: MiniGameAudioFocusWillLossEvent) {
        MiniGameLogServiceProvider.instance.logService.i("游戏焦点即将被直播流抢占了，sourceType=${event.sourceType}")
        // Reacts only for a ready game of this source type while the page is visible with voice
        // open.
        if (!isGameReady() || event.sourceType != sourceType || !availableInteract) return
        if (gameInfo?.channel != "sud") return

        if (isGameBusy()) {
            // 推迟到音量设置完成后再恢复游戏
            needResumeGame = true
        } else {
            MiniGameLogServiceProvider.instance.logService.i("尝试抢回焦点，sourceType=${event.sourceType}")
            mMiniGameViewModel.setVoiceOpen(previewVm.voiceOpenLiveData.value ?: false)
            mMiniGameViewModel.resumeGame()
        }
    }

    override fun stopGame() {
        super.stopGame()
        needResumeGame = false
    }

    /**
     * 隐藏游戏页面
     */
    fun hide() {
        if (!isHidden) {
            parentFragmentManager.runCatching {
                beginTransaction().hide(this@LiveHomeMiniGameFragment).commitAllowingStateLoss()
            }
        }
        // Runs even when the fragment is already hidden, so the mutex is released on every call.
        LiveMiniGameMutexHelper.release(sourceType)
        stopGame()
    }

    fun show(gameInfo: LiveMiniGameInfo) {
        gameRoomId = gameInfo.gameRoomId

        startGame(gameInfo) {
            if (isHidden) {
                parentFragmentManager.runCatching {
                    beginTransaction().show(this@LiveHomeMiniGameFragment).commitAllowingStateLoss()
                }
            }
        }
    }
}
