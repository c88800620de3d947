/*
 * Holds the event name strings used for analytics in the live matchup, chat room, room toast and
 * home follow flows, as private fields of the companion object, so they are read without creating
 * an instance. Only four names have public getters: matchup link click, matchup link exposure,
 * home follow click and home follow exposure. CobubUtils.reportMatchupLinkClick reads the link
 * click name through its getter and reports it together with a JSON payload. The other names can
 * be read only by code inside this class.
 */
package com.zentezo.zalnera.livebusiness.kotlin.common.cobub

/**
 * Cobub 相关埋点事件
 */
class CobubEvents {

    /**
     * The companion holds all the state and behaviour here, so every caller shares one copy of
     * these strings, and the class itself has no instance members.
     */
    companion object {

        /**
         * Each value is the exact event name that gets reported, so editing a string renames that
         * event for every caller. The fields are declared var, but nothing here reassigns them.
         */
        private var matchupAdviseClick = "EVENT_LIVE_MATCHUP_ADVISE_CLICK"
        private var matchupSexOptionEntranceClick = "EVENT_LIVE_MATCHUP_SEXOPTION_ENTRANCE_CLICK"
        private var matchupSexOptionClick = "EVENT_LIVE_MATCHUP_SEXOPTION_CLICK"
        private var matchupNowClick = "EVENT_LIVE_MATCHUP_NOW_CLICK"
        private var matchupVoiceCancelClick = "EVENT_LIVE_MATCHUP_VOICE_CANCEL_CLICK"
        private var matchupVoiceResult = "EVENT_LIVE_MATCHUP_VOICE_RESULT"
        private var matchupVoiceFailExposure = "EVENT_LIVE_MATCHUP_VOICE_FAIL_EXPOSURE"
        private var matchupVoiceFailWaitClick = "EVENT_LIVE_MATCHUP_VOICE_FAIL_WAIT_CLICK"
        private var matchupVoiceFailNextClick = "EVENT_LIVE_MATCHUP_VOICE_FAIL_NEXT_CLICK"
        private var matchupVoiceFailLiveClick = "EVENT_LIVE_MATCHUP_VOICE_FAIL_LIVE_CLICK"
        private var matchupTextSuccessResult = "EVENT_LIVE_MATCHUP_TEXT_SUCCESS_RESULT"
        private var matchupHistoryClick = "EVENT_LIVE_MATCHUP_HISTORY_CLICK"
        private var matchupChatClick = "EVENT_LIVE_MATCHUP_CHAT_CLICK"
        private var matchupRecommendExposure = "EVENT_LIVE_MATCHUP_RECOMMEND_EXPOSURE"
        private var matchupRecommendMatchClick = "EVENT_LIVE_MATCHUP_RECOMMEND_MATCH_CLICK"
        private var matchupRecommendMatchResult = "EVENT_LIVE_MATCHUP_RECOMMEND_MATCH_RESULT"
        private var matchupRecommendMatchAgainClick = "EVENT_LIVE_MATCHUP_RECOMMEND_MATCH_AGAIN_CLICK"
        private var chatroomExposure = "EVENT_LIVE_CHATROOM_EXPOSURE"
        private var chatroomCommentClick = "EVENT_LIVE_CHATROOM_COMMENT_CLICK"
        private var chatroomCommentSuccessResult = "EVENT_LIVE_CHATROOM_COMMENT_SUCCESS_RESULT"
        private var chatroomSwitchClick = "EVENT_LIVE_CHATROOM_SWITCH_CLICK"
        private var chatroomMicClick = "EVENT_LIVE_CHATROOM_MIC_CLICK"
        private var chatroomFollowClick = "EVENT_LIVE_CHATROOM_FOLLOW_CLICK"
        private var chatroomReportClick = "EVENT_LIVE_CHATROOM_REPORT_CLICK"
        private var chatroomMinClick = "EVENT_LIVE_CHATROOM_MIN_CLICK"
        private var chatroomExitResult = "EVENT_LIVE_CHATROOM_EXIT_RESULT"
        private var chatroomCommentEndClick = "EVENT_LIVE_CHATROOM_COMMENT_END_CLICK"
        private var chatroomContinueClick = "EVENT_LIVE_CHATROOM_CONTINUE_CLICK"
        private var matchupLiveSuccessResult = "EVENT_LIVE_MATCHUP_LIVE_SUCCESS_RESULT"

        //直播间弹窗相关埋点
        private var chatroomCountdownToastExposure = "EVENT_LIVE_CHATROOM_COUNTDOWN_TOAST_EXPOSURE"
        /**
         * The countdown toast and punish toast each have an exposure event and a click event, and
         * punish adds a confirm exposure.
         */
        private var chatroomCountdownToastClick = "EVENT_LIVE_CHATROOM_COUNTDOWN_TOAST_CLICK"
        private var chatroomPunishToastExposure = "EVENT_LIVE_CHATROOM_PUNISH_TOAST_EXPOSURE"
        private var chatroomPunishToastClick = "EVENT_LIVE_CHATROOM_PUNISH_TOAST_CLICK"
        private var chatroomPunishConfirmExposure = "EVENT_LIVE_CHATROOM_PUNISH_CONFIRM_EXPOSURE"

        /**
         * This link pair is the only matchup group with getters. Its click name is sent with type
         * and liveId fields by reportMatchupLinkClick.
         */
        private var matchupLinkExposure = "EVENT_LIVE_MATCHUP_LINK_EXPOSURE"
        private var matchupLinkClick = "EVENT_LIVE_MATCHUP_LINK_CLICK"

        private var publicHomeFollowExposure = "EVENT_PUBLIC_HOME_FOLLOW_EXPOSURE"    // 首页关注按钮曝光
        private var publicHomeFollowClick = "EVENT_PUBLIC_HOME_FOLLOW_CLICK"    // 点击首页关注按钮

        /**
         * Each getter returns the stored string unchanged, and getters are the only way code
         * outside this class can read these names.
         */
        fun getMatchupLinkClick(): String {
            return matchupLinkClick
        }

        fun getMatchupLinkExposure(): String {
            return matchupLinkExposure
        }

        /**
         * The home follow pair is reported by callers outside this class, using these getters.
         */
        fun getPublicHomeFollowClick(): String {
            return publicHomeFollowClick
        }

        fun getPublicHomeFollowExposure(): String {
            return publicHomeFollowExposure
        }
    }

}
