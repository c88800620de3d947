package com.zentezo.zalnera.livebusiness.kotlin.utils

import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.common.cobub.Cobuber

object LiveCobuber {

    /**
     * True means the next reportLiveMode call posts. It starts true so the first call after
     * process start reports.
     */
    private var liveModeReported = true

    /**
     * name=LiveMode，在 resetLiveMode 之前只上报一次
     */
    fun reportLiveMode(modeId: Int, liveId: Long) {

        if (liveModeReported) {

            // Cleared before posting so repeated calls report LiveMode once until resetLiveMode is
            // called.
            liveModeReported = false

            Cobuber.postEvent(
                name = "LiveMode",
                moduleName2 = modeId.toString(),
                moduleName3 = liveId.toString(),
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

        Cobuber.postClick(action = "现在进行", name = "首次实名弹窗", moduleName3 = liveId.toString(), reportType = 1)
    }

    /**
     * 首次实名弹窗
     * module_name3=	房间ID
     */
    fun trackPrimaryDialog(liveId: Long) {

        Cobuber.postExposure(name = "首次实名弹窗", moduleName3 = liveId.toString(), reportType = 1)
    }

    /**
     * 二次实名弹窗，action=现在进行
     * module_name2=	pageBusinessType
     * module_name3=	房间ID
     */
    fun reportSecondaryDialog(liveId: Long, pageBusinessType: Int) {

        Cobuber.postClick(
            action = "现在进行",
            name = "二次实名弹窗",
            moduleName2 = pageBusinessType.toString(),
            moduleName3 = liveId.toString(),
            reportType = 1
        )
    }

    /**
     * 二次实名弹窗
     * module_name2=	pageBusinessType
     * module_name3=	房间ID
     */
    fun trackSecondaryDialog(liveId: Long, pageBusinessType: Int) {

        Cobuber.postExposure(
            name = "二次实名弹窗",
            moduleName2 = pageBusinessType.toString(),
            moduleName3 = liveId.toString(),
            reportType = 1
        )
    }


    /**
     * 结算方式弹窗，action=同意
     */
    fun reportSettlementDialog() {

        Cobuber.postClick(action = "同意", name = "结算方式弹窗", reportType = 1)
    }

    /**
     * 结算方式弹窗
     */
    fun trackSettlementDialog() {

        Cobuber.postExposure(name = "结算方式弹窗", reportType = 1)
    }


    /**
     * 1元抽进房引导弹窗_关闭
     */
    fun reportGuideFirst(gender: Int) {

        val builder = SpiderBuriedPointOption.Builder()
        builder.setEventId("AC2024050904")
        builder.setElementTitle("关闭")
        builder.setPageTitle("1元抽进房引导弹窗")
        // Any gender other than 0 maps to "1". businessType is fixed at "2" for this click.
        builder.setBusinessNum(if (gender == 0) "0" else "1")
        builder.setBusinessType("2")
        SpiderBuriedPointManager.get().reportClick(builder.build())
    }

    /**
     * 1元抽进房引导弹窗_进房体验
     */
    fun reportGuideSecond(gender: Int) {

        val builder = SpiderBuriedPointOption.Builder()
        builder.setEventId("AC2024050903")
        builder.setElementTitle("进房体验")
        builder.setPageTitle("1元抽进房引导弹窗")
        builder.setBusinessNum(if (gender == 0) "0" else "1")
        builder.setBusinessType("2")
        SpiderBuriedPointManager.get().reportClick(builder.build())
    }

    /**
     * 1元抽进房引导弹窗_vs
     */
    fun reportGuideVs(gender: Int) {
        val builder = SpiderBuriedPointOption.Builder()
        // Unlike the click events, gender goes into businessType and "2" into businessNum here.
        builder.setEventId("VS2024050904")
        builder.setPageTitle("1元抽进房引导弹窗")
        builder.setBusinessType(if (gender == 0) "0" else "1")
        builder.setBusinessNum("2")
        // This is a view event sent through reportView, not reportClick.
        SpiderBuriedPointManager.get().reportViewScreen(builder.build())
    }
}
