/*
 * Sends analytics events through the SpiderBuriedPointManager singleton. Each method builds a
 * SpiderBuriedPointOption with a fixed exclusive id, an element name and a title, then passes its
 * jsonObject to reportClick, reportViewScreen or reportExposure. The object holds no state, so
 * callers simply invoke the matching method when the UI event happens. The bottom-tab methods
 * share one element name and differ only in id and title. The newbie-guide and feedback methods
 * come in click and exposure pairs that share an element name and title but use different ids.
 */
package zalnera.kotlin.common.utils

import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

object HostBuriedReportUtil {

    /**
     * Click on a bottom tab; the bottom-tab methods below follow the same pattern with their own
     * id and title.
     */
    fun trackMessageTab() {
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024090204")
                .setElementName("动态广场底部tab")
                .setTitle("消息")
                .jsonObject
        )
    }

    fun trackSquareTab() {
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024090203")
                .setElementName("动态广场底部tab")
                .setTitle("广场")
                .jsonObject
        )
    }

    fun trackFindCompanionTab() {
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024090202")
                .setElementName("动态广场底部tab")
                .setTitle("找人陪")
                .jsonObject
        )
    }

    fun trackHomeTab() {
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024090201")
                .setElementName("动态广场底部tab")
                .setTitle("首页")
                .jsonObject
        )
    }

    /**
     * 消息页_关注tab
     */
    fun trackMessageFollowTab() {
        // Unlike the other methods, this reports a screen view and sets no element name.
        SpiderBuriedPointManager.get().reportViewScreen(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AVS2023122001")
                .setTitle("消息页_关注tab")
                .jsonObject
        )
    }

    /**
     * 进房玩|沉浸模式新手引导
     */
    fun trackImmersiveNewbieGuide() {
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2025081201")
                .setElementName("沉浸模式新手引导")
                .setTitle("进房玩")
                .jsonObject
        )
    }

    fun trackImmersiveNewbieGuideAlt() {
        // Exposure counterpart of trackImmersiveNewbieGuide, with the same element name and title
        // but an EE-prefixed id.
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("EE2025081201")
                .setElementName("沉浸模式新手引导")
                .setTitle("进房玩")
                .jsonObject
        )
    }

    fun trackMyTab() {
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024090205")
                .setElementName("动态广场底部tab")
                .setTitle("我的")
                .jsonObject
        )
    }


    /**
     * The title comes from the caller, so this id and element name are reported with whatever
     * title is passed.
     */
    fun trackFeedbackEntry(title: String) {
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2026011406")
                .setElementName("用户反馈入口")
                .setTitle(title)
                .jsonObject
        )
    }

    /**
     *用户反馈入口
     */
    fun trackFeedbackEntryAlt(title: String) {
        // Exposure counterpart of trackFeedbackEntry, taking the title from the caller in the same
        // way.
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("EE2026011406")
                .setElementName("用户反馈入口")
                .setTitle(title)
                .jsonObject
        )
    }
}
