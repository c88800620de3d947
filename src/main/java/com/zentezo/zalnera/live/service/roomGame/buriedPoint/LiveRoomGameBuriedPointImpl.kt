/*
 * Reports mini-game analytics events for the live room, room list, play card and invite popup
 * through the SpiderBuriedPointManager singleton. Each method fills a
 * SpiderBuriedPointOption.Builder with a fixed exclusive id, a title and caller data such as live
 * id, category, game name or source. It then takes the builder's jsonObject, sometimes adds raw
 * keys like toUserId, and sends it with reportClick, reportExposure, reportResult or
 * reportViewScreen. The class has no fields, so instances share no state and calls need no order.
 * Exposure and click variants of the game list and entry share element and title, differing in
 * exclusive id and report method.
 */
package com.zentezo.zalnera.live.service.roomGame.buriedPoint

import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

class LiveRoomGameBuriedPointImpl {

    /**
     * 游戏列表曝光
     */
    fun trackGameListExposure(liveId: Long, category: String, gameName: String, role: String) {
        val manager = SpiderBuriedPointManager.get()
        val spiderBuriedPointOption = SpiderBuriedPointOption.Builder()
            .setExclusiveId("EE2025041602")
            .setElementName("小游戏")
            .setTitle("游戏列表")
            .setPageBusinessType(category)
            .setPageBusinessId(liveId.toString())
            .setElementBusinessContent(gameName)
        val json = spiderBuriedPointOption.jsonObject
        // The role is written straight into the built JSON under toUserId rather than through the
        // builder; the list click and both entry methods do the same.
        json.put("toUserId", role)
        manager.reportExposure(json)
    }


    /**
     * 游戏列表点击
     */
    fun trackGameListClick(liveId: Long, category: String, gameName: String, role: String) {
        val manager = SpiderBuriedPointManager.get()
        val spiderBuriedPointOption = SpiderBuriedPointOption.Builder()
            .setExclusiveId("AC2025041603")
            .setElementName("小游戏")
            .setTitle("游戏列表")
            .setPageBusinessType(category)
            .setPageBusinessId(liveId.toString())
            .setElementBusinessContent(gameName)
        val json = spiderBuriedPointOption.jsonObject
        json.put("toUserId",role)
        manager.reportClick(json)
    }

    /**
     * 小游戏入口点击
     */
    fun trackMiniGameEntryClick(liveId: Long, category: String, role: String){
        val manager = SpiderBuriedPointManager.get()
        val spiderBuriedPointOption = SpiderBuriedPointOption.Builder()
            .setExclusiveId("AC2025041602")
            .setElementName("小游戏入口")
            .setTitle("直播间")
            .setPageBusinessType(category)
            .setPageBusinessId(liveId.toString())
        val json = spiderBuriedPointOption.jsonObject
        json.put("toUserId",role)
        manager.reportClick(json)
    }


    /**
     * 小游戏入口曝光
     */
    fun trackMiniGameEntryExposure(liveId: Long, category: String, role: String){
        val manager = SpiderBuriedPointManager.get()
        val spiderBuriedPointOption = SpiderBuriedPointOption.Builder()
            .setExclusiveId("EE2025041601")
            .setElementName("小游戏入口")
            .setTitle("直播间")
            .setPageBusinessType(category)
            .setPageBusinessId(liveId.toString())
        val json = spiderBuriedPointOption.jsonObject
        json.put("toUserId",role)
        manager.reportExposure(json)
    }

    /**
     * 随机匹配点击
     */
    fun trackRandomMatchClick(tabName:String,gameName:String){
        val manager = SpiderBuriedPointManager.get()
        val spiderBuriedPointOption = SpiderBuriedPointOption.Builder()
            .setExclusiveId("AC2025041601")
            .setElementName("随机匹配")
            .setTitle("进房玩")
            .setPageType("roomlist")
            .setPageBusinessId(tabName)
            .setElementBusinessContent(gameName)
        manager.reportClick(spiderBuriedPointOption.jsonObject)
    }

    /**
     * 随机匹配结果
     */
    fun trackRandomMatchResult(tabName:String,isSuccess:Boolean,gameName:String){
        val manager = SpiderBuriedPointManager.get()
        // Result events set a result type instead of an element name and map isSuccess to a label:
        // true sends "成功", false sends "失败".
        val spiderBuriedPointOption = SpiderBuriedPointOption.Builder()
            .setExclusiveId("RB2025041601")
            .setResultType("随机匹配")
            .setTitle("进房玩")
            .setPageBusinessId(tabName)
            .setIsSuccess(if(isSuccess) "成功" else "失败")
            .setElementBusinessContent(gameName)
        manager.reportResult(spiderBuriedPointOption.jsonObject)
    }


