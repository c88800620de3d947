/*
 * Reports analytics events for the message list. Each method fills a fresh SpiderBuriedPointOption
 * builder with a fixed exclusive id and descriptive strings, turns it into JSON and hands it to
 * SpiderBuriedPointManager as either a click or a result event. No state is kept between calls.
 */
package com.zalnera.social.biz.chat.buriedPoint.impl

import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

class SocialConversationBuriedPointImpl {
    /**
     * 消息列表页 不显示
     */
    fun trackMessageListHidden() {
        val manager = SpiderBuriedPointManager.get()
        // Hiding a conversation is recorded as a click with no business fields, so every hide
        // sends the same payload.
        manager.reportClick(
            SpiderBuriedPointOption.Builder()
                .apply {
                    setExclusiveId("AC2026080502")
                    setElementName("不显示")
                    setTitle("消息列表页")
                }
                .getJsonObject()
        )
    }

    /**
     * 消息列表页 消息置顶
     *
     * @param isTopped 是否置顶 布尔值
     */
    fun trackMessageTopToggle(isTopped: Boolean) {
        val manager = SpiderBuriedPointManager.get()
        manager.reportClick(
            SpiderBuriedPointOption.Builder()
                .apply {
                    setExclusiveId("AC2026080501")
                    setElementName("消息置顶")
                    setTitle("消息列表页")
                    // One exclusive id covers both directions. The flag chooses 置顶 for true and
                    // 取消置顶 for false.
                    setElementBusinessType(if (isTopped) "置顶" else "取消置顶")
                }
                .getJsonObject()
        )
    }

    /**
     * 消息列表页 删除消息结果
     *
     * @param isBatchDelete 是否为批量删除 布尔值
     * @param isSuccess 是否删除成功
     */
    fun trackMessageDeleteResult(isBatchDelete: Boolean, isSuccess: Boolean) {
        val manager = SpiderBuriedPointManager.get()
        val builder = SpiderBuriedPointOption.Builder()
            .apply {
                setExclusiveId("RB2026080501")
                setResultType("删除消息")
                setIsSuccess(if (isSuccess) "成功" else "失败")
            }
        val jsonObject = builder.getJsonObject()
        // The occasion_type key is added to the JSON after building: batch for a batch delete and
        // single otherwise. Success and failure share this exclusive id and differ only in the
        // isSuccess text.
        jsonObject.put("occasion_type", if (isBatchDelete) "batch" else "single")
        manager.reportResult(jsonObject)
    }
}
