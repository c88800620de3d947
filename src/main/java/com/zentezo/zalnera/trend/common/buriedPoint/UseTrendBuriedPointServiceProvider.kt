/*
 * Sends analytics events for the trend pages through SpiderBuriedPointManager. Each track method
 * builds a SpiderBuriedPointOption with a fixed exclusive ID, a name or result type, and a page
 * title. It takes the option's jsonObject, sometimes adds raw keys, and passes it to reportClick,
 * reportExposure, reportViewScreen or reportResult. Every public method body is wrapped in
 * MethodTracer.i and MethodTracer.o with a number used by no other method. The class has no
 * fields, so calls need no order, and get() lazily creates the shared instance on first use.
 */
package com.zentezo.zalnera.trend.common.buriedPoint

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

/**
 * Java and Kotlin callers reach the shared instance through get(). Because there are no fields, a
 * separately constructed instance sends the same events.
 */
class UseTrendBuriedPointServiceProvider {

    /**
     * 埋点--动态发布页-话题标签点击
     */
    fun trackTopicTagClick(firewordId: String?, businessType: String) {
        // The number given to i is repeated in the closing o call. There is no finally, so if the
        // report call throws, o is not reached.
        MethodTracer.i(36379)
        // firewordId may be null and goes straight into the element business content. businessType
        // is set as the element business type.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024091206")
                .setElementName("话题标签")
                .setTitle("动态发布页")
                .setElementBusinessContent(firewordId)
                .setElementBusinessType(businessType)
                .jsonObject
        )
        MethodTracer.o(36379)
    }

    /**
     * 埋点--动态发布页-话题标签曝光
     */
    fun trackTopicTagShow(firewordId: String?, businessType: String) {
        MethodTracer.i(36378)
        // Uses the same name, title and fields as trackTopicTagClick, but is sent as an exposure.
        // Throughout this class, AC IDs go with reportClick, EE with reportExposure, AVS with
        // reportViewScreen and RB with reportResult.
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("EE2024091203")
                .setElementName("话题标签")
                .setTitle("动态发布页")
                .setElementBusinessContent(firewordId)
                .setElementBusinessType(businessType)
                .jsonObject
        )
        MethodTracer.o(36378)
    }


    /***************************************************************动态**************************************************************/

    /**
     * 沉浸式浏览切换动态结果
     */
    fun trackImmersiveBrowseSwitch(trendId: Long, trendType: Int, authorUserId: Long, duration: Long, occasionType: Int) {
        MethodTracer.i(36400)
        // trendId and trendType become the page business ID and type, both as strings.
        SpiderBuriedPointManager.get().reportResult(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("RB2025122203")
                .setResultType("沉浸式浏览切换动态结果")
                .setPageBusinessId(trendId.toString())
                .setPageBusinessType(trendType.toString())
                .jsonObject
                .apply {
                    // Keys with no builder setter are written straight into the built JSON.
                    // duration goes in as a number under business_num, while the occasion type and
                    // author id are converted to strings.
                    put("business_num", duration)
                    put("occasion_type", occasionType.toString())
                    put("toUserId", authorUserId.toString())
                }
        )
        MethodTracer.o(36400)
    }

    /**
     * 音乐作品评论结果
     */
    fun trackCommentResult(workUserId: Long, trendId: Long, content: String, manuscriptId: Long, isSuccess: Boolean) {
        MethodTracer.i(36399)
        // The work's user id is stored as the page business type and trendId as the page business
        // ID. isSuccess becomes 成功 (success) or 失败 (failure), the same mapping the share and post
        // results use.
        SpiderBuriedPointManager.get().reportResult(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("RB2025070401")
                .setResultType("音乐作品评论")
                .setPageBusinessType(workUserId.toString())
                .setPageBusinessId(trendId.toString())
                .setIsSuccess(if (isSuccess) "成功" else "失败")
                .setElementBusinessContent(content)
                .setElementBusinessId(manuscriptId.toString())
                .jsonObject
        )

        MethodTracer.o(36399)
    }

    /**
     * 热门话题模块_热门话题点击
     */
    fun trackHotTopicClick(topicId: Long, topicName: String) {
        MethodTracer.i(36383)
        // topicId is sent as the element business type and topicName as the element business ID;
        // trackHotTopicListClick uses the same mapping.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024111202")
                .setElementName("热门话题模块_热门话题")
                .setTitle("动态广场")
                .setElementBusinessType(topicId.toString())
                .setElementBusinessId(topicName)
                .jsonObject
        )
        MethodTracer.o(36383)
    }

    /**
     * 热门话题模块_更多点击
     */
    fun trackHotTopicMoreClick() {
        MethodTracer.i(36382)
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024111201")
                .setElementName("热门话题模块_更多")
                .setTitle("动态广场")
                .jsonObject
        )
        MethodTracer.o(36382)
    }

    /**
     * 热门话题列表页曝光
     */
    fun trackHotTopicListShow() {
        MethodTracer.i(36385)
        SpiderBuriedPointManager.get().reportViewScreen(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AVS2024111203")
                .setTitle("热门话题列表页")
                .jsonObject
        )
        MethodTracer.o(36385)
    }

    /**
     * 热门话题列表页_热门话题点击
     */
    fun trackHotTopicListClick(topicId: Long, topicName: String) {
        MethodTracer.i(36386)
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024111203")
                .setElementName("热门话题")
                .setTitle("热门话题列表页")
                .setElementBusinessType(topicId.toString())
                .setElementBusinessId(topicName)
                .jsonObject
        )
        MethodTracer.o(36386)
    }

    /**
     * 话题动态页曝光
     */
    fun trackTopicTrendPageShow(topicId: Long, source: String) {
        MethodTracer.i(36384)
        // topicId is the page business ID, and source is passed through exactly as the caller
        // gives it.
        SpiderBuriedPointManager.get().reportViewScreen(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AVS2024111201")
                .setTitle("话题动态页")
                .setPageBusinessId(topicId.toString())
                .setSource(source)
                .jsonObject
        )
        MethodTracer.o(36384)
    }

    /**
     * AVS2025070402	音乐作品评论弹窗	曝光点
     */
    fun trackMusicCommentDialogShow(workUserId: Long, trendId: Long, source: String) {
        MethodTracer.i(36398)
        // Uses the same layout as trackCommentResult, with workUserId as the page business type
        // and trendId as the page business ID, so the dialog view and the comment result carry
        // matching page fields.
        SpiderBuriedPointManager.get().reportViewScreen(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AVS2025070402")
                .setTitle("音乐作品评论弹窗")
                .setPageBusinessType(workUserId.toString())
                .setPageBusinessId(trendId.toString())
                .setSource(source)
                .jsonObject
        )
        MethodTracer.o(36398)
    }

    /**
     * 动态详情页_查看更多评论点击
     */
    fun trackViewMoreComments(trendId: Long) {
        MethodTracer.i(36388)
        // trendId is sent as the element business type, not as an ID.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024111205")
                .setElementName("查看更多评论")
                .setTitle("动态详情页")
                .setElementBusinessType(trendId.toString())
                .jsonObject
        )
        MethodTracer.o(36388)
    }

    /**
     * 最新动态页 AVS2025040101
     */
    fun trackLatestTrendPageShow() {
        MethodTracer.i(36393)
        SpiderBuriedPointManager.get().reportViewScreen(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AVS2025040101")
                .setTitle("最新动态页")
                .jsonObject)

        MethodTracer.o(36393)
    }

    /**
     * 动态发布页曝光
     */
    fun trackPublishPageShow() {
        MethodTracer.i(36389)
        SpiderBuriedPointManager.get().reportViewScreen(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AVS2024111202")
                .setTitle("动态发布页")
                .jsonObject)
        MethodTracer.o(36389)
    }

    /**
     * 动态_快捷评论_点击
     */
    fun trackCommentQuickClick(trendId: Long?, commentContent: String?, pageSource: Int) {
        MethodTracer.i(36401)
        // A null trendId stays null through ?.toString() instead of becoming the text "null".
        // commentContent may also be null, and getSourceLabel turns pageSource into the source
        // label.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2026012902")
                .setElementName("动态快捷评论")
                .setTitle("评论item")
                .setPageBusinessId(trendId?.toString())
                .setElementBusinessContent(commentContent)
                .setSource(getSourceLabel(pageSource))
                .jsonObject)
        MethodTracer.o(36401)
    }

    /**
     * 动态_快捷评论_曝光
     */
    fun trackCommentQuickShow(trendId: Long?, commentContent: String?, pageSource: Int) {
        MethodTracer.i(36402)
        // Exposure counterpart of trackCommentQuickClick, with identical fields and the same
        // source mapping.
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("EE2026012902")
                .setElementName("动态快捷评论")
                .setTitle("评论item")
                .setPageBusinessId(trendId?.toString())
                .setElementBusinessContent(commentContent)
                .setSource(getSourceLabel(pageSource))
                .jsonObject)
        MethodTracer.o(36402)
    }

    /**
     * 0 gives the trend detail page label and 1 the music comment dialog label. Any other value,
     * for example 2 or -1, gives 其他 (other).
     */
    private fun getSourceLabel(pageSource: Int): String {
        return when (pageSource) {
            0 -> "动态详情页"
            1 -> "音乐作品评论弹窗"
            else -> "其他"
        }
    }



    /**
     * 动态分享结果 RB2024111201
     */
    fun trackTrendShare(trendId: Long, platform: String, toUserId: Long, isSuccess: Boolean) {
        MethodTracer.i(36392)
        // platform is passed as the page business type and trendId as the page business ID.
        SpiderBuriedPointManager.get().reportResult(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("RB2024111201")
                .setResultType("动态分享")
                .setPageBusinessType(platform)
                .setPageBusinessId(trendId.toString())
                .setIsSuccess(if (isSuccess) "成功" else "失败")
                .jsonObject
                .apply {
                    // toUserId is put here as a Long number, whereas trackImmersiveBrowseSwitch
                    // writes its toUserId as a string, so the key's JSON type differs between the
                    // two events.
                    put("toUserId", toUserId)
                }
        )
        MethodTracer.o(36392)
    }


    /**
     * 热门话题模块
     */
    fun trackHotTopicModuleShow() {
        MethodTracer.i(36381)
        // Exposure of the hot topic module on the trend square, sharing its title with
        // trackHotTopicClick and trackHotTopicMoreClick.
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("EE2024111201")
                .setElementName("热门话题模块")
                .setTitle("动态广场")
                .jsonObject
        )
        MethodTracer.o(36381)
    }

    /**
     * AC2025032501  	按钮-内容模板按钮	点击事件	点击事件
     */
    fun trackTemplateButtonClick() {
        MethodTracer.i(36396)
        // trackTemplateButtonShow reports this button's exposure with the same element name and
        // title.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2025032501")
                .setElementName("内容模板按钮")
                .setTitle("动态发布页")
                .jsonObject)
        MethodTracer.o(36396)
    }

    /**
     * EE2025032801	按钮-内容模板按钮	曝光
     */
    fun trackTemplateButtonShow() {
        MethodTracer.i(36394)
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("EE2025032801")
                .setElementName("内容模板按钮")
                .setTitle("动态发布页")
                .jsonObject
        )
        MethodTracer.o(36394)
    }


    /**
     * AC2025032502	内容模板点击事件	点击事件
     */
    fun trackTemplateUse(topic: String, firewordId: String) {
        MethodTracer.i(36397)
        // topic fills the page business type and firewordId the element business content.
        // trackTemplatePanelShow sets the same topic field.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2025032502")
                .setElementName("内容模板")
                .setTitle("动态发布页")
                .setPageBusinessType(topic)
                .setElementBusinessContent(firewordId)
                .jsonObject
        )
        MethodTracer.o(36397)
    }

    /**
     * EE2025032802	内容模板面板	曝光
     */
    fun trackTemplatePanelShow(topic: String) {
        MethodTracer.i(36395)
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("EE2025032802")
                .setElementName("内容模板面板")
                .setTitle("动态发布页")
                .setPageBusinessType(topic)
                .jsonObject
        )
        MethodTracer.o(36395)
    }



    /**
     * AC2023112606	动态（个人主页）	点击	点击事件
     */
    fun trackPostTrendClick() {
        MethodTracer.i(36390)
        // trackPostTrendShow reports this entry's exposure with a matching name and title.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2023112606")
                .setElementName("发动态")
                .setTitle("个人资料页")
                .jsonObject
        )
        MethodTracer.o(36390)
    }

    /**
     * 动态-发动态
     */
    fun trackPostTrendShow() {
        MethodTracer.i(36391)
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("EE2023112606")
                .setElementName("发动态")
                .setTitle("个人资料页")
                .jsonObject
        )
        MethodTracer.o(36391)
    }

    /***************************************************************动态**************************************************************/

    /**
     * 动态引导填写弹窗
     */
    fun trackGuideDialogShow(source: String) {
        MethodTracer.i(36377)
        SpiderBuriedPointManager.get().reportViewScreen(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AVS2024091201")
                .setTitle("动态引导填写弹窗")
                .setSource(source)
                .jsonObject
        )
        MethodTracer.o(36377)
    }

    /**
     * 动态发布结果
     */
    fun trackTrendPostResult(
        trendId: String,
        source: String,
        dynamicType: String,
        topicId: Long,
        topicName: String,
        result: Boolean
    ) {
        MethodTracer.i(36380)
        // The result type is a fixed key rather than a label. topicId becomes the page business
        // ID, topicName the element business content, and trendId the element business ID. Unlike
        // the other result events, this one also sets a title and a source.
        SpiderBuriedPointManager.get().reportResult(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("RB2024091201")
                .setResultType("result_type_post_text")
                .setPageBusinessType(dynamicType)
                .setPageBusinessId(topicId.toString())
                .setElementBusinessContent(topicName)
                .setElementBusinessId(trendId)
                .setTitle("动态发布页")
                .setSource(source)
                .setIsSuccess(if (result) "成功" else "失败")
                .jsonObject
        )
        MethodTracer.o(36380)
    }

    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so the instance is created once even if
         * several threads make the first call together. The tracer pair inside runs only on that
         * creation.
         */
        private val instance: UseTrendBuriedPointServiceProvider by lazy {
            MethodTracer.i(36373)
            val provider = UseTrendBuriedPointServiceProvider()
            MethodTracer.o(36373)
            provider
        }

        /**
         * Lets Java callers write UseTrendBuriedPointServiceProvider.get() without going through
         * Companion.
         */
        @JvmStatic
        fun get(): UseTrendBuriedPointServiceProvider {
            MethodTracer.i(36376)
            // The first read runs the lazy initializer; later reads return the same object.
            val provider = instance
            MethodTracer.o(36376)
            return provider
        }
    }
}
