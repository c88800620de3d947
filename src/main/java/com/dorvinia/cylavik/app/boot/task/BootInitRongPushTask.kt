/*
 * Initializes the RongCloud IM client at boot. It first resolves the app key from
 * ThirdPartyConfigManager, or falls back to a built-in key chosen by environment. It then
 * initializes the social message service and registers its custom message types and its receive
 * and recall listeners. All steps share one try block, so an exception is logged, skips the
 * remaining steps and does not propagate out of execute. The message-class list is filled only
 * from IRYMessageUtilService. If that service is null, registerMessageType is still called, but
 * with an empty list, and no listeners are set.
 */
package com.dorvinia.cylavik.app.boot.task

import android.content.Context
import com.zalnera.itnet.ITNetConfManager
import com.dorvinia.cylavik.CylaVikCore
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.common.base.models.model.AppConfig
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.provider.social.IRYMessageUtilService
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.ThirdPartyConfigManager
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.thirdparty.RongYunPartyConfig
import io.rong.imlib.RongIMClient
import io.rong.imlib.common.NetUtils
import io.rong.imlib.model.MessageContent

/**
 * The vararg names are forwarded unchanged to BootTask after this task's own name.
 */
class BootInitRongPushTask(vararg predecessorEvents: String): BootTask("BOOT_INIT_RONG_PUSH_TASK", *predecessorEvents) {
    override suspend fun execute() {
        val context = ApplicationContext.getAppContext()
        initRongIm(context)
    }

    /**
     * Gates the task on the RongCloud switch in AppConfig.
     */
    override fun isEnabled(): Boolean = AppConfig.getInstance().isRongCloudEnabled()

    private fun initRongIm(context: Context) {
        Logz.tag("BootTaskManager").i("启动BootInitRongPushTask")
        try {
            val rongYunConfig = ThirdPartyConfigManager.getInstance().rongYunConfig
            val rongYunAppId: String
            // The configured id is used only when the config object exists and its id is
            // non-empty; a null config, a null id and an empty id all take the fallback branch.
            if (rongYunConfig != null && !TextUtils.isNullOrEmpty(rongYunConfig.rongYunAppId)) {
                rongYunAppId = rongYunConfig.rongYunAppId
            } else {
                // no configured app key yet: fall back to the built-in one and store it
                var rongAppKey = "RONG_APP_KEY_PLACEHOLDER"
                // In the Tower environment a different built-in key replaces the default one
                // before it is stored.
                if (ITNetConfManager.isTowerEnv()) {
                    rongAppKey = "RONG_TOWER_APP_KEY_PLACEHOLDER"
                }
                // Persisting the fallback means a later run finds a non-empty id and takes the
                // first branch instead.
                ThirdPartyConfigManager.getInstance().rongYunConfig = RongYunPartyConfig(rongAppKey)
                rongYunAppId = rongAppKey
            }
            NetUtils.setRongNetworkType(2)
            val service: IRYMessageUtilService? = ModuleServiceUtil.SocialService.ryMessageUtilService
            // The flag is read once, so the service's own setting and the decision to register the
            // emoji class below cannot disagree.
            val bqmmEnabled = CylaVikCore.getAppConfig().isBqmmEnabled()
            service?.apply {
                // init runs before the listeners and message types are set up further down, all on
                // the same service instance.
                init(context, rongYunAppId)
                setBqmmEnabled(bqmmEnabled)
            }
            // When bqmm is enabled the emoji class goes in first, followed by the fixed list of
            // service-provided classes.
            val listTemp: MutableList<Class<out MessageContent>> = mutableListOf()
            if (bqmmEnabled) {
                service?.let {
                    listTemp.add(it.emojiMessageClass)
                }
            }
            service?.let { ryService ->
                listTemp.apply {
                    add(ryService.linkCardMessageClass)
                    add(ryService.interactiveMsgNotifyClass)
                    add(ryService.playSayHiToPlayerClass)
                    add(ryService.voiceMessageClass)
                    add(ryService.followHasNewTrendMsgNotifyMsgClass)
                    add(ryService.trendSayHiMsgClass)
                    add(ryService.roomInteractMsgClass)
                    add(ryService.userRelationApplyMsgClass)
                    add(ryService.userRelationOperationMsgClass)
                    add(ryService.richTxtMsgClass)
                    add(ryService.voiceCallStateMsgClass)
                    add(ryService.matchVoiceCallStateMsgClass)
                    add(ryService.heartSpaceUserMatchMsgClass)
                    add(ryService.mallDecorationMsgClass)
                    add(ryService.mallPrettyWaveBandMsgClass)
                    add(ryService.mallDecorationMsgV2Class)
                    add(ryService.accompanyOderSystemMsgClass)
                    add(ryService.inviteFriendMsgClass)
                    add(ryService.oceanWaveTextExcludeMsgClass)
                    add(ryService.shareTrendMsgClass)
                    add(ryService.shareMusicMsgClass)
                    add(ryService.ppEmotionMsgClass)
                    add(ryService.ppChatMarkInforamtionMsgClass)
                    add(ryService.vipInviteMsgClass)
                    add(ryService.vipSignInMsgClass)
                    add(ryService.inviteFriendCPV2MsgClass)
                    add(ryService.giveGamePlayCardMsgClass)
                    add(ryService.relationRenewalMsgClass)
                    add(ryService.vipRecallMsgClass)
                    add(ryService.shareTrendVideoAndVoicePicMsgClass)
                    add(ryService.socialRelationRecoverMsgClass)
                    add(ryService.socialSystemRichTextMsgClass)
                }
                // Both listeners come from the service, so they are installed only when the
                // service is non-null.
                RongIMClient.setOnReceiveMessageListener(ryService.receiveMessageListenerReceiveImpl)
                RongIMClient.setOnRecallMessageListener(ryService.receiveMessageListenerRecallImpl)
            }
            // This call sits outside the let block, so it still runs with an empty list when the
            // service is missing.
            RongIMClient.registerMessageType(listTemp)
        } catch (e: Exception) {
            // The error is only logged, so boot continues without the RongCloud setup that had not
            // yet run.
            Logz.e(e)
        }
    }
}
