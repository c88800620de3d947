/*
 * Reports analytics events for the constellation match wait page through Cobuber: one button
 * click, one page view and two result events. Every method makes one fixed call with literal page
 * names and blank slots, between MethodTracer.i and MethodTracer.o calls that use the same number.
 */
package com.zalnera.match.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.cobub.Cobuber

object HeartSpaceCobubUtils {
    /**
     * 类型：点击按钮
     * 名字：取消匹配
     * 页面：星座匹配等待页
     * 模块：无
     */
    fun trackCancelMatch() {
        MethodTracer.i(40735)
        // Only the button name and the page name are filled in; every other text slot is sent
        // empty.
        Cobuber.trackAppClick("取消匹配",
            "星座匹配等待页", "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", 1)
        MethodTracer.o(40735)
    }

    /**
     * 类型：页面
     * 名字：星座匹配等待页
     */
    fun trackMatchWaitPage() {
        MethodTracer.i(40736)
        Cobuber.trackAppViewScreen("", "星座匹配等待页", "", "", "", "", "", "", 1)
        MethodTracer.o(40736)
    }

    /**
     * 类型: 匹配结果
     * 名字: MatchResult
     * 角色: 当前用户所处角色
     * ID: 目标用户的ID
     */
    fun trackMatchResult(role: String, targetUserId: String, result: String) {
        MethodTracer.i(40737)
        // Role, target id and result are passed through unchanged. trackSendMessage uses the same
        // argument layout and changes only the first argument.
        Cobuber.reportResultBack("MatchResult", "", "", "constellation",
            role, "", targetUserId, result,
            "", "", "", "", 1)
        MethodTracer.o(40737)
    }

    /**
     * 类型: 发送消息
     * 名字: SendMessage
     * 角色: 当前用户所处角色
     * ID: 目标用户的ID
     */
    fun trackSendMessage(role: String, targetUserId: String, result: String) {
        MethodTracer.i(40738)
        Cobuber.reportResultBack(
            "SendMessage", "", "", "constellation", role,
            "", targetUserId, result, "", "", "", "", 1
        )
        MethodTracer.o(40738)
    }
}
