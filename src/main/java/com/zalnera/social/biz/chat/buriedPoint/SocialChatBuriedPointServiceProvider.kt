/*
 * Reports analytics events for the chat screens. Each method builds a fresh
 * SpiderBuriedPointOption from a fixed exclusive id, some fixed descriptive strings and the
 * caller's arguments. It turns the builder into JSON, sometimes adds extra keys to that JSON, and
 * passes it to one of the manager's report methods: exposure, click, view-screen or result. The
 * class keeps no state, so its methods can be called in any order and any number of times.
 */
package com.zalnera.social.biz.chat.buriedPoint

import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

class SocialChatBuriedPointServiceProvider {
    /**
     * 聊天标识
     * @param chatDays 聊天天数
     * @param userId 传聊天对方的用户id
     * @param source 私信会话从哪进入
     *  私信列表-消息列表
     *  充值页-充值成功提示条
     */
    fun trackChatIdentifier(chatDays: Int?, userId: String, source: String) {
        // The manager is fetched on every call rather than kept in a field, which is why the class
        // holds no state between events.
        val manager = SpiderBuriedPointManager.get()
        val builder = SpiderBuriedPointOption.Builder()
            .apply {
                setExclusiveId("EE2025021101")
                setTitle("动态item")
                setElementName("聊天标识")
                // The string template turns the nullable day count into text, so 3 is reported as
                // "3" and a null count as the text "null".
                setElementBusinessId("$chatDays")
                setSource(source)
            }
        // The peer's id is added as a toUserId key on the JSON taken from the builder, after every
        // setter inside apply has run.
        val buriedPointOption = builder
            .getJsonObject()
            .put("toUserId", userId)

        manager.reportExposure(buriedPointOption)
    }

    /**
     * 快捷表情 点击
     * @param emotionName 传消息发送内容 小猿猿
     * @param userId 传聊天对方的用户id
     */
    fun trackQuickEmotion(emotionName: String, userId: String) {
        val manager = SpiderBuriedPointManager.get()
        val builder = SpiderBuriedPointOption.Builder()
            .apply {
                // This click event and the exposure in trackQuickEmotionAlt set the same title,
                // element name and business id. They differ only in exclusive id and report
                // method.
                setExclusiveId("AC2025021103")
                setTitle("IM页")
                setElementName("快捷表情")
                setElementBusinessId(emotionName)
            }
        val buriedPointOption = builder
            .getJsonObject()
            .put("toUserId", userId)

        manager.reportClick(buriedPointOption)
    }


    /**
     * 快捷表情 曝光
     * @param emotionName 传消息发送内容 小猿猿
     * @param userId 传聊天对方的用户id
     */
    fun trackQuickEmotionAlt(emotionName: String, userId: String) {
        val manager = SpiderBuriedPointManager.get()
        val builder = SpiderBuriedPointOption.Builder()
            .apply {
                // These are the same fields as the click above, but this event is reported through
                // reportExposure instead of reportClick.
                setExclusiveId("EE2025021102")
                setTitle("IM页")
                setElementName("快捷表情")
                setElementBusinessId(emotionName)
            }
        val buriedPointOption = builder
            .getJsonObject()
            .put("toUserId", userId)

        manager.reportExposure(buriedPointOption)
    }