    /**
     * 创建房间
     */
    fun trackCreateRoom(){
        val manager = SpiderBuriedPointManager.get()
        // Only the exclusive id, element name and title are set, so this click carries no live,
        // game or source data.
        val spiderBuriedPointOption = SpiderBuriedPointOption.Builder()
            .setExclusiveId("AC2026011407")
            .setElementName("创建房间")
            .setTitle("进房玩")
        manager.reportClick(spiderBuriedPointOption.jsonObject)
    }

    /**
     * 畅玩卡入口曝光
     */
    fun trackPlayCardEntry(source: String){
        val manager = SpiderBuriedPointManager.get()
        // The caller's source string is the only variable field of this exposure.
        val spiderBuriedPointOption = SpiderBuriedPointOption.Builder()
            .setExclusiveId("EE2025070701")
            .setElementName("畅玩卡入口")
            .setTitle("畅玩卡item")
            .setSource(source)
        manager.reportExposure(spiderBuriedPointOption.jsonObject)
    }

    /**
     * 小游戏曝光时长上报
     */
    fun trackMiniGameExposureDuration(liveId: Long, gameId: Long, recordId: Long, recordTime: Long){
        val manager = SpiderBuriedPointManager.get()
        val spiderBuriedPointOption = SpiderBuriedPointOption.Builder()
            .setExclusiveId("RB2025071501")
            .setResultType("小游戏曝光时长")
            .setPageBusinessType(gameId.toString())
            .setPageBusinessId(liveId.toString())
            .setSource("直播间")
        val json = spiderBuriedPointOption.jsonObject
        // Unlike the role strings elsewhere, recordId goes under toUserId as a Long, and the game
        // id is carried as page business type.
        json.put("toUserId", recordId)
        // Long division truncates: a recordTime of 2999 reports 2, and any value under 1000
        // reports 0.
        json.put("business_num", recordTime/1000)
        manager.reportResult(json)
    }

    /**
     * 游戏面板开始，加载完成状态
     */
    fun trackGamePanelStatus(
        gameId: Long,
        liveId: Long,
        isGamePlaying: Boolean,
        recordId: Long
    ){
        val manager = SpiderBuriedPointManager.get()
        val spiderBuriedPointOption = SpiderBuriedPointOption.Builder()
            .setExclusiveId("AVS2025071501")
            .setTitle("游戏面板")
            .setPageBusinessType(gameId.toString())
            .setPageBusinessId(liveId.toString())
            .setSource("直播间")
        val json = spiderBuriedPointOption.jsonObject
        // A recordId of 0 is treated as absent, so toUserId is left out rather than sent as zero.
        if (recordId != 0L) {
            json.put("toUserId", recordId)
        }
        // The status label follows isGamePlaying: true reports "游戏开始", false reports "游戏加载完成".
        json.put(
            "page_content",
            if (isGamePlaying) "游戏开始" else "游戏加载完成"
        )
        // Panel status is sent as a screen view, not an exposure or click.
        manager.reportViewScreen(json)
    }

    /**
     * 邀请游戏弹窗曝光埋点
     */
    fun trackInvitePopupExposure(source: String) {
        val manager = SpiderBuriedPointManager.get()
        val spiderBuriedPointOption = SpiderBuriedPointOption.Builder()
            .setExclusiveId("AVS2025101701")
            .setTitle("邀请游戏弹窗")
            .setSource(source)
        // The popup view and the confirm click below both take the caller's source and no live or
        // game id.
        manager.reportViewScreen(spiderBuriedPointOption.jsonObject)
    }

    /**
     * 邀请游戏弹窗-确认按钮点击埋点
     */
    fun trackInviteConfirmClick(source: String) {
        val manager = SpiderBuriedPointManager.get()
        val spiderBuriedPointOption = SpiderBuriedPointOption.Builder()
            .setExclusiveId("AC2025101701")
            .setElementName("确认")
            .setTitle("游戏邀请弹窗")
            .setSource(source)
        manager.reportClick(spiderBuriedPointOption.jsonObject)
    }
}
