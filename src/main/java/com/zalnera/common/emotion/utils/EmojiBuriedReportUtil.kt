/*
 * Sends emoji-related analytics events. Every method fills a SpiderBuriedPointOption builder with
 * a fixed event id and title plus any caller values, turns it into a JSON object and hands that to
 * the shared SpiderBuriedPointManager instance. Clicks go to reportClick, area exposures to
 * reportExposure and screen views to reportViewScreen. The object keeps no state, so the methods
 * can be called in any order.
 */
package com.zalnera.common.emotion.utils

import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

/**
 * 表情埋点上报工具类
 */
object EmojiBuriedReportUtil {
    /**
     * 【视图点击】表情面板弹窗 → 上传图片
     * 埋点ID：AC2025011601
     */
    fun reportEmojiPanelUploadClick() {
        // Settings are applied inside apply, and reportClick receives the built JSON object rather
        // than the builder.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("AC2025011601")
                setTitle("表情面板弹窗")
                setElementName("上传图片")
            }.getJsonObject()
        )
    }

    /**
     * 【视图点击】表情预览弹窗 → 删除表情
     * 埋点ID：AC2025011503
     */
    fun reportDeleteEmojiClick() {
        // Takes no parameters, so every call produces an identical event.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("AC2025011503")
                setTitle("表情预览弹窗")
                setElementName("删除表情")
            }.getJsonObject()
        )
    }

    /**
     * 【视图点击】表情面板弹窗 → 具体表情
     * 埋点ID：AC2025011501
     * @param tabName 表情面板标签名
     * @param source 来源
     * @param bizId 作为 toUserId 上报
     * @param isLongClick 是否长按
     */
    fun reportEmojiItemClick(tabName: String, source: String, bizId: Long, isLongClick: Boolean) {
        // isLongClick only chooses the element business type label, long press versus single tap.
        // bizId is written onto the built JSON object after getJsonObject rather than through the
        // builder, and the value returned by put is what gets reported.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("AC2025011501")
                setTitle("表情面板弹窗")
                setElementName("具体表情")
                setPageBusinessType(tabName)
                setSource(source)
                setElementBusinessType(if (isLongClick) "长按" else "单击")
            }.getJsonObject().put("toUserId", bizId.toString())
        )
    }

    /**
     * 【视图点击】直播间输入栏 → 具体快捷表情
     * 埋点ID：AC2025061101
     *
     * @param liveId 直播ID
     * @param emojiName 表情名称
     */
    fun reportLiveQuickEmojiSelect(liveId: Long, emojiName: String) {
        // liveId is sent as a string via toString, so a live id of 0 is reported as "0" rather
        // than omitted.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("AC2025061101")
                setTitle("直播间")
                setElementName("输入栏_具体快捷表情")
                setPageBusinessId(liveId.toString())
                setElementBusinessContent(emojiName)
            }.getJsonObject()
        )
    }

    /**
     * 【视图点击】输入栏 → 具体最近使用表情
     * 埋点ID：AC2025061102
     *
     * @param liveId 直播ID（可为空）
     * @param type 表情类型（1: 官方, 其他: 自定义）
     * @param source 来源
     */
    fun reportRecentEmojiSelect(liveId: Long?, type: Int, source: String) {
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("AC2025061102")
                setTitle("表情item")
                setElementName("输入栏_具体最近使用表情")
                // A null liveId leaves the page business id unset instead of sending an empty or
                // placeholder value.
                liveId?.let { setPageBusinessId(it.toString()) }
                // Only type 1 maps to the official label; every other value, including 0 or
                // negatives, is reported as custom.
                setElementBusinessContent(when (type) {
                    1 -> "官方"
                    else -> "自定义"
                })
                setSource(source)
            }.getJsonObject()
        )
    }

    /**
     * 【视图点击】动态item → 添加到表情
     * 埋点ID：AC2025011504
     */
    fun reportAddEmojiFromDynamic(source: String) {
        // The caller-supplied source is the only field that varies between calls.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("AC2025011504")
                setTitle("动态item")
                setSource(source)
                setElementName("添加到表情")
            }.getJsonObject()
        )
    }

    /**
     * 【视图点击】表情预览弹窗 → 移到最前
     * 埋点ID：AC2025011502
     */
    fun reportMoveEmojiToFrontClick() {
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("AC2025011502")
                setTitle("表情预览弹窗")
                setElementName("移到最前")
            }.getJsonObject()
        )
    }

    /**
     * 【视图点击】动态评论页 → 上传图片
     * 埋点ID：AC2025011505
     */
    fun reportDynamicCommentUploadClick() {
        // Shares its title and element name with reportDynamicCommentUploadShow; only the event id
        // and the click channel tell the two apart.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("AC2025011505")
                setTitle("动态评论页")
                setElementName("上传图片")
            }.getJsonObject()
        )
    }

    // ===================== 视图曝光类埋点上报 =====================
    /**
     * 【视图曝光】直播间输入栏 → 快捷表情区域
     * 埋点ID：EE2025061101
     */
    fun reportLiveEmojiAreaShow(liveId: Long) {
        // Here liveId is required, unlike the recent-emoji area exposure, which accepts null.
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("EE2025061101")
                setTitle("直播间")
                setPageBusinessId(liveId.toString())
                setElementName("输入栏_快捷表情区域")
            }.getJsonObject()
        )
    }

    /**
     * 【视图曝光】输入栏 → 最近使用表情区域
     * 埋点ID：EE2025061102
     */
    fun reportRecentEmojiAreaShow(source: String, liveId: Long?) {
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("EE2025061102")
                setTitle("表情item")
                setElementName("输入栏_最近使用表情区域")
                // Uses the same null rule as reportRecentEmojiSelect, written as an if check
                // instead of let.
                if (liveId != null) {
                    setPageBusinessId(liveId.toString())
                }
                setSource(source)
            }.getJsonObject()
        )
    }

    /**
     * 【视图曝光】动态item → 添加到表情
     * 埋点ID：EE2025011501
     */
    fun reportDynamicAddEmojiShow(source: String) {
        // Shares its title, source and element name with reportAddEmojiFromDynamic, so only the
        // event id and the exposure channel distinguish them.
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("EE2025011501")
                setTitle("动态item")
                setSource(source)
                setElementName("添加到表情")
            }.getJsonObject()
        )
    }

    /**
     * 【视图曝光】动态评论页 → 上传图片
     * 埋点ID：EE2025011502
     */
    fun reportDynamicCommentUploadShow() {
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("EE2025011502")
                setTitle("动态评论页")
                setElementName("上传图片")
            }.getJsonObject()
        )
    }

    /**
     * 【页面浏览】表情面板弹窗
     * 埋点ID：AVS2025011501
     * @param tabName 表情面板标签名
     * @param source 来源
     * @param bizId 作为 toUserId 上报
     */
    fun reportEmojiPanelUserAction(
        tabName: String,
        source: String,
        bizId: Long
    ) {
        // Page views go through reportViewScreen. As in reportEmojiItemClick, bizId is added to
        // the JSON as toUserId after the builder is done.
        SpiderBuriedPointManager.get().reportViewScreen(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("AVS2025011501")
                setTitle("表情面板弹窗")
                setPageBusinessType(tabName)
                setSource(source)
            }.getJsonObject().put("toUserId", bizId.toString())
        )
    }

    /**
     * 【页面浏览】表情预览弹窗
     * 埋点ID：AVS2025011502
     */
    fun reportEmojiPreviewPopupShow() {
        // Carries only an id and a title, with no element name or caller data.
        SpiderBuriedPointManager.get().reportViewScreen(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("AVS2025011502")
                setTitle("表情预览弹窗")
            }.getJsonObject()
        )
    }
}
