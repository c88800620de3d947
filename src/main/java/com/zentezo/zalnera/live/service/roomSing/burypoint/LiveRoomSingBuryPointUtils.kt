/*
 * Reports analytics events for the order-song room through the shared SpiderBuriedPointManager.
 * Each method fills a SpiderBuriedPointOption builder with descriptive fields, turns it into a
 * JSON object and passes that to one report call. The id argument always becomes the page business
 * id as text, e.g. 1024 becomes "1024". Most methods are wrapped in a MethodTracer.i/o pair that
 * uses one number, so the numbers at a method's entry and exit must match. No state is held, so
 * the methods can be called in any order.
 */
package com.zentezo.zalnera.live.service.roomSing.burypoint

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

/**
 * Stateless singleton; every event name, title and exclusive id is fixed in the code, so renaming
 * one changes the data it reports.
 */
object LiveRoomSingBuryPointUtils {
    /**
     * 点唱厅
     * 点唱列表页曝光
     */
    fun trackOrderListPage(
        id: Long
    ) {
        // Page-view event for the order list, reported when the list is shown; it sends only the
        // title, page id and exclusive id.
        MethodTracer.i(15889)
        SpiderBuriedPointManager.get().reportViewScreen(
            SpiderBuriedPointOption.Builder()
                .setTitle("点唱厅_点唱列表")
                .setPageBusinessId(id.toString())
                .setExclusiveId("AVS2024031401")
                .jsonObject
        )
        MethodTracer.o(15889)
    }

