/*
 * Holds the string keys that name analytics tracking events, grouped by the section comments into
 * live matching, chat room and home page events. Every key is a public mutable property on the
 * companion object, and each starts out equal to its own property name. Code that reports an event
 * reads the key by name and passes the string on, so the value sent is whatever the property holds
 * at that moment. Reassigning a key affects all later reads in the same process, and nothing here
 * records or restores the initial value. No method or call order is involved: the class is a
 * shared store of strings, and state lives only in these properties.
 */
package com.zentezo.zalnera.live.service.common.buriedPoint

/**
 * 埋点事件的 key，可在运行时修改
 */
public class CobubEvents {

    public companion object {
/**
 *  直播匹配
 */

        /** 点击建议*/
        public var EVENT_LIVE_MATCHUP_ADVISE_CLICK: String = "EVENT_LIVE_MATCHUP_ADVISE_CLICK"

        /** 点击性别选项入口*/
        public var EVENT_LIVE_MATCHUP_SEXOPTION_ENTRANCE_CLICK: String = "EVENT_LIVE_MATCHUP_SEXOPTION_ENTRANCE_CLICK"

        /** 点击性别选项*/
        public var EVENT_LIVE_MATCHUP_SEXOPTION_CLICK: String = "EVENT_LIVE_MATCHUP_SEXOPTION_CLICK"

        /** 点击立即匹配*/
        public var EVENT_LIVE_MATCHUP_NOW_CLICK: String = "EVENT_LIVE_MATCHUP_NOW_CLICK"

        /** 点击取消语音匹配*/
        public var EVENT_LIVE_MATCHUP_VOICE_CANCEL_CLICK: String = "EVENT_LIVE_MATCHUP_VOICE_CANCEL_CLICK"

        /** 语音匹配结果*/
        public var EVENT_LIVE_MATCHUP_VOICE_RESULT: String = "EVENT_LIVE_MATCHUP_VOICE_RESULT"

        /** 语音匹配失败弹窗曝光*/
        public var EVENT_LIVE_MATCHUP_VOICE_FAIL_EXPOSURE: String = "EVENT_LIVE_MATCHUP_VOICE_FAIL_EXPOSURE"

        /** 语音匹配失败弹窗等待*/
        public var EVENT_LIVE_MATCHUP_VOICE_FAIL_WAIT_CLICK: String = "EVENT_LIVE_MATCHUP_VOICE_FAIL_WAIT_CLICK"

        /** 语音匹配失败弹窗下一次*/
        public var EVENT_LIVE_MATCHUP_VOICE_FAIL_NEXT_CLICK: String = "EVENT_LIVE_MATCHUP_VOICE_FAIL_NEXT_CLICK"

        /** 语音匹配失败弹窗去直播*/
        public var EVENT_LIVE_MATCHUP_VOICE_FAIL_LIVE_CLICK: String = "EVENT_LIVE_MATCHUP_VOICE_FAIL_LIVE_CLICK"

        /** 文字匹配成功结果*/
        public var EVENT_LIVE_MATCHUP_TEXT_SUCCESS_RESULT: String = "EVENT_LIVE_MATCHUP_TEXT_SUCCESS_RESULT"

        /** 点击匹配历史*/
        public var EVENT_LIVE_MATCHUP_HISTORY_CLICK: String = "EVENT_LIVE_MATCHUP_HISTORY_CLICK"

        /** 点击聊天*/
        public var EVENT_LIVE_MATCHUP_CHAT_CLICK: String = "EVENT_LIVE_MATCHUP_CHAT_CLICK"

        /** 推荐曝光*/
        public var EVENT_LIVE_MATCHUP_RECOMMEND_EXPOSURE: String = "EVENT_LIVE_MATCHUP_RECOMMEND_EXPOSURE"

        /** 推荐匹配点击*/
        public var EVENT_LIVE_MATCHUP_RECOMMEND_MATCH_CLICK: String = "EVENT_LIVE_MATCHUP_RECOMMEND_MATCH_CLICK"

        /** 推荐匹配结果*/
        public var EVENT_LIVE_MATCHUP_RECOMMEND_MATCH_RESULT: String = "EVENT_LIVE_MATCHUP_RECOMMEND_MATCH_RESULT"

        /** 再次匹配*/
        public var EVENT_LIVE_MATCHUP_RECOMMEND_MATCH_AGAIN_CLICK: String = "EVENT_LIVE_MATCHUP_RECOMMEND_MATCH_AGAIN_CLICK"

/**
 *  聊天室
 */

        /** 聊天室曝光*/
        public var EVENT_LIVE_CHATROOM_EXPOSURE: String = "EVENT_LIVE_CHATROOM_EXPOSURE"

        /** 发起聊天*/
        public var EVENT_LIVE_CHATROOM_COMMENT_CLICK: String = "EVENT_LIVE_CHATROOM_COMMENT_CLICK"

        /** 发送消息成功*/
        public var EVENT_LIVE_CHATROOM_COMMENT_SUCCESS_RESULT: String = "EVENT_LIVE_CHATROOM_COMMENT_SUCCESS_RESULT"

        /** 点击聊天室切换*/
        public var EVENT_LIVE_CHATROOM_SWITCH_CLICK: String = "EVENT_LIVE_CHATROOM_SWITCH_CLICK"

        /** 点击连麦*/
        public var EVENT_LIVE_CHATROOM_MIC_CLICK: String = "EVENT_LIVE_CHATROOM_MIC_CLICK"

        /** 点击关注*/
        public var EVENT_LIVE_CHATROOM_FOLLOW_CLICK: String = "EVENT_LIVE_CHATROOM_FOLLOW_CLICK"

        /** 点击聊天室举报*/
        public var EVENT_LIVE_CHATROOM_REPORT_CLICK: String = "EVENT_LIVE_CHATROOM_REPORT_CLICK"

        /** 点击最小化的按钮*/
        public var EVENT_LIVE_CHATROOM_MIN_CLICK: String = "EVENT_LIVE_CHATROOM_MIN_CLICK"

        /** 退出聊天室结果*/
        public var EVENT_LIVE_CHATROOM_EXIT_RESULT: String = "EVENT_LIVE_CHATROOM_EXIT_RESULT"

        /** 结束聊天*/
        public var EVENT_LIVE_CHATROOM_COMMENT_END_CLICK: String = "EVENT_LIVE_CHATROOM_COMMENT_END_CLICK"

        /** 继续聊天*/
        public var EVENT_LIVE_CHATROOM_CONTINUE_CLICK: String = "EVENT_LIVE_CHATROOM_CONTINUE_CLICK"

        /** 直播匹配成功结果*/
        public var EVENT_LIVE_MATCHUP_LIVE_SUCCESS_RESULT: String = "EVENT_LIVE_MATCHUP_LIVE_SUCCESS_RESULT"

        /** 倒计时提示曝光*/
        public var EVENT_LIVE_CHATROOM_COUNTDOWN_TOAST_EXPOSURE: String = "EVENT_LIVE_CHATROOM_COUNTDOWN_TOAST_EXPOSURE"

        /** 点击倒计时提示*/
        public var EVENT_LIVE_CHATROOM_COUNTDOWN_TOAST_CLICK: String = "EVENT_LIVE_CHATROOM_COUNTDOWN_TOAST_CLICK"

        /** 处罚提示曝光*/
        public var EVENT_LIVE_CHATROOM_PUNISH_TOAST_EXPOSURE: String = "EVENT_LIVE_CHATROOM_PUNISH_TOAST_EXPOSURE"

        /** 点击处罚提示*/
        public var EVENT_LIVE_CHATROOM_PUNISH_TOAST_CLICK: String = "EVENT_LIVE_CHATROOM_PUNISH_TOAST_CLICK"

        /** 处罚确认曝光*/
        public var EVENT_LIVE_CHATROOM_PUNISH_CONFIRM_EXPOSURE: String = "EVENT_LIVE_CHATROOM_PUNISH_CONFIRM_EXPOSURE"

        /** 匹配链接曝光*/
        public var EVENT_LIVE_MATCHUP_LINK_EXPOSURE: String = "EVENT_LIVE_MATCHUP_LINK_EXPOSURE"

        /** 点击匹配链接*/
        public var EVENT_LIVE_MATCHUP_LINK_CLICK: String = "EVENT_LIVE_MATCHUP_LINK_CLICK"

/**
 *  首页
 */

        /** 首页关注模块曝光*/
        public var EVENT_PUBLIC_HOME_FOLLOW_EXPOSURE: String = "EVENT_PUBLIC_HOME_FOLLOW_EXPOSURE"

        /** 首页关注点击*/
        public var EVENT_PUBLIC_HOME_FOLLOW_CLICK: String = "EVENT_PUBLIC_HOME_FOLLOW_CLICK"
    }
}
