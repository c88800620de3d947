/*
 * Reports live-room chat analytics events, one @JvmStatic function per event so Java callers can
 * call them without the object instance. Every function follows the same path: it builds a
 * SpiderBuriedPointOption with an exclusive id, an element name, the title and the live id as page
 * business id. It then turns the builder into a JSON object, adds the target user's id under
 * toUserId, and passes the JSON to the SpiderBuriedPointManager singleton. The first three
 * functions report exposures and the last three report clicks. No state is shared between calls.
 */
package com.zentezo.zalnera.live.service.roomChat.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

import org.json.JSONException

object LiveChatCobuber {

    /**
     * 主播侧-用户进站提示
     */
    @JvmStatic
    fun trackAnchorEnterGreetTip(liveId: Long, isShowGreet: Boolean, targetUserId: Long) {
        MethodTracer.i(12966)
        // A new builder is made on each call, so nothing from an earlier event carries over into
        // the next one.
        val optionBuilder = SpiderBuriedPointOption.Builder()
        optionBuilder.setExclusiveId("EE2023102501")
        optionBuilder.setElementName("主播侧-用户进站提示")
        optionBuilder.setTitle("直播间")
        optionBuilder.setPageBusinessId(liveId.toString())
        // The element business type is the only value here that depends on the greeting: "1" when
        // it is shown and "0" when it is not.
        optionBuilder.setElementBusinessType(if (isShowGreet) "1" else "0")
        val json = optionBuilder.getJsonObject()
        // toUserId is put on the JSON after getJsonObject, so it reaches the report even though
        // the builder has no setter for it. The id is sent as a string, not a number.
        json.put("toUserId", targetUserId.toString())
        // This event goes out as an exposure, while trackAnchorEnterTip goes out as a click.
        SpiderBuriedPointManager.get().reportExposure(json)
        MethodTracer.o(12966)
    }

    /**
     * 用户侧-快捷表情
     */
    @JvmStatic
    fun trackUserEmotionPanel(liveId: Long, targetUserId: Long) {
        MethodTracer.i(12967)
        val optionBuilder = SpiderBuriedPointOption.Builder()
        optionBuilder.setExclusiveId("EE2023102502")
        optionBuilder.setElementName("用户侧-快捷表情")
        optionBuilder.setTitle("直播间")
        optionBuilder.setPageBusinessId(liveId.toString())
        val json = optionBuilder.getJsonObject()
        json.put("toUserId", targetUserId.toString())
        SpiderBuriedPointManager.get().reportExposure(json)
        MethodTracer.o(12967)
    }

    /**
     * 主播侧-用户已表情回复提示
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun trackAnchorEmotionReplyTipView(liveId: Long, targetUserId: Long) {
        // JSONObject.put declares JSONException. @Throws exposes it to Java callers of this
        // function as a checked exception.
        MethodTracer.i(12968)
        val optionBuilder = SpiderBuriedPointOption.Builder()
        optionBuilder.setExclusiveId("EE2023102503")
        optionBuilder.setElementName("主播侧-用户已表情回复提示")
        optionBuilder.setTitle("直播间")
        optionBuilder.setPageBusinessId(liveId.toString())
        val json = optionBuilder.getJsonObject()
        json.put("toUserId", targetUserId.toString())
        SpiderBuriedPointManager.get().reportExposure(json)
        MethodTracer.o(12968)
    }

    /**
     * 主播侧-用户进站提示
     */
    @JvmStatic
    fun trackAnchorEnterTip(liveId: Long, targetUserId: Long) {
        MethodTracer.i(12969)
        val optionBuilder = SpiderBuriedPointOption.Builder()
        // This click uses the same element name as the greeting exposure above, but it has its own
        // exclusive id and sets no element business type.
        optionBuilder.setExclusiveId("AC2023102502")
        optionBuilder.setElementName("主播侧-用户进站提示")
        optionBuilder.setTitle("直播间")
        optionBuilder.setPageBusinessId(liveId.toString())
        val json = optionBuilder.getJsonObject()
        json.put("toUserId", targetUserId.toString())
        SpiderBuriedPointManager.get().reportClick(json)
        MethodTracer.o(12969)
    }

    /**
     * 用户侧-快捷表情
     */
    @JvmStatic
    fun trackQuickEmotion(liveId: Long, targetUserId: Long, emotionId: Long, emotionName: String?) {
        MethodTracer.i(12970)
        val optionBuilder = SpiderBuriedPointOption.Builder()
        optionBuilder.setExclusiveId("AC2023102503")
        optionBuilder.setElementName("用户侧-快捷表情")
        // The emotion id becomes the element business id, and the emotion name becomes the
        // business content.
        optionBuilder.setElementBusinessId(emotionId.toString())
        // On a null String?, Kotlin's toString returns the text "null", so a missing name is
        // reported as that word and does not throw.
        optionBuilder.setElementBusinessContent(emotionName.toString())
        optionBuilder.setTitle("直播间")
        optionBuilder.setPageBusinessId(liveId.toString())
        val json = optionBuilder.getJsonObject()
        json.put("toUserId", targetUserId.toString())
        SpiderBuriedPointManager.get().reportClick(json)
        MethodTracer.o(12970)
    }

    /**
     * 主播侧-用户已表情回复提示
     */
    @JvmStatic
    fun trackAnchorEmotionReplyTip(liveId: Long, targetUserId: Long) {
        // This is the click counterpart of trackAnchorEmotionReplyTipView: same element name and
        // payload, but a different exclusive id and reportClick.
        MethodTracer.i(12971)
        val optionBuilder = SpiderBuriedPointOption.Builder()
        optionBuilder.setExclusiveId("AC2023102504")
        optionBuilder.setElementName("主播侧-用户已表情回复提示")
        optionBuilder.setTitle("直播间")
        optionBuilder.setPageBusinessId(liveId.toString())
        val json = optionBuilder.getJsonObject()
        json.put("toUserId", targetUserId.toString())
        SpiderBuriedPointManager.get().reportClick(json)
        MethodTracer.o(12971)
    }
}