    /**
     * 互动任务模块 曝光
     * @param role 2 主播，其他 用户
     * @param taskIndex 任务次序
     * @param isExpand true 展开 false 收起
     */
    fun trackTaskModuleExpand(role: Int, taskIndex: Int, isExpand: Boolean) {
        // Here the whole option is built inline and passed straight to reportExposure, with no
        // extra JSON keys.
        val manager = SpiderBuriedPointManager.get()
        manager.reportExposure(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("EE2025091202")
                setElementName("互动任务模块")
                setTitle("私信页")
                // Only role 2 is reported as 主播. Every other value, such as 0, 1 or -1, falls
                // through to 用户.
                setPageBusinessType(if (role == 2) "主播" else "用户")
                // The task order is sent as text, so a taskIndex of 3 becomes "3".
                setElementBusinessContent(taskIndex.toString())
                // One exclusive id covers both states. Expanded and collapsed are told apart only
                // by this business type: 展开 for true and 收起 for false.
                setElementBusinessType(if (isExpand) "展开" else "收起")
            }.getJsonObject()
        )
    }


    /**
     * 互动任务模块 点击
     * @param taskIndex 心动任务按钮通过次序 [2，3，4]
     */
    fun trackTaskModuleClick(taskIndex: Int) {
        val manager = SpiderBuriedPointManager.get()
        manager.reportClick(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("AC2025091205")
                setElementName("互动任务模块")
                setTitle("私信页")
                // Clicks carry only the task order, as text such as "2". Unlike the exposure, no
                // role or expand state is attached.
                setElementBusinessContent(taskIndex.toString())
            }.getJsonObject()
        )
    }

    /**
     * 互动任务完成弹窗 曝光
     */
    fun trackTaskCompletePopup() {
        val manager = SpiderBuriedPointManager.get()
        // The popup is reported through reportViewScreen with only an id and a title, and no
        // element fields.
        manager.reportViewScreen(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("AVS2025091203")
                setTitle("互动任务完成弹窗")
            }.getJsonObject()
        )
    }

    /**
     * vip转化用户引导消息曝光
     * @param isAnchorSide 是否为主播侧
     * @param userId 高潜用户id
     */
    fun trackVipConversionGuideView(isAnchorSide: Boolean, userId: Long) {
        val manager = SpiderBuriedPointManager.get()
        // Here toUserId is put as a Long. The chat-identifier and quick-emotion events put it as a
        // String instead.
        manager.reportExposure(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("EE2025060901")
                setElementName("VIP转化引导消息")
                setTitle("私信页")
                // The side flag picks which party the content names: true sends 高潜用户的送礼对象 and
                // false sends 高潜用户.
                setElementBusinessContent(if (isAnchorSide) "高潜用户的送礼对象" else "高潜用户")
            }.getJsonObject()
                .put("toUserId", userId)
        )
    }

    /**
     * vip转化用户引导消息点击
     * @param userId 高潜用户id
     */
    fun trackVipConversionGuide(userId: Long) {
        val manager = SpiderBuriedPointManager.get()
        manager.reportClick(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("AC2025060901")
                setElementName("VIP转化引导消息")
                setTitle("私信页")
            }.getJsonObject()
                .put("toUserId", userId)
        )
    }

    /**
     * vip签到消息曝光
     * @param userId 高潜用户id
     */
    fun trackVipSignInMessageView(userId: Long) {
        val manager = SpiderBuriedPointManager.get()
        manager.reportExposure(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("EE2025060902")
                setElementName("VIP签到消息")
                setTitle("私信页")
            }.getJsonObject()
                .put("toUserId", userId)
        )
    }

    /**
     * vip签到消息点击
     * @param userId 高潜用户id
     */
    fun trackVipSignInMessage(userId: Long) {
        val manager = SpiderBuriedPointManager.get()
        manager.reportClick(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("AC2025060902")
                setElementName("VIP签到消息")
                setTitle("私信页")
            }.getJsonObject()
                .put("toUserId", userId)
        )
    }

    /**
     * vip签到消息弹窗签到结果
     * @param isSuccess 签到结果
     * @param signDayCount 连续签到天数
     */
    fun trackVipSignInResult(isSuccess: Boolean, signDayCount: Int) {
        val manager = SpiderBuriedPointManager.get()
        // Result events set a result type and an outcome instead of a title or element. The
        // outcome is sent as 成功 or 失败, and the day count is added afterwards as a number under
        // business_num.
        manager.reportResult(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("RB2025060902")
                setResultType("VIP签到结果")
                setIsSuccess(if (isSuccess) "成功" else "失败")
            }.getJsonObject().put("business_num", signDayCount)
        )
    }

    /**
     * 商城入口 曝光
     */
    fun trackMallEntryView() {
        val manager = SpiderBuriedPointManager.get()
        manager.reportExposure(
            SpiderBuriedPointOption.Builder().apply {
                // The mall entry view and click share a title and element name. Only the exclusive
                // id and the report method differ between them.
                setExclusiveId("EE2026082501")
                setElementName("商城入口")
                setTitle("IM页")
            }.getJsonObject()
        )
    }

    /**
     * 商城入口 点击
     */
    fun trackMallEntryClick() {
        val manager = SpiderBuriedPointManager.get()
        manager.reportClick(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("AC2026082501")
                setElementName("商城入口")
                setTitle("IM页")
            }.getJsonObject()
        )
    }
}
