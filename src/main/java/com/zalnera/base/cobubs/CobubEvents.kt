/*
 * Holds analytics event names as companion-object members, and each value equals its own property
 * name.
 */
package com.zalnera.base.cobubs

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 埋点标识
 */
class CobubEvents {
    /**
     * Seven entries are var and can be reassigned at runtime; only the last two are val.
     */
    companion object {
        /*公共-我的-头像点击*/
        var EVENT_PUBLIC_HOME_AVATAR_CLICK = "EVENT_PUBLIC_HOME_AVATAR_CLICK"

        /*公共-消息-消息入口点击*/
        var EVENT_MESSAGE_ENTRANCE_CLICK = "EVENT_MESSAGE_ENTRANCE_CLICK"

        /*公共-我的-入口点击*/
        var EVENT_PUBLIC_HOME_ENTRANCE_CLICK = "EVENT_PUBLIC_HOME_ENTRANCE_CLICK"

        /*公共-首页-娱乐Tab结果*/
        var EVENT_PUBLIC_TOPTAB_ENTERTAIN_RESULT = "EVENT_PUBLIC_TOPTAB_ENTERTAIN_RESULT"

        /*公共-首页-匹配Tab结果*/
        var EVENT_PUBLIC_TOPTAB_MATCHUP_RESULT = "EVENT_PUBLIC_TOPTAB_MATCHUP_RESULT"

        /*公共-消息-添加好友点击*/
        var EVENT_PUBLIC_MESSAGE_ADD_FRIEND_CLICK = "EVENT_PUBLIC_MESSAGE_ADD_FRIEND_CLICK"

        /*公共-消息tab-结果*/
        var EVENT_PUBLIC_MESSAGE_TAB_RESULT = "EVENT_PUBLIC_MESSAGE_TAB_RESULT"


        /*公共-设置-登出点击*/
        val EVENT_PUBLIC_SETTING_LOGOUT_CLICK = "EVENT_PUBLIC_SETTING_LOGOUT_CLICK"


        val EVENT_ACCOUNT_LOGIN_CANCELLOGOUT_CLICK = "EVENT_ACCOUNT_LOGIN_CANCELLOGOUT_CLICK"
    }
}