    /**
     * 点唱厅
     * 点唱按钮点击
     */
    fun trackSelectSong(id: Long, elementContent: String?) {
        // Click on the order button; elementContent may be null and is handed to
        // setElementBusinessContent unchanged.
        MethodTracer.i(15891)
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setElementName("点唱")
                .setTitle("点唱厅")
                .setPageBusinessId(id.toString())
                .setExclusiveId("AC2024031401")
                .setElementBusinessContent(elementContent)
                .jsonObject
        )
        MethodTracer.o(15891)
    }


    /**
     * 点唱厅
     * 个人资料卡 歌单
     */
    fun trackSongListEntry(id: Long) {
        // Click on the song list entry in the profile card; it carries no element business content
        // or id.
        MethodTracer.i(15899)
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setElementName("歌单")
                .setTitle("点唱厅_个人资料卡")
                .setPageBusinessId(id.toString())
                .setExclusiveId("AC2024031410")
                .jsonObject
        )
        MethodTracer.o(15899)
    }


    /**
     * 点唱厅
     * 个人资料卡 歌单曝光 (the exposure of the entry trackSongListEntry reports the click of)
     */
    fun onSingSheetExposure(id: Long) {
        // Uses the same element name and title as trackSongListEntry, so the exposure and the
        // click share those fields. It sets no exclusive id and has no MethodTracer pair.
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder()
                .setElementName("歌单")
                .setTitle("点唱厅_个人资料卡")
                .setPageBusinessId(id.toString())
                .jsonObject
        )
    }

    /**
     * 点唱厅
     * 点唱列表 删除
     */
    fun trackDeleteSong(id: Long, elementBusinessContent: String?, recordId: Long?) {
        // Delete click; recordId is a Long?, and toString on null gives the text "null", so a
        // missing record still sends a value in the element business id.
        MethodTracer.i(15893)
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setElementName("删除")
                .setTitle("点唱厅_点唱列表")
                .setPageBusinessId(id.toString())
                .setExclusiveId("AC2024031402")
                .setElementBusinessContent(elementBusinessContent)
                .setElementBusinessId(recordId.toString())
                .jsonObject
        )
        MethodTracer.o(15893)
    }


    /**
     * 点唱厅
     * 点唱列表 清空列表
     */
    fun trackClearSongList(id: Long, elementBusinessContent: String?) {
        // Same shape as the delete click but with its own element name and exclusive id, and it
        // sends no element business id.
        MethodTracer.i(15895)
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setElementName("清空列表")
                .setTitle("点唱厅_点唱列表")
                .setPageBusinessId(id.toString())
                .setExclusiveId("AC2024031403")
                .setElementBusinessContent(elementBusinessContent)
                .jsonObject
        )
        MethodTracer.o(15895)
    }


    /**
     * 点唱厅
     * 点唱列表 登台
     */
    fun trackSongListOnStage(id: Long, elementBusinessContent: String?, recordId: Long?) {
        // Same fields as the delete click; only the element name and exclusive id differ, so a
        // null recordId is also sent as "null".
        MethodTracer.i(15897)
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setElementName("登台")
                .setTitle("点唱厅_点唱列表")
                .setPageBusinessId(id.toString())
                .setExclusiveId("AC2024031405")
                .setElementBusinessContent(elementBusinessContent)
                .setElementBusinessId(recordId.toString())
                .jsonObject
        )
        MethodTracer.o(15897)
    }

    /**
     * 点唱厅
     * 点唱列表 下台
     */
    fun trackSongListGetOffStage(id: Long, elementBusinessContent: String?, recordId: Long?) {
        // Off-stage click from the list; mirrors trackSongListOnStage with a different element
        // name and exclusive id.
        MethodTracer.i(15900)
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setElementName("下台")
                .setTitle("点唱厅_点唱列表")
                .setPageBusinessId(id.toString())
                .setExclusiveId("AC2024031407")
                .setElementBusinessContent(elementBusinessContent)
                .setElementBusinessId(recordId.toString())
                .jsonObject
        )
        MethodTracer.o(15900)
    }

    /**
     * 点唱厅
     * 登台结果
     */
    fun trackOnStageResult(source: Int, id: Long, recordId: Long?, rCode: Int) {
        // rCode 0 maps to "success" and any other value to "fail", and the raw code is also sent
        // as element business content. For example, rCode 3 gives "fail" with content "3", and
        // source 2 is sent as "2". No title or element name is set here.
        MethodTracer.i(15902)
        // Result events go through reportResult(), clicks through reportClick(), exposures through reportViewScreen(), and the image
        // click through reportExposure(); the method chosen decides how the event is reported.
        SpiderBuriedPointManager.get().reportResult(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("RB2024031401")
                .setResultType("go_on_stage")
                .setPageBusinessId(id.toString())
                .setElementBusinessId(recordId.toString())
                .setIsSuccess(
                    if (rCode == 0) {
                        "success"
                    } else {
                        "fail"
                    }
                )
                .setElementBusinessContent(rCode.toString())
                .setSource(source.toString())
                .jsonObject
        )
        MethodTracer.o(15902)
    }

    /**
     * 点唱厅
     * 下台结果
     */
    fun trackOffStageResult(source: Int, id: Long, recordId: Long?, rCode: Int) {
        // Mirrors trackOnStageResult field for field except for the exclusive id and the
        // "go_off_stage" result type; the two should change together.
        MethodTracer.i(15904)
        SpiderBuriedPointManager.get().reportResult(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("RB2024031402")
                .setResultType("go_off_stage")
                .setPageBusinessId(id.toString())
                .setElementBusinessId(recordId.toString())
                .setIsSuccess(
                    if (rCode == 0) {
                        "success"
                    } else {
                        "fail"
                    }
                )
                .setElementBusinessContent(rCode.toString())
                .setSource(source.toString())
                .jsonObject
        )
        MethodTracer.o(15904)
    }

    /**
     * 点唱厅
     * 点击麦位弹窗 登台
     */
    fun trackMicPopupOnStage(id: Long) {
        // On-stage click from the mic-seat popup; it sends only the page id, with no record id.
        MethodTracer.i(15906)
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setElementName("登台")
                .setTitle("点唱厅_点击麦位弹窗")
                .setPageBusinessId(id.toString())
                .setExclusiveId("AC2024031404")
                .jsonObject
        )
        MethodTracer.o(15906)
    }

    /**
     * 点唱厅
     * 点击麦位弹窗 下台
     */
    fun trackMicPopupGetOffStage(id: Long, recordId: Long?) {
        // Off-stage click from the same popup; recordId is nullable, so a null becomes the text
        // "null".
        MethodTracer.i(15907)
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setElementName("下台")
                .setTitle("点唱厅_点击麦位弹窗")
                .setPageBusinessId(id.toString())
                .setExclusiveId("AC2024031406")
                .setElementBusinessId(recordId.toString())
                .jsonObject
        )
        MethodTracer.o(15907)
    }


    /**
     * 点唱厅
     * 舞台 下台
     */
    fun trackGetOffStage(id: Long, recordId: Long) {
        // Off-stage click on the stage itself; recordId is a non-null Long here, so the element
        // business id is always a number string.
        MethodTracer.i(15909)
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setElementName("下台")
                .setTitle("点唱厅_舞台")
                .setPageBusinessId(id.toString())
                .setExclusiveId("AC2024031408")
                .setElementBusinessId(recordId.toString())
                .jsonObject
        )
        MethodTracer.o(15909)
    }

    /**
     * 点唱厅
     * 个人资料卡 歌单图片
     */
    fun trackSongListImageClick(
        id: Long
    ) {
        // Uses the profile-card title shared with the song list events but has its own element
        // name and an exclusive id starting with "EE".
        MethodTracer.i(15890)
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder()
                .setElementName("歌单图片")
                .setTitle("点唱厅_个人资料卡")
                .setPageBusinessId(id.toString())
                .setExclusiveId("EE2024031401")
                .jsonObject
        )
        MethodTracer.o(15890)
    }

    /**
     * 合唱玩法面板-曝光
     */
    fun trackChorusPlayPanel(
        id: Long?,
        chorusNum: Int,
        isEnterLoaded: Boolean,
        singType: String
    ) {
        // id is nullable here, so a null id is sent as "null". Source is "1" when isEnterLoaded is
        // true and "2" otherwise, and singType goes into the page status. chorusNum is not a
        // builder field: it is put on the finished JSON under "page_content" as text (3 becomes
        // "3"), and the result of that put call is what gets reported.
        MethodTracer.i(15910)
        SpiderBuriedPointManager.get().reportViewScreen(
            SpiderBuriedPointOption.Builder()
                .setTitle("合唱玩法面板")
                .setPageBusinessId(id.toString())
                .setExclusiveId("AVS2026041003")
                .setSource(if (isEnterLoaded) "1" else "2")
                .setPageStatus(singType)
                .jsonObject
                .put("page_content", chorusNum.toString())
        )
        MethodTracer.o(15910)
    }
}
