/*
 * Builds and sends analytics events for the trend feed, its detail page, program cards and publish
 * buttons, as one stateless singleton. Integer page codes are turned into label strings by several
 * small lookup tables, and each table keeps its own set of codes and its own fallback. Events
 * reach the tracker by one of two paths. Most methods fill a SpiderBuriedPointOption.Builder, take
 * its JSON object, add any extra keys and pass it to SpiderBuriedPointManager as a view, click or
 * exposure report; the rest pass named arguments to Cobuber helpers. No method depends on another
 * being called first.
 */
package com.zentezo.zalnera.trend.buried

import com.zentezo.zalnera.trend.bean.TrendJumpTag
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.common.bean.PPProgramBean
import com.zalnera.common.cobub.Cobuber

/**
 * 动态埋点统一管理类
 */
object TrendBuriedReportUtil {

    // ---------------------------- 通用方法 ----------------------------

    /**
     * 根据来源页面 code 获取字符串 pageSource
     */
    private fun getPageSource(pageCode: Int): String {
        // Codes 1 through 8 each map to a page label, and any other code, including 0 or a
        // negative value, yields the empty string. reportTrendItemClick passes that result to
        // setSource as it is.
        return when (pageCode) {
            1 -> "消息页_关注tab"
            2 -> "个人资料页_动态tab"
            3 -> "动态详情页"
            4 -> "消息页_广场tab"
            5 -> "话题动态页"
            6 -> "最新动态列表"
            7 -> "搜索结果页"
            8 -> "沉浸式内容页"
            else -> ""
        }
    }

    /**
     * 根据来源页面 code 获取页面标题
     */
    @JvmStatic
    fun getFeedPageTitle(pageCode: Int): String {
        // Codes 2 and 7 have no branch here, so they fall to the "其他" fallback; for example, code
        // 2 returns "其他" even though getPageSource has a label for it.
        return when (pageCode) {
            1 -> "动态广场_关注"
            4 -> "动态广场_热门"
            6 -> "动态广场_最新"
            3 -> "动态详情页"
            5 -> "话题动态页"
            8 -> "沉浸式内容页"
            else -> "其他"
        }
    }

    /**
     * 根据来源页面 code 获取页面标题（不含沉浸式内容页）
     */
    @JvmStatic
    fun getFeedPageTitleShort(pageCode: Int): String {
        // This is the same table as getFeedPageTitle without the branch for code 8, so code 8
        // returns "其他" here.
        return when (pageCode) {
            1 -> "动态广场_关注"
            4 -> "动态广场_热门"
            6 -> "动态广场_最新"
            3 -> "动态详情页"
            5 -> "话题动态页"
            else -> "其他"
        }
    }

    /**
     * 根据来源页面 code 获取用于 reportTrendItemTrigger 的 pageSource 名称
     */
    private fun getPageSourceForReport(pageCode: Int): String {
        // This matches getPageSource except that it has no branch for code 8, so a trigger report
        // from page code 8 carries an empty source.
        return when (pageCode) {
            1 -> "消息页_关注tab"
            2 -> "个人资料页_动态tab"
            3 -> "动态详情页"
            4 -> "消息页_广场tab"
            5 -> "话题动态页"
            6 -> "最新动态列表"
            7 -> "搜索结果页"
            else -> ""
        }
    }

    /**
     * 获取动态来源名称（如 "关注动态"）
     */
    fun getTrendSourceName(pageCode: Int): String {
        // reportJumpTagClick uses this as its source; codes 6, 7 and 8 are not listed and give
        // "其他".
        return when (pageCode) {
            1 -> "关注动态"
            4 -> "动态广场"
            3 -> "动态详情"
            5 -> "话题动态"
            2 -> "个人主页"
            else -> "其他"
        }
    }
    /**
     * 根据来源页面 code 获取页面组名称
     */
    fun getPageGroupName(pageCode: Int): String {
        // Codes 1 and 4 share one group label, and every code not listed returns the empty string
        // rather than a placeholder.
        return when (pageCode) {
            1,
            4 -> "动态广场"
            5 -> "话题动态列表"
            3 -> "动态详情页"
            2 -> "个人主页"
            else -> ""
        }
    }

    // ---------------------------- 消息页 Tab 切换 ----------------------------
    fun reportSquareTabSwitch(isFromAction: Boolean) {
        // The page type is "2" when isFromAction is true and "1" otherwise; no other values are
        // sent.
        val singleAnalytics = SpiderBuriedPointManager.get()
        val builder = SpiderBuriedPointOption.Builder()
        builder.setExclusiveId("AVS2023122002") //exclusiveId
            .setTitle("消息页_广场tab")
            .setPageType(if (isFromAction) "2" else "1")
        singleAnalytics.reportViewScreen(builder.jsonObject)
    }

    // ---------------------------- 消息页广场 ----------------------------
    /**
     * 点击广场发动态按钮
     */
    fun reportSquarePublishClick() {
        val singleAnalytics = SpiderBuriedPointManager.get()
        val builder = SpiderBuriedPointOption.Builder()
        builder.setExclusiveId("AC2023122006") // exclusiveId
            .setElementName("发动态") // elementName
            .setTitle("消息页_广场tab")
        // The builder's JSON object goes out as a click event with only the id, element name and
        // title set.
        singleAnalytics.reportClick(builder.jsonObject)
    }

