/*
 * Sends analytics events for the competition play-way panel through the SpiderBuriedPointManager
 * singleton. Most functions build a JSONObject by hand with a fixed exclusive_id and title, the
 * game id as business_id and the current live id as page_business_id, then call reportClick or
 * reportExposure with a second argument of true. trackGameEffect instead starts from
 * SpiderBuriedPointOption.Builder, takes the live id from its caller and reports with one
 * argument. No state is kept here, so the functions can be called independently and in any order.
 */
package com.zentezo.zalnera.live.service.roomGame.buriedPoint

import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import org.json.JSONObject

object LivePalaceBuryPointUtil {

    //竞争玩法埋点
    //规则点击
    fun trackRuleClick(gameId: Long) {
        val manager = SpiderBuriedPointManager.get()
        val json = JSONObject()
        json.put("exclusive_id", "AC2023091501")
        json.put("\$element_name", "规则")
        json.put("\$title", "竞争玩法面板")
        json.put("business_id", gameId.toString())
        // The live id is read from the LivePlayerHelper singleton at call time, so the event
        // carries whichever room that helper holds when the click happens.
        json.put("page_business_id", LivePlayerHelper.getInstance().liveId.toString())
        manager.reportClick(json, true)
    }

    //称号榜单入口
    fun trackTitleRankEntry(gameId: Long) {
        val manager = SpiderBuriedPointManager.get()
        val json = JSONObject()
        json.put("exclusive_id", "AC2023091502")
        json.put("\$element_name", "称号榜单入口")
        json.put("\$title", "竞争玩法面板")
        json.put("business_id", gameId.toString())
        json.put("page_business_id", LivePlayerHelper.getInstance().liveId.toString())
        manager.reportClick(json, true)
    }

    //左方贡献榜入口
    fun trackLeftContributionRankEntry(gameId: Long) {
        val manager = SpiderBuriedPointManager.get()
        val json = JSONObject()
        json.put("exclusive_id", "AC2023091503")
        json.put("\$element_name", "左方贡献榜入口")
        json.put("\$title", "竞争玩法面板")
        json.put("business_id", gameId.toString())
        json.put("page_business_id", LivePlayerHelper.getInstance().liveId.toString())
        manager.reportClick(json, true)
    }

    //右方贡献榜入口
    fun trackRightContributionRankEntry(gameId: Long) {
        val manager = SpiderBuriedPointManager.get()
        val json = JSONObject()
        json.put("exclusive_id", "AC2023091504")
        json.put("\$element_name", "右方贡献榜入口")
        json.put("\$title", "竞争玩法面板")
        json.put("business_id", gameId.toString())
        json.put("page_business_id", LivePlayerHelper.getInstance().liveId.toString())
        manager.reportClick(json, true)
    }

    //麦上用户翻牌区域
    fun trackMicUserCardArea(gameId: Long, pageType: Int, busniessId: String) {
        val manager = SpiderBuriedPointManager.get()
        val json = JSONObject()
        json.put("exclusive_id", "AC2023091505")
        json.put("\$element_name", "麦上用户翻牌区域")
        json.put("\$title", "竞争玩法面板")
        json.put("business_id", gameId.toString())
        // Extends the shared click payload with page_type, converted to a string, and
        // element_business_id, passed through exactly as the caller gives it.
        json.put("page_type", pageType.toString())
        json.put("element_business_id", busniessId)
        json.put("page_business_id", LivePlayerHelper.getInstance().liveId.toString())
        manager.reportClick(json, true)
    }

    //结束游戏
    fun trackEndGame(gameId: Long) {
        val manager = SpiderBuriedPointManager.get()
        val json = JSONObject()
        json.put("exclusive_id", "AC2023091506")
        json.put("\$element_name", "结束游戏")
        json.put("\$title", "竞争玩法_结束游戏页")
        json.put("business_id", gameId.toString())
        json.put("page_business_id", LivePlayerHelper.getInstance().liveId.toString())
        manager.reportClick(json, true)
    }

    //竞争玩法面板
    fun trackGamePanelExposure(gameId: Long) {
        val manager = SpiderBuriedPointManager.get()
        val json = JSONObject()
        json.put("exclusive_id", "AVS2023091501")
        json.put("\$title", "竞争玩法面板")
        json.put("business_id", gameId.toString())
        json.put("page_business_id", LivePlayerHelper.getInstance().liveId.toString())
        // Panel views go through reportExposure rather than reportClick, and their payload has no
        // $element_name key.
        manager.reportExposure(json, true)
    }

    //结束游戏页面曝光
    fun trackEndGamePageExposure(gameId: Long) {
        val manager = SpiderBuriedPointManager.get()
        val json = JSONObject()
        json.put("exclusive_id", "AVS2023091502")
        json.put("\$title", "竞争玩法_结束游戏页")
        json.put("business_id", gameId.toString())
        json.put("page_business_id", LivePlayerHelper.getInstance().liveId.toString())
        manager.reportExposure(json, true)
    }

    //竞争玩法游戏特效
    fun trackGameEffect(liveId: Long, gameId: Long?) {
        val manager = SpiderBuriedPointManager.get()
        // Here the live id comes from the caller instead of LivePlayerHelper, and the builder
        // supplies the JSON object that extra keys are added to.
        val spiderBuriedPointOption = SpiderBuriedPointOption.Builder()
            .setTitle("竞争玩法游戏特效")
            .setElementName("直播间")
            .setPageBusinessId(liveId.toString())
            .setExclusiveId("EE2023091501")
        val json = spiderBuriedPointOption.jsonObject
        // A null gameId becomes the string "null" through Kotlin's nullable toString, so putOpt
        // still writes business_id.
        json.putOpt("business_id", gameId.toString())
        // Unlike the other functions in this object, reportExposure gets no second argument here.
        manager.reportExposure(json)
    }
}
