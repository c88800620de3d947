/*
 * Builds and sends analytics events for the search page, search results, room entry and the
 * message friend tab. Each method fills a new SpiderBuriedPointOption.Builder with fixed titles
 * and caller values, takes its jsonObject and passes it to the shared SpiderBuriedPointManager
 * instance. The methods keep no state, so they can be called in any order. Each body sits between
 * a MethodTracer.i and MethodTracer.o call with the same tag. The guess-you-like methods add a
 * "position" key to the built JSON.
 */
package com.zentezo.zalnera.search.util

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

/**
 * Holds no fields; every call builds a fresh option object, so no event data carries over between
 * reports.
 */
object SearchBuriedReportUtil {
    /**
     * 进入消息tab的好友频道
     * 埋点名字 "消息页_好友tab"
     * mac id "AVS2023122004"
     */
    fun trackMessageFriendTab() {
        // The i/o pair brackets the report with one tag per method; keep the two tags equal when
        // editing a method.
        MethodTracer.i(35689)
        SpiderBuriedPointManager.get().reportViewScreen(
            SpiderBuriedPointOption.Builder().apply {
                // Only this event sets an exclusive id; the others are told apart by title,
                // element name and source.
                setExclusiveId("AVS2023122004")
                setTitle("消息页_好友tab")
            }.jsonObject
        )
        MethodTracer.o(35689)
    }

    /**
     * 猜你喜欢（主播）点击上报
     */
    fun reportGuessLikeAnchorClick(nickname: String, userId: Long, onlineStatus: Int, position: Int) {
        MethodTracer.i(35690)
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder().apply {
                setElementName("猜你喜欢（主播）")
                setTitle("搜索页")
                // onlineStatus is sent as its decimal string, so 1 becomes "1" in the page
                // business type slot.
                setPageBusinessType(onlineStatus.toString())
                setElementBusinessContent(nickname)
                // Ids go through toString with no padding or formatting, so 123L is sent as "123".
                setElementBusinessId(userId.toString())
            }.jsonObject.apply {
                // position is put after the builder's fields are in the JSON, as the Int passed in
                // rather than as a string like the ids.
                put("position", position)
            }
        )
        MethodTracer.o(35690)
    }

    /**
     * 猜你喜欢（厅）点击上报
     */
    fun reportGuessLikeLiveClick(liveName: String, liveId: Long, position: Int) {
        MethodTracer.i(35691)
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder().apply {
                setElementName("猜你喜欢（厅）")
                setTitle("搜索页")
                // The room variants send only name and id; unlike the anchor variants, they carry
                // no online status.
                setElementBusinessContent(liveName)
                setElementBusinessId(liveId.toString())
            }.jsonObject.apply {
                put("position", position)
            }
        )
        MethodTracer.o(35691)
    }

    /**
     * 猜你喜欢（主播）曝光上报
     */
    fun reportGuessLikeAnchor(nickname: String, userId: Long, onlineStatus: Int, position: Int) {
        MethodTracer.i(35692)
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder().apply {
                setElementName("猜你喜欢（主播）")
                setTitle("搜索页")
                setPageBusinessType(onlineStatus.toString())
                setElementBusinessContent(nickname)
                setElementBusinessId(userId.toString())
            }.jsonObject.apply {
                put("position", position)
            }
        )
        MethodTracer.o(35692)
    }

    /**
     * 猜你喜欢（厅）曝光上报
     */
    fun reportGuessLikeLive(liveName: String, liveId: Long, position: Int) {
        MethodTracer.i(35693)
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder().apply {
                setElementName("猜你喜欢（厅）")
                setTitle("搜索页")
                setElementBusinessContent(liveName)
                setElementBusinessId(liveId.toString())
            }.jsonObject.apply {
                put("position", position)
            }
        )
        MethodTracer.o(35693)
    }

    /**
     * 搜索推荐点击进入直播间
     */
    fun reportRecommendRoomClick(liveId: Long, userId: Long) {
        MethodTracer.i(35694)
        SpiderBuriedPointManager.get().reportViewScreen(
            SpiderBuriedPointOption.Builder().apply {
                setTitle("直播间")
                // Recommend and recent room entries send the same page fields and differ only in
                // the source string, "search_recommend" or "search_recent".
                setPageType("room")
                setPageBusinessId(liveId.toString())
                // The user id goes into the page status field, not a user field.
                setPageStatus(userId.toString())
                setSource("search_recommend")
            }.jsonObject
        )
        MethodTracer.o(35694)
    }

    /**
     * 搜索页
     */
    fun reportSearchPage(source: String) {
        MethodTracer.i(35695)
        SpiderBuriedPointManager.get().reportViewScreen(
            SpiderBuriedPointOption.Builder().apply {
                setTitle("搜索页")
                // source is passed through unchanged; an empty or unusual value is not checked
                // here.
                setSource(source)
            }.jsonObject
        )
        MethodTracer.o(35695)
    }

    /**
     * 最近列表点击进入直播间
     */
    fun reportRecentRoomClick(liveId: Long, anchorId: Long) {
        MethodTracer.i(35696)
        SpiderBuriedPointManager.get().reportViewScreen(
            SpiderBuriedPointOption.Builder().apply {
                setTitle("直播间")
                setPageType("room")
                setPageBusinessId(liveId.toString())
                setPageStatus(anchorId.toString())
                setSource("search_recent")
            }.jsonObject
        )
        MethodTracer.o(35696)
    }

    /**
     * 进入搜索结果页
     */
    fun reportSearchResultPage(keyword: String) {
        MethodTracer.i(35697)
        SpiderBuriedPointManager.get().reportViewScreen(
            SpiderBuriedPointOption.Builder().apply {
                setTitle("搜索结果页")
                // The keyword is sent verbatim as page status, with no trimming.
                setPageStatus(keyword)
            }.jsonObject
        )
        MethodTracer.o(35697)
    }
}