    /**
     * 点击动态关注按钮
     * @param trendId 动态id
     * @param userId 用户id
     */
    fun reportFollowClick(trendId: Long, userId: Long, position: Int, reportJson: String) {
        val singleAnalytics = SpiderBuriedPointManager.get()
        val builder = SpiderBuriedPointOption.Builder()
        // This goes out through reportExposure. The user id fills the page business id and the
        // trend id fills the element business id.
        builder.setExclusiveId("EE2023122006") // exclusiveId
            .setElementName("关注") // elementName
            .setTitle("消息页_广场tab")
            .setPageBusinessId(userId.toString())
            .setElementBusinessId(trendId.toString())
        val jsonObject = builder.jsonObject
        // position and report_json have no builder setter, so they are put into the built JSON
        // object directly before it is sent.
        jsonObject.put("position", position)
        jsonObject.put("report_json", reportJson)
        singleAnalytics.reportExposure(jsonObject)
    }

    // ---------------------------- 动态详情页 ----------------------------

    fun reportTrendDetailView(
        trendId: Long,
        trendType: Int,
        authorUserId: Long, // 作者用户id
        isImmersiveListPage: Boolean = false,
    ) {
        val singleAnalytics = SpiderBuriedPointManager.get()
        val builder = SpiderBuriedPointOption.Builder()
        // The trend type is sent as a string in the page business type, and the immersive flag
        // becomes "是" when true or "否" when false in the page status.
        builder.setExclusiveId("AVS2023122005") // exclusiveId
            .setTitle("动态详情页")
            .setPageBusinessId(trendId.toString())
            .setPageBusinessType(trendType.toString())
            .setPageStatus(if (isImmersiveListPage) "是" else "否")
        val jsonObject = builder.jsonObject
        // The author id goes under the extra key toUserId as a string, not through the builder.
        jsonObject.put("toUserId", authorUserId.toString())
        singleAnalytics.reportViewScreen(jsonObject)
    }

    /**
     * 动态评论内容上报，bizImageType：0 包含图片，1、2 包含表情，其他为纯文本
     */
    fun reportTrendCommentClick(
        trendId: Long,
        userId: Long,
        commentId: Long,
        replyUserId: String,
        commentUserId: Long, //评论目标id
        bizImageType: Int,
    ) {
        val singleAnalytics = SpiderBuriedPointManager.get()
        val builder = SpiderBuriedPointOption.Builder()
        // replyUserId is passed unchanged as the element business type. The menu follows
        // bizImageType: 0 gives the image label, 1 or 2 give the emoji label, and any other value,
        // such as 5, gives plain text.
        builder.setElementName("动态评论内容") // elementName
            .setPageBusinessId(userId.toString())
            .setElementBusinessContent(commentId.toString())
            .setElementBusinessType(replyUserId)
            .setElementBusinessId(trendId.toString())
            .setMenu(
                when (bizImageType) {
                    0 -> {
                        "包含图片"
                    }

                    1, 2 -> {
                        "包含表情"
                    }

                    else -> "纯文本"
                }
            )
            .setExclusiveId("EE2023122005") // exclusiveId
            .setTitle("动态详情页")
        val jsonObject = builder.jsonObject
        // commentUserId is put under toUserId as a string after the builder's fields are set.
        jsonObject.put("toUserId", commentUserId.toString())
        singleAnalytics.reportExposure(jsonObject)
    }

    // ---------------------------- 其他页面 ----------------------------

    fun reportJumpTagClick(jumpTag: TrendJumpTag,pageCode: Int){
        // The jump tag text goes in the element's business content and the source name in source.
        Cobuber.trackAppClickExclusive(
            exclusiveId = "AC2024123002",
            elementName = "我也要测",
            title = "动态item",
            elementBusinessContent = when(jumpTag.type){
                // Only jump tag types 1 and 2 map to a label; any other type sends an empty
                // element business content.
                1->{
                    "每日运势"
                }
                2->{
                    "答案之书"
                }
                else->{
                    ""
                }
            },
            source = getTrendSourceName(pageCode),
            policyMode = 0
        )

    }

    /**
     * 动态Item触发上报
     */

