/*
 * Handles the result of loading a game into a container and reports it through the callback as a
 * success flag plus a message. On failure it picks a user tip and logs the code. On success it
 * stores the call manager on the view model, sets an idle status if none exists, registers the
 * run-status listener and reports success. It then runs the optional game-view lookup and the mic
 * update.
 */
package com.zalnera.minigame.mvvm.viewmodel

import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData

import com.zentezo.seal.callback.ISealCallback
import com.zentezo.seal.manager.SealCallManager
import com.zalnera.base.ext.getString
import com.zalnera.base.utils.AppRunStatusListenerDelegate
import com.zalnera.minigame.R
import com.zalnera.minigame.bean.MiniGameInfo
import com.zalnera.minigame.bean.MiniGameMyStatus
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider

import java.lang.ref.WeakReference

class MiniGameViewModelLoadGameListener internal constructor(
    private val callback: (Boolean, String) -> Unit,
    private val model: MiniGameViewModel,
    private val container: ViewGroup,
    private val info: MiniGameInfo
) : ISealCallback.LoadGameListener {
    override fun onFail(code: Int, errMsg: String) {
        callback(
            false, if (errMsg.contains("code:1001")) {
                R.string.minigame_token_error_tip.getString()
            } else {
                R.string.minigame_load_error_tip.getString()
            }
        )
        MiniGameLogServiceProvider.get().miniGameLog.e("加载游戏失败 code=$code, errMsg=$errMsg")
    }

    override fun onSuccess(sealCallManager: SealCallManager) {
        model.sealCallManager = sealCallManager
        // The idle status is set only when no status has been posted yet, so an existing status is
        // kept; the cast needs the LiveData to be mutable.
        if (model.myStatusLiveData.value == null) {
            (model.myStatusLiveData as MutableLiveData<MiniGameMyStatus>).value = MiniGameMyStatus(
                "SEAL_PLAYER_STATUS_IDLE"
            )
        }
        AppRunStatusListenerDelegate.getInstance()
            .addListener(model.mRunStatusListener)
        callback(true, "")
        // The game view is looked up only when checkNeedReview is true, and it is kept only
        // through a WeakReference.
        if (model.checkNeedReview()) {
            model.findGameView(container)?.let {
                model.textureViewRef = WeakReference(it)
            }
        }
        model.werewolvesMicLiveData.update(info.isWerewolfMicBtnShow)
        MiniGameLogServiceProvider.get().miniGameLog.i("加载游戏成功 gameId=${info.gameId}, gameMaxSeatsNum=${info.gameMaxPlayNum}")
    }
}
