/*
 * Reports analytics events for the room vote card and the vote MVP dialog through
 * SpiderBuriedPointManager. Each public method fills a SpiderBuriedPointOption builder, takes its
 * JSON object and passes it to one report call: exposure for the card view, click for the expand,
 * collapse, avatar and rules buttons, and screen view for the dialog. The two private mappers turn
 * the raw vote status and vote type integers into stage and type labels, so callers can pass the
 * numbers as they receive them. A MethodTracer enter and exit call, each with its own id, brackets
 * every method.
 */
package com.zentezo.zalnera.live.service.roomVote.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

object LiveVoteCobubUtils {
    //  投票玩法卡片的 标题，所有按键通用
    private const val VOTE_CARD_TITLE = "投票玩法卡片"
    private const val VOTE_MVP_DIALOG_TITLE = "投票MVP用户弹窗"

    /**
     * These stage labels are sent as the page type, and getStageName picks one from the numeric
     * vote status.
     */
    private const val SELECT_STAGE = "select_stage" // 投票筛选阶段
    private const val VOTING_STAGE = "voting_stage" // 投票进行阶段
    private const val PUNISH_STAGE = "punish_stage" // 投票惩罚阶段
    private const val UNKNOWN_STAGE = "unknown" // 未知阶段

    private const val VOTE_CAMP = "camp_vote" // 阵营投票
    private const val VOTE_INDIVIDUAL = "individual_vote" // 单人投票

    private const val VALUE_CARD_VIEW = "EE2024091001" // 投票玩法卡片浏览
    private const val VALUE_CARD_COLLAPSE = "AC2024091001" // 玩法卡片点击收起
    private const val VALUE_CARD_EXPAND = "AC2024091002" // 玩法卡片点击展开
    private const val VALUE_CARD_USER_AVATAR = "AC2024091003" // 投票卡片用户头像
    private const val VALUE_CARD_RULES = "AC2024091004" // 投票卡片规则
    private const val VALUE_VOTE_MVP_DIALOG = "VS2024091002" // 投票MVP用户弹窗

    private const val KEY_BUSINESS_ID = "business_id" // 投票选中的userID

    /**
     * Statuses 1, 2 and 3 map to the select, voting and punish stages. Any other value, such as 0
     * or -1, is reported as unknown instead of failing.
     */
    private fun getStageName(voteStatus: Int): String {
        return when (voteStatus) {
            1 -> SELECT_STAGE
            2 -> VOTING_STAGE
            3 -> PUNISH_STAGE
            else -> UNKNOWN_STAGE
        }
    }

    /**
     * Only type 2 counts as camp voting. Every other value, including unexpected ones, is reported
     * as individual voting.
     */
    private fun getVoteTypeName(voteType: Int): String {
        return when (voteType) {
            2 -> VOTE_CAMP
            else -> VOTE_INDIVIDUAL
        }
    }

    /**
     * This exposure event differs from the click events: the card title goes in the element name,
     * and the live id goes in the element business id instead of the page business id.
     */
    fun trackVoteCardView(liveId: Long, voteStatus: Int, voteType: Int) {
        MethodTracer.i(16594)
        SpiderBuriedPointManager.get().reportExposure(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId(VALUE_CARD_VIEW)
            setElementName(VOTE_CARD_TITLE)
            setPageType(getStageName(voteStatus))
            setPageBusinessType(getVoteTypeName(voteType))
            setElementBusinessId(liveId.toString())
        }.jsonObject)
        MethodTracer.o(16594)
    }

    fun trackVoteExpand(liveId: Long, voteStatus: Int, voteType: Int) {
        MethodTracer.i(16596)
        SpiderBuriedPointManager.get().reportClick(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId(VALUE_CARD_EXPAND)
            setElementName("展开")
            setTitle(VOTE_CARD_TITLE)
            setPageType(getStageName(voteStatus))
            setPageBusinessType(getVoteTypeName(voteType))
            setPageBusinessId(liveId.toString())
        }.jsonObject)
        MethodTracer.o(16596)
    }

    fun trackVoteCollapse(liveId: Long, voteStatus: Int, voteType: Int) {
        MethodTracer.i(16595)
        SpiderBuriedPointManager.get().reportClick(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId(VALUE_CARD_COLLAPSE)
            setElementName("收起")
            setTitle(VOTE_CARD_TITLE)
            setPageType(getStageName(voteStatus))
            setPageBusinessType(getVoteTypeName(voteType))
            setPageBusinessId(liveId.toString())
        }.jsonObject)
        MethodTracer.o(16595)
    }

    fun trackVoteAvatarClick(liveId: Long, voteStatus: Int, voteType: Int, userId: Long) {
        MethodTracer.i(16597)
        SpiderBuriedPointManager.get().reportClick(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId(VALUE_CARD_USER_AVATAR)
            setElementName("主播头像")
            setTitle(VOTE_CARD_TITLE)
            setPageType(getStageName(voteStatus))
            setPageBusinessType(getVoteTypeName(voteType))
            setPageBusinessId(liveId.toString())
        }.jsonObject.apply {
            put(KEY_BUSINESS_ID, userId)
        })
        MethodTracer.o(16597)
    }

    fun trackVoteRules(liveId: Long, voteStatus: Int, voteType: Int) {
        MethodTracer.i(16598)
        SpiderBuriedPointManager.get().reportClick(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId(VALUE_CARD_RULES)
            setElementName("规则")
            setTitle(VOTE_CARD_TITLE)
            setPageType(getStageName(voteStatus))
            setPageBusinessType(getVoteTypeName(voteType))
            setPageBusinessId(liveId.toString())
        }.jsonObject)
        MethodTracer.o(16598)
    }

    /**
     * This is a screen-view event for the MVP dialog. It takes no vote status, so no stage is set
     * as the page type.
     */
    fun trackVoteMvpDialog(liveId: Long, voteType: Int) {
        MethodTracer.i(16599)
        SpiderBuriedPointManager.get().reportViewScreen(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId(VALUE_VOTE_MVP_DIALOG)
            setTitle(VOTE_MVP_DIALOG_TITLE)
            setPageBusinessType(getVoteTypeName(voteType))
            setPageBusinessId(liveId.toString())
        }.jsonObject)
        MethodTracer.o(16599)
    }

}