    fun reportTrendItemTrigger(
        pageCode: Int,
        userId: Long,          // pageBusinessId
        topicName: String?,    // menu （可为 null）
        trendType: Int,        // elementBusinessType
        trendId: Long,      // elementBusinessId
        position: Int,         // 位置（position）
        liveState: Int,// 开播状态
        triggerTimingType: Int,
        hasAtUser: Boolean,
    ) {
        // The builder is chained straight from its constructor. A null topicName becomes an empty
        // menu, liveState is sent as the element business content, and hasAtUser becomes "是" or
        // "否" in the page business type.
        val singleAnalytics = SpiderBuriedPointManager.get()
        val builder = SpiderBuriedPointOption.Builder()
            .setExclusiveId("EE2025021103")
            .setElementName("动态内容")
            .setTitle("动态item")
            .setPageBusinessId(userId.toString())
            .setMenu(topicName ?: "")
            .setElementBusinessType(trendType.toString())
            .setElementBusinessContent(liveState.toString())
            .setElementBusinessId(trendId.toString())
            .setSource(getPageSourceForReport(pageCode))
            .setPageBusinessType(if (hasAtUser) "是" else "否")
        val jsonObject = builder.jsonObject
        jsonObject.put("position", position)
        // triggerTimingType is sent as a string under occasion_type, while position stays an Int.
        jsonObject.put("occasion_type", triggerTimingType.toString())
        singleAnalytics.reportExposure(jsonObject)
    }

    /**
     * 点击动态Item
     * 埋点：动态Item
     * @param pageCode 来源页面标识（用于 source）
     * @param trendId 动态ID
     * @param userId 用户ID
     * @param menu 菜单内容
     * @param liveState 开播状态
     * @param trendType 动态类型
     */
    fun reportTrendItemClick(
        pageCode: Int,
        trendId: Long,
        userId: Long,
        menu: String,
        liveState: Int,
        trendType: Int,
        position: Int,
        reportJson: String,
        hasAtUser:Boolean
    ) {
        // The click report takes its source from getPageSource, so page code 8 gets a label here,
        // while reportTrendItemTrigger sends an empty source for the same code.
        val pageSource = getPageSource(pageCode)
        val singleAnalytics = SpiderBuriedPointManager.get()
        val builder = SpiderBuriedPointOption.Builder()
        builder.setExclusiveId("AC2025021102") //exclusiveId
            .setElementName("动态内容")
            .setTitle("动态Item")
            .setPageBusinessId(userId.toString())
            .setMenu(menu)
            .setElementBusinessContent(liveState.toString())
            .setElementBusinessType(trendType.toString())
            .setElementBusinessId(trendId.toString())
            .setSource(pageSource)
            .setPageBusinessType(if(hasAtUser) "是" else "否")
        // position and report_json are added to the built object, and it is then sent as a click
        // event.
        val params = builder.jsonObject
        params.put("position", position)
        params.put("report_json", reportJson)
        singleAnalytics.reportClick(params)
    }

    // ---------------------------- 节目现场上报提取 ----------------------------
    fun reportHotProgramShow(programId: Long) {
        // Program id goes in the element's business id, and the tab label "热门" in the page's.
        Cobuber.reportElementExposureExclusive(
            exclusiveId = "EE2024102402",
            elementName = "节目现场",
            title = "动态广场",
            pageBusinessId = "热门",
            elementBusinessId = programId.toString(),
            policyMode = 0
        )
    }

    fun reportProgramHotClick(
        name: String,
        bean: PPProgramBean? = null
    ) {
        // name fills the element business content. When bean or its id is null, the element
        // business id is sent as an empty string.
        Cobuber.trackAppClickExclusive(
            exclusiveId = "AC2024102402",
            elementName = "节目现场",
            title = "动态广场",
            pageBusinessId = "热门",
            elementBusinessContent = name,
            elementBusinessId = bean?.id?.toString() ?: "",
            policyMode = 0
        )
    }




    /** 热门节目取消预约成功 */
    fun reportCancelBook(bean: PPProgramBean) {
        // This sends a result event, not a click, with the success flag fixed at "1". bean is
        // required here, unlike in reportProgramHotClick.
        Cobuber.reportResultBackExclusive(
            resultType = "取消预约",
            pageBusinessId = "热门",
            elementBusinessId = bean.id.toString(),
            isSuccess = "1",
            policyMode = 0
        )
    }

    /**
     * 点击发布按钮
     * 埋点：发动态按钮点击 AC2023122005
     */
    fun reportPublishButtonClick() {
        val singleAnalytics = SpiderBuriedPointManager.get()
        val builder = SpiderBuriedPointOption.Builder()
        // This has the same fields as reportSquarePublishClick, but uses a different exclusive id
        // and the follow-tab title.
        builder.setExclusiveId("AC2023122005") // exclusiveId
            .setElementName("发动态") // elementName
            .setTitle("消息页_关注tab")
        singleAnalytics.reportClick(builder.jsonObject)
    }
    /**
     * 点击好友按钮
     * 埋点：点击好友按钮 AC2025022601 或 AC2025022602
     * @param fromPublic true 表示动态发布页，false 表示动态评论页
     */
    fun reportFriendButtonClick(fromPublic: Boolean) {
        val singleAnalytics = SpiderBuriedPointManager.get()
        val builder = SpiderBuriedPointOption.Builder()
        // fromPublic picks both the exclusive id and the title, so each id is always sent with its
        // matching page title.
        val exclusiveId = if (fromPublic) "AC2025022601" else "AC2025022602"
        builder.setExclusiveId(exclusiveId)
            .setElementName("@好友按钮")
            .setTitle(if (fromPublic) "动态发布页" else "动态评论页")
        singleAnalytics.reportClick(builder.jsonObject)
    }
}
