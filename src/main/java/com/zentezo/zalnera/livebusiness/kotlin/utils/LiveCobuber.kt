/*
 * Analytics helpers for live rooms: each function builds one click or view-screen event and hands
 * it to Cobuber or SpiderBuriedPointManager. Only reportLiveMode keeps state, a one-shot flag that
 * resetLiveMode re-arms, so LiveMode is sent at most once between resets.
 */
package com.zentezo.zalnera.livebusiness.kotlin.utils

import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.common.cobub.Cobuber

object LiveCobuber {

    /**
     * True means LiveMode may still be reported; it starts armed, so the first reportLiveMode call
     * sends.
     */
    private var liveModeReported = true

    /**
     * name=LiveMode，在 resetLiveMode 之前只上报一次
     */
    fun reportLiveMode(modeId: Int, liveId: Long) {

        if (liveModeReported) {

            // Cleared before sending, so repeated calls send nothing until resetLiveMode sets it
            // back to true.
            liveModeReported = false

            Cobuber.reportResultBack(
                resultType = "LiveMode",
                pageBusinessType = modeId.toString(),
                pageBusinessId = liveId.toString(),
            )
        }
    }

    /**
     * 取消上一次LiveMode限制
     */
    fun resetLiveMode() {
        liveModeReported = true
    }

    /**
     * 首次实名弹窗，action=现在进行
     * module_name3=	房间ID
     */
    fun reportPrimaryDialog(liveId: Long) {

        // Shares its title string with trackPrimaryDialog; the room id travels as pageBusinessId
        // in decimal form.
        Cobuber.trackAppClick(elementName = "现在进行", title = "首次实名弹窗", pageBusinessId = liveId.toString(), policyMode = 1)
    }

    /**
     * 首次实名弹窗
     * module_name3=	房间ID
     */
    fun trackPrimaryDialog(liveId: Long) {

        Cobuber.trackAppViewScreen(title = "首次实名弹窗", pageBusinessId = liveId.toString(), policyMode = 1)
    }

    /**
     * 二次实名弹窗，action=现在进行
     * module_name2=	pageBusinessType
     * module_name3=	房间ID
     */
    fun reportSecondaryDialog(liveId: Long, pageBusinessType: Int) {

        // Same shape as reportPrimaryDialog plus pageBusinessType, sent as its decimal string.
        Cobuber.trackAppClick(
            elementName = "现在进行",
            title = "二次实名弹窗",
            pageBusinessType = pageBusinessType.toString(),
            pageBusinessId = liveId.toString(),
            policyMode = 1
        )
    }

    /**
     * 二次实名弹窗
     * module_name2=	pageBusinessType
     * module_name3=	房间ID
     */
    fun trackSecondaryDialog(liveId: Long, pageBusinessType: Int) {

        Cobuber.trackAppViewScreen(
            title = "二次实名弹窗",
            pageBusinessType = pageBusinessType.toString(),
            pageBusinessId = liveId.toString(),
            policyMode = 1
        )
    }


    /**
     * 结算方式弹窗，action=同意
     */
    fun reportSettlementDialog() {

        // No room id is attached to either settlement-dialog event.
        Cobuber.trackAppClick(elementName = "同意", title = "结算方式弹窗", policyMode = 1)
    }

    /**
     * 结算方式弹窗
     */
    fun trackSettlementDialog() {

        Cobuber.trackAppViewScreen(title = "结算方式弹窗", policyMode = 1)
    }


    /**
     * 1元抽进房引导弹窗_关闭
     */
    fun reportGuideFirst(gender: Int) {

        // The report sends builder.jsonObject; business_num is written into that object directly
        // rather than through a setter.
        val builder = SpiderBuriedPointOption.Builder()
        builder.setExclusiveId("AC2024050904")
        builder.setElementName("关闭")
        builder.setTitle("1元抽进房引导弹窗")
        // Gender 0 maps to "0", and every other value, including unexpected ones, maps to "1".
        builder.jsonObject.put("business_num", if (gender == 0) "0" else "1")
        builder.setBusinessType("2")
        SpiderBuriedPointManager.get().reportClick(builder.jsonObject)
    }

    /**
     * 1元抽进房引导弹窗_进房体验
     */
    fun reportGuideSecond(gender: Int) {

        // Same event as reportGuideFirst apart from the exclusive id and element name.
        val builder = SpiderBuriedPointOption.Builder()
        builder.setExclusiveId("AC2024050903")
        builder.setElementName("进房体验")
        builder.setTitle("1元抽进房引导弹窗")
        builder.jsonObject.put("business_num", if (gender == 0) "0" else "1")
        builder.setBusinessType("2")
        SpiderBuriedPointManager.get().reportClick(builder.jsonObject)
    }

    /**
     * 1元抽进房引导弹窗_vs
     */
    fun reportGuideVs(gender: Int) {
        // Unlike the two guide clicks, this is a view-screen event with no element name, and
        // gender goes into the business type while business_num is fixed at "2".
        val builder = SpiderBuriedPointOption.Builder()
        builder.setExclusiveId("VS2024050904")
        builder.setTitle("1元抽进房引导弹窗")
        builder.setBusinessType(if (gender == 0) "0" else "1")
        builder.jsonObject.put("business_num", "2")
        SpiderBuriedPointManager.get().reportViewScreen(builder.jsonObject)
    }
}
