/*
 * Requests the live room configuration for a live id, sending a performance id read from shared
 * preferences, and copies the fields of a successful reply into the LiveConfigDataManager
 * singleton and a few other holders. requestLiveConfig drives the flow: sendConfigRequest builds
 * and sends the coroutine task, and fetch passes the reply to a handler. The handler applies each
 * field only when the reply carries it, so absent fields keep their earlier values. The one
 * exception is the round-sing PK gift config, which is cleared. onCleared resets the manager's
 * config, so the values last only as long as this view model.
 */
package com.zentezo.zalnera.live.service.roomInfo.viewmodel

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.live.service.common.manager.LiveConfigDataManager
import com.zentezo.zalnera.live.service.common.manager.LiveStartUserCardHelper
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil
import com.zentezo.zalnera.live.service.roomGift.event.LiveGiftUpdateNewEvent
import com.zentezo.zalnera.live.service.roomInfo.bean.LiveRoundSingPkConfigBean
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.LiveControlMoreRedTipFlowManager
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper

import kotlinx.coroutines.Deferred

import org.greenrobot.eventbus.EventBus

/**
 * Description: 直播间配置请求与解析
 */
class LiveConfigViewModel : BaseV2ViewModel() {

    /**
     * 表演优化标志位掩码
     */
    private val performanceOptMask = 1


    /**
     * Builds the request with a new head, the live id and the performance id, and returns the
     * pending reply from PBCoTask.sendAsync without awaiting it; requestLiveConfig hands it to
     * fetch.
     */
    private fun sendConfigRequest(liveId: Long, performanceId: String): Deferred<ZalneRaBusiness.ResponseLZPPLiveConfig.Builder> {
        val requestBuilder = ZalneRaBusiness.RequestLZPPLiveConfig.newBuilder()
        requestBuilder.setHead(PBHelper.buildHead())
        requestBuilder.setLiveId(liveId)
        requestBuilder.setPerformanceId(performanceId)
        val task = PBCoTask(requestBuilder, ZalneRaBusiness.ResponseLZPPLiveConfig.newBuilder())
        task.setOP(12594)
        return task.sendAsync()
    }

    /**
     * 从本地缓存读取表演ID
     */
    private fun getPerformanceId() : String {
        // When nothing is stored under the key, the given default is returned and sent as the
        // performance id.
        return LiveSharePreferencesUtil.getStringWithDefault("red_point_key_performaince_id", "")
    }

    override fun onCleared() {
        // Resets the shared manager's config after the base cleanup, so this room's values are
        // dropped when the view model ends.
        super.onCleared()
        LiveConfigDataManager.getInstance().resetConfig()
    }

    //获取直播配置信息
     fun requestLiveConfig(liveId:Long) {
        val performanceId = getPerformanceId()
        fetch(sendConfigRequest(liveId, performanceId), {
            // A prompt is shown whenever the reply carries one, before rcode is checked, so it
            // appears on failing replies too.
            if (it.hasPrompt()) {
                PromptUtil.getInstance().showPrompt(it.prompt)
            }
            // Only rcode 0 applies configuration; any other code leaves all stored values
            // untouched.
            if (it.rcode == 0) {
                if (it.hasChatSwitch()) {
                    LiveConfigDataManager.getInstance().setNeedRefresh(it.chatSwitch)
                }
                if (it.hasPerformanceOptFlag()) {
                    // Bit test on the lowest bit: a flag of 3 gives 3 and 1 = 1, so the entrance
                    // shows; a flag of 2 gives 0, so it is hidden.
                    LiveConfigDataManager.getInstance().setShowEntrance((it.performanceOptFlag and performanceOptMask) == performanceOptMask)
                }
                if (it.hasRoomServiceSwitch()) {
                    LiveConfigDataManager.getInstance().setRoomServiceSwitch(it.roomServiceSwitch)
                }
                if (it.hasRoomServiceShowIconSwitch()) {
                    LiveConfigDataManager.getInstance().setRoomServiceShowIconSwitch(it.roomServiceShowIconSwitch)
                }
                if (it.hasSlideRecommendSwitch()) {
                    LiveConfigDataManager.getInstance().setRoomSlideSwitch(it.slideRecommendSwitch)
                }
                if (it.hasGiftEntranceUpdateTimeInfo()) {
                    LiveControlMoreRedTipFlowManager.parseUpdateTimestamps(it.giftEntranceUpdateTimeInfo)
                }
                if(it.hasRelationPatSwitch()){
                    LiveConfigDataManager.getInstance().setPkEnabled(it.relationPatSwitch)
                }
                if(it.hasRelationPatCoolOff()){
                    // The cool-off arrives as a string: text such as 30 becomes 30, while
                    // non-numeric text such as abc falls back to 0.
                    LiveConfigDataManager.getInstance().setConfigType(it.relationPatCoolOff.toIntOrNull() ?: 0)
                }

                //礼物更新提示信息
                if (it.hasGiftUpdateTips() && it.giftUpdateTips!=null){
                    EventBus.getDefault().post(LiveGiftUpdateNewEvent(it.giftUpdateTips.tips,it.giftUpdateTips.time, false))
                }

                if (it.hasShowSpecialProfile()) {
                    LiveStartUserCardHelper.setShowSpecialProfile(it.showSpecialProfile)
                }

                if (it.hasSendGiftToDownMicUserSwitch()){
                    LiveConfigDataManager.getInstance().setConfigReady(it.sendGiftToDownMicUserSwitch)
                }
                if (it.hasSmallGamePropAction()){
                    val smallGameId = it.smallGameId
                    // Passes a map whose single entry links smallGameId to the prop action.
                    LiveConfigDataManager.getInstance().setConfigMap(mapOf(smallGameId to it.smallGamePropAction))
                }

                // 轮唱 PK 开关
                if (it.hasRoundSingPkSwitch()){
                    LiveConfigDataManager.getInstance().roundSingPkSwitch = it.roundSingPkSwitch
                }
                // 评委席引导时长
                if (it.hasJudgeSeatGuideDurationDurationMs()){
                    LiveConfigDataManager.getInstance().judgeSeatGuideDurationMs = it.judgeSeatGuideDurationDurationMs
                }
                // 轮唱 PK 礼物入口配置
                if (it.hasRoundSingPkGiftEntranceConfig()){
                    // Unlike the other fields, this one is set to null when the reply lacks it, so
                    // a config from an earlier reply does not survive a refresh.
                    LiveConfigDataManager.getInstance().roundSingPkConfig = LiveRoundSingPkConfigBean.parseFrom(it.roundSingPkGiftEntranceConfig)
                }else{
                    LiveConfigDataManager.getInstance().roundSingPkConfig = null
                }

                // 随机PK 时长
                if (it.hasRandomPkDuration()){
                    LiveConfigDataManager.getInstance().randomPkDuration = it.randomPkDuration
                }
                // 随机PK 匹配失败秒数
                if (it.hasMatchFailSecond()){
                    LiveConfigDataManager.getInstance().matchFailSecond = it.matchFailSecond
                }

            }
        }, { })
    }


}
