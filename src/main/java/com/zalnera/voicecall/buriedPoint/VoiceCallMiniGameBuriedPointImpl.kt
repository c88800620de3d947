/*
 * Reports voice-call mini-game analytics through SpiderBuriedPointManager: a screen view when the
 * game panel opens, a result for exposure time, clicks on start and switch, and a result for game
 * opening. Each method fills an option builder with an event code and page and business fields,
 * then turns it into a JSON object. It may add extra keys before passing the object to the
 * manager's view, click or result report. The class holds no state, so its methods can be called
 * in any order.
 */
package com.zalnera.voicecall.buriedPoint

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

/**
 * description: 语音通话-小游戏埋点上报
 */
class VoiceCallMiniGameBuriedPointImpl {

    /**
     * 小游戏在通话中打开
     */
    fun reportGameLaunch(gameId: Long, callId: Long, isGamePlaying: Boolean, recordId: Long) {
        MethodTracer.i(29966)
        // The extra keys go onto the JSON object that the builder produces, after all builder
        // fields are set.
        SpiderBuriedPointManager.get().reportViewScreen(SpiderBuriedPointOption.Builder().apply {
            //设置埋点code
            setExclusiveId("AVS2025071501")
            //设置当前页面名称
            setTitle("游戏面板")
            //设置页面的业务类型
            setPageBusinessType(gameId.toString())
            //设置页面的业务id
            setPageBusinessId(callId.toString())
            setSource("语音通话页")
        }.getJsonObject().apply {
            // A recordId of 0 leaves toUserId out of the event.
            if (recordId != 0L) {
                put("toUserId", recordId)
            }
            put("page_content", if (isGamePlaying) "游戏开始" else "游戏加载完成")
        })
        MethodTracer.o(29966)
    }

    /**
     * 小游戏曝光时长，上报单位为秒
     */
    fun reportSmallGameExposure(gameId: Long, callId: Long, recordId: Long, recordTime: Long) {
        MethodTracer.i(29967)
        SpiderBuriedPointManager.get().reportResult(SpiderBuriedPointOption.Builder().apply {
            //设置埋点code
            setExclusiveId("RB2025071501")
            //设置结果类型
            setResultType("小游戏曝光时长")
            //设置页面的业务类型
            setPageBusinessType(gameId.toString())
            //设置页面的业务id
            setPageBusinessId(callId.toString())
            setSource("语音通话页")
        }.getJsonObject().apply {
            // Unlike reportGameLaunch, toUserId is sent here even when recordId is 0.
            put("toUserId", recordId)
            // recordTime is treated as milliseconds and cut to whole seconds by integer division,
            // so 2500 gives 2 and anything below 1000 gives 0.
            put("business_num", recordTime / 1000)
        })
        MethodTracer.o(29967)
    }

    /**
     * 开始游戏点击
     */
    fun reportStartGameClick() {
        MethodTracer.i(29963)
        SpiderBuriedPointManager.get().reportClick(SpiderBuriedPointOption.Builder().apply {
            //设置埋点code
            setExclusiveId("AC2025081302")
            //设置点击元素名称
            setElementName("开始游戏")
            //设置按钮当前页面名称
            setTitle("语音通话页")
        }.getJsonObject())
        MethodTracer.o(29963)
    }

    /**
     * 开启游戏结果
     */
    fun reportGameOpenResult(
        gameName: String,
        isSuccess: Boolean,
        isSwitchGame: Boolean = false,
        newGameName: String = ""
    ) {
        MethodTracer.i(29964)
        SpiderBuriedPointManager.get().reportResult(SpiderBuriedPointOption.Builder().apply {
            //设置埋点code
            setExclusiveId("RB2025081301")
            //设置结果类型
            setResultType("开启游戏结果")
            //设置结果成功或失败
            setIsSuccess(if (isSuccess) "成功" else "失败")
            //设置关联的业务元素内容
            setElementBusinessContent(gameName)
            // With the default empty newGameName, the target-game field stays unset.
            if (newGameName.isNotEmpty()) {
                //设置目标游戏名
                setElementBusinessType(newGameName)
            }
            //设置操作是否触发“切换游戏”
            setElementBusinessId(if (isSwitchGame) "是" else "否")
        }.getJsonObject())
        MethodTracer.o(29964)
    }

    /**
     * 切换游戏点击
     */
    fun reportSwitchGameClick(gameName: String) {
        MethodTracer.i(29962)
        // Only the current game name is attached; no result or user fields are sent.
        SpiderBuriedPointManager.get().reportClick(SpiderBuriedPointOption.Builder().apply {
            //设置埋点code
            setExclusiveId("AC2025081301")
            //设置点击元素名称
            setElementName("切换游戏")
            //设置按钮当前页面名称
            setTitle("点单休闲游戏进行中通话页")
            //设置关联的业务元素内容
            setElementBusinessContent(gameName)
        }.getJsonObject())
        MethodTracer.o(29962)
    }


}
