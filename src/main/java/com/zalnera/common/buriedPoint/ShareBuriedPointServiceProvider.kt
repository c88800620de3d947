/*
 * Sends analytics events about activity sharing and activity links. Each public method fills a
 * SpiderBuriedPointOption.Builder with a fixed event id, element name and page title, plus the ids
 * the caller passes. It then turns the builder into a JSON object and hands it to
 * SpiderBuriedPointManager as a click, exposure or result report. A single instance is created
 * lazily and reached through the companion's get(). Share platforms are turned into short tag
 * strings by a private extension before they are recorded.
 */
package com.zalnera.common.buriedPoint

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.common.biz.share.manager.SharePlatformType

class ShareBuriedPointServiceProvider {

    companion object {
        /**
         * The default lazy initializer is synchronized, so only one instance is built, on the
         * first get() from any thread; the tracer pair inside runs only for that first creation.
         */
        private val instance: ShareBuriedPointServiceProvider by lazy {
            MethodTracer.i(45871)
            ShareBuriedPointServiceProvider().apply {
                MethodTracer.o(45871)
            }
        }

        @JvmStatic
        fun get(): ShareBuriedPointServiceProvider {
            MethodTracer.i(45873)
            // apply returns the same instance, so the exit trace is logged after the lookup
            // without changing the result.
            return instance.apply {
                MethodTracer.o(45873)
            }
        }
    }

    /**
     * 点击分享入口
     */
    //AC2024121301
    fun reportShareEntrance(activityId: Long) {
        MethodTracer.i(45876)
        val optionBuilder = SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AC2024121301")
            setElementName("分享入口")
            setTitle("活动页")
            // The activity id is sent as a decimal string, e.g. 42 becomes "42".
            setPageBusinessId("$activityId")
        }
        SpiderBuriedPointManager.get().reportClick(optionBuilder.getJsonObject())
        MethodTracer.o(45876)
    }

    /**
     * 分享入口曝光
     */
    //EE2024121301
    fun reportEeShareEntrance() {
        MethodTracer.i(45875)
        val optionBuilder = SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("EE2024121301")
            setElementName("分享入口")
            // Unlike the click event, this exposure carries no page business id.
            setTitle("活动页")
        }
        SpiderBuriedPointManager.get().reportExposure(optionBuilder.getJsonObject())
        MethodTracer.o(45875)
    }


    /**
     * 最终分享方式
     */
    //AC2024121302
    fun reportShareEntry(
        platformType: SharePlatformType,
        activityId: Long = 0,
        toUserId: Long = 0
    ) {
        // With the default arguments, callers that omit the ids send "0" for both the page
        // business id and toUserId.
        MethodTracer.i(45877)
        val optionBuilder = SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AC2024121302")
            setElementName("分享方式")
            setTitle("活动页")
            setPageBusinessId("$activityId")
            setElementBusinessContent(platformType.toPlatformTag())
        }
        // toUserId is written straight into the built JSON, outside the builder, as a string; the
        // value returned by put is what gets reported.
        val json = optionBuilder.getJsonObject().put(
            "toUserId",
            "$toUserId"
        )
        SpiderBuriedPointManager.get().reportClick(
            json
        )
        MethodTracer.o(45877)
    }

    //    AC2024121303 活动卡片
    fun reportActivityCard(trendUserId: Long, activityId: Long, source: String) {
        MethodTracer.i(45879)
        val optionBuilder = SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AC2024121303")
            setElementName("活动卡片")
            setTitle("动态item")
            setPageBusinessId("$activityId")
            // The trend author's id goes into the page business type slot rather than into a user
            // field.
            setPageBusinessType("$trendUserId")
            setSource(source)
        }
        SpiderBuriedPointManager.get().reportClick(optionBuilder.getJsonObject())
        MethodTracer.o(45879)
    }

    //    AC2024121304 活动链接消息
    fun reportActivityLinkMessage(
        activityId: Long,
        senderId: String,
        targetId: String
    ) {
        MethodTracer.i(45880)
        val optionBuilder = SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AC2024121304")
            setElementName("活动链接消息")
            setTitle("IM页")
            setPageBusinessId("$activityId")
            // The sender id fills the element content and the target id fills the element type;
            // the exposure variant below uses the same mapping, so both events line up.
            setElementBusinessContent(senderId)
            setElementBusinessType(targetId)
        }
        SpiderBuriedPointManager.get().reportClick(optionBuilder.getJsonObject())
        MethodTracer.o(45880)
    }

    //    EE2024121302 活动链接消息
    fun reportEeActivityLinkMessage(activityId: Long, senderId: String, targetId: String) {
        MethodTracer.i(45874)
        val optionBuilder = SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("EE2024121302")
            setElementName("活动链接消息")
            setTitle("IM页")
            setPageBusinessId("$activityId")
            setElementBusinessContent(senderId)
            setElementBusinessType(targetId)
        }
        SpiderBuriedPointManager.get().reportExposure(optionBuilder.getJsonObject())
        MethodTracer.o(45874)
    }

    //RB2024121301
    // pageBusinessId
    // pageBusinessType:活动页
    // isSuccess
    // elementBusinessContent：platformType
    fun reportActivityShareResult(
        activityId: Long,
        platformType: SharePlatformType,
        isSuccess: Boolean,
        toUserId: Long = 0
    ) {
        MethodTracer.i(45881)
        val optionBuilder = SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("RB2024121301")
            setResultType("活动分享")
            setPageBusinessType("活动页")
            setPageBusinessId("$activityId")
            // The outcome is recorded as the text 成功 or 失败, not as a boolean.
            setIsSuccess(if (isSuccess) "成功" else "失败")
            // The platform is recorded as a short tag, e.g. SHARE_PLATFORM_TYPE_COPY becomes
            // "url".
            setElementBusinessContent(platformType.toPlatformTag())
        }
        val json = optionBuilder.getJsonObject().put(
            "toUserId",
            "$toUserId"
        )
        SpiderBuriedPointManager.get().reportResult(
            json
        )
        MethodTracer.o(45881)
    }

    private fun SharePlatformType.toPlatformTag(): String {
        MethodTracer.i(45883)
        // Platform types without an explicit branch fall into else and are reported as "other".
        val tag = when (this) {
            SharePlatformType.SHARE_PLATFORM_TYPE_WEIXIN_SESSION -> "wxfriends"
            SharePlatformType.SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS -> "wxmoments"
            SharePlatformType.SHARE_PLATFORM_TYPE_COPY -> "url"
            SharePlatformType.SHARE_PLATFORM_TYPE_IM -> "user"
            SharePlatformType.SHARE_PLATFORM_TYPE_PUBLIC_ACTIVITIES -> "moments"
            else -> "other"
        }
        MethodTracer.o(45883)
        return tag
    }
}
