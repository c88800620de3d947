/*
 * Receives the outcome of loading a mini game and reports it to the caller's callback as a success
 * flag plus error text. A failure only picks a tip string. A success wires the SealCallManager
 * into LiveMiniGameViewModel, seeds the player status, sets the sound, optionally joins and
 * registers the run status listener. For one specific game it also caches a TextureView found in
 * the given view group.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel

import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData

import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMiniGameInfo
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMiniGameMyStatus
import com.zentezo.seal.callback.ISealCallback
import com.zentezo.seal.manager.SealCallManager
import com.zalnera.base.ext.asString
import com.zalnera.base.utils.AppRunStatusListenerDelegate
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.livebusiness.R

import java.lang.ref.WeakReference

/** 加载游戏回调：SDK 就绪后持有 SealCallManager 并启动游戏逻辑。 */
class LoadGameCallback(
    private val callback: (success: Boolean, errorText: String) -> Unit,
    private val model: LiveMiniGameViewModel,
    private val miniGameInfo: LiveMiniGameInfo,
    private val group: ViewGroup
) : ISealCallback.LoadGameListener {
    override fun onFail(code: Int, errMsg: String) {
        // An errMsg containing "code:1001" gets the token error tip; any other failure gets the
        // general load error tip.
        val tip = if (errMsg.contains("code:1001")) {
            R.string.live_game_token_error_tip.asString()
        } else {
            R.string.live_game_load_error_tip.asString()
        }
        callback(false, tip)
        LiveRoomLogServiceProvider.miniGame.e("加载游戏失败 code=$code, errMsg=$errMsg")
    }

    override fun onSuccess(sealCallManager: SealCallManager?) {
        model.setSealCallManager(sealCallManager)
        // The idle status is seeded only when no status exists yet, so an existing value is never
        // overwritten.
        if (model.myStatusLiveData.value == null) {
            (model.myStatusLiveData as MutableLiveData<LiveMiniGameMyStatus>).value =
                LiveMiniGameMyStatus("SEAL_PLAYER_STATUS_IDLE")
        }
        // Game sound is turned off while a voice call is active and on otherwise.
        val voiceCalling = ModuleServiceUtil.VoiceCallService.function.isVoiceCalling(false)
        model.setGameSound(!voiceCalling)
        // joinGame runs here only when focusStart is set on the game info.
        if (miniGameInfo.focusStart) {
            model.joinGame()
        }
        model.sendPermissionState()
        // Registered only on success, so a failed load never adds a background or foreground
        // listener.
        AppRunStatusListenerDelegate.instance.addRunStatusListener(model.runStatusListener)
        callback(true, "")
        // 游戏加载成功后，尝试拿到 TextureView
        model.gameInfo?.let { it ->
            if (it.gameId == 1461228410184400899L) {
                // Only for one specific gameId; the view is held weakly so this reference does not
                // keep it alive.
                model.findTextureView(group)?.let {
                    model.textureRef = WeakReference(it)
                }
            }
        }
        LiveRoomLogServiceProvider.miniGame.i("加载游戏成功 gameId=${miniGameInfo.gameId}, gameMaxSeatsNum=${miniGameInfo.gameMaxPlayNum}, voiceCalling=$voiceCalling")
    }
}
