/*
 * Connects the host's manager protocol to the SudGIP SDK. initSDK reports the SDK's init result
 * through sealContext: checkAllInitSuccess("sud") on success, or handleInitSDKFail with code
 * 200001 on failure. loadGame loads the game for the params held by the current sealInfo and puts
 * its view into the container. It then stores the returned ISudFSTAPP in sealInfo.extraData, where
 * destroyGame later finds it to destroy the game. The lazily created notificationManager is both
 * the listener passed to loadMG and the object destroyGame resets.
 */
package com.zentezo.seal.sud.protocol

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.zentezo.seal.SealContext
import com.zentezo.seal.extensions.logE
import com.zentezo.seal.extensions.logI
import com.zentezo.seal.model.InitFailureItem
import com.zentezo.seal.model.SealInnerParams
import com.zentezo.seal.protocol.SealManagerProtocol
import com.zentezo.seal.report.SealRdsUtils
import com.zentezo.seal.sud.notification.SealSudNotificationManager
import com.zentezo.seal.utils.SealErrorException
import tech.renlefen.gip.core.ISudFSTAPP
import tech.renlefen.gip.core.ISudListenerInitSDK
import tech.renlefen.gip.core.SudGIP
import tech.renlefen.gip.core.SudInitSDKParamModel
import tech.renlefen.gip.core.SudLoadMGParamModel

class SealSudManagerProtocolImpl(private val sealContext: SealContext) : SealManagerProtocol {

    /**
     * Created on first use, and the same instance is shared by every loadMG call and by
     * destroyGame's reset.
     */
    private val notificationManager by lazy { SealSudNotificationManager(sealContext) }

    companion object {
        private const val TAG = "SudMGP_Manager"
    }

    override fun initSDK(
        context: Context,
        channelAppID: String?,
        channelAppKey: String?,
        channelAppChannel: String?,
    ) {
        val initSudParams = SudInitSDKParamModel().apply {
            // The application context is passed so the SDK does not keep a reference to an
            // Activity.
            this.context = context.applicationContext
            appId = channelAppID
            appKey = channelAppKey
            isTestEnv = false
            userId = sealContext.userId
        }

        SudGIP.initSDK(initSudParams, object : ISudListenerInitSDK {
            override fun onFailure(
                retCode: Int,
                retMsg: String
            ) {
                // The retCode and retMsg text becomes the exception message, while the reason
                // argument gets a fixed category label.
                val reason = "retCode=$retCode, retMsg=$retMsg"
                sealContext.handleInitSDKFail.invoke(
                    200001,
                    InitFailureItem("sud", reason),
                    SealErrorException(reason, reason = "厂商问题")
                )
            }

            override fun onSuccess() {
                sealContext.checkAllInitSuccess("sud")
                logI(TAG, "initSudSDK Success")
            }
        })
    }

    override fun loadGame(
        activity: Activity,
        gameParams: SealInnerParams,
        container: ViewGroup,
        traceId: String,
        successBlock: () -> Unit
    ) {
        val anyGameParams = gameParams
        val groupId = anyGameParams.groupId
        val mgId = anyGameParams.gameId
        logI(TAG, "loadGame gameParams:$anyGameParams")
        //加载参数

        val sealInfo = sealContext.sealInfo
        // 参数对象已被替换时放弃本次加载
        if (sealInfo?.gameParams !== gameParams) {
            // The check uses identity (!==), so an equal but different params object, or a null
            // sealInfo, also aborts; only a log line is written and no error handler or
            // successBlock runs.
            val sb = StringBuilder()
            sb.append("loadGame-> gameParams发生改变，")
            sb.append("had SealInfo=${sealContext.sealInfo != null}")
            logI(TAG, sb.toString())
            return
        }
        // runCatching is inline, so the return below exits loadGame itself; a null loadMG result
        // therefore skips both onSuccess and onFailure. Any exception thrown in this block is
        // reported as 200002 by onFailure.
        val instance = runCatching {
            //把数据传给传给SudMGP.初始化配置参数
            val cfg = SudGIP.getCfg()
            // These values go into the SDK's shared config before loadMG, so they take effect for
            // this load; the audio flag is stored as the string "true" or "false".
            cfg.setShowLoadingGameBg(anyGameParams.shouldShowLoadingGameBackground)
            cfg.advancedConfigMap["disable_audio_focus"] =
                anyGameParams.disableAudioFocus.toString()
            val sudLoadMGParamModel = SudLoadMGParamModel().apply {
                this.activity = activity
                this.userId = sealContext.userId
                this.roomId = groupId
                this.code = sealContext.sealInfo?.gameToken
                // A null gameId is sent as 0.
                this.mgId = mgId?.toLong() ?: 0
                this.language =
                    anyGameParams.language
            }

            val sudFSTMG = SudGIP.loadMG(sudLoadMGParamModel, notificationManager)

            if (sudFSTMG == null) {
                sealContext.handleLoadGameError.invoke(
                    200002,
                    SealErrorException("iSudFSTAPP为null", reason = "加载问题")
                )
                return
            }

            // The container is emptied before adding the view so only the new game view fills it.
            container.removeAllViewsInLayout()
            container.addView(
                sudFSTMG.gameView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            sudFSTMG
        }
        instance.onSuccess {
            val iSudFSTAPP = it
            // sealInfo is read again here; if it is now null, the view and instance are not stored
            // but successBlock still runs, and destroyGame cannot reach this instance.
            val sealInfo = sealContext.sealInfo
            if (sealInfo != null) {
                anyGameParams.gameView = iSudFSTAPP.gameView
                sealInfo.extraData = iSudFSTAPP
            }
            successBlock.invoke()
        }
        instance.onFailure {
            sealContext.handleLoadGameError.invoke(
                200002,
                SealErrorException(
                    "SUD加载过程中出现异常",
                    it,
                    "加载问题"
                )
            )
        }
    }

    /**
     * Returns true only when extraData holds an ISudFSTAPP and its destroyMG returns true. The
     * success event is reported whenever no exception occurs, even with nothing to destroy;
     * exceptions are logged and reported, not rethrown.
     */
    override fun destroyGame(): Boolean {
        var destroyed = false
        try {
            notificationManager.reset()
            val sealInfo = sealContext.sealInfo
            if (sealInfo != null) {
                destroyed = (sealInfo.extraData as? ISudFSTAPP)?.destroyMG() == true
            }
            SealRdsUtils.report("EVENT_SEAL_DESTROY_GAME_SUCCESS")
        } catch (e: Exception) {
            logE(TAG, e)
            SealRdsUtils.report("EVENT_SEAL_CATCH_BLOCK_ERROR") {
                SealRdsUtils.appendError(this, -1, SealErrorException("SUD销毁失败", e, "异常捕获"))
            }
        }
        return destroyed
    }
}
