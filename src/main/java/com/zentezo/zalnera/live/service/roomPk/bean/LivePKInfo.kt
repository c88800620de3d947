/*
 * Holds a room's PK state, filled by one of two parsers: parseIDLPkInfo reads the IDL model and
 * parsePbPkInfo reads the protobuf model. Each builds a fresh object, copies scalar fields, and
 * converts players and task-time info through the sibling parsers. The IDL path assigns its fields
 * unconditionally, with 0 fallbacks for nullable numbers. The protobuf path overwrites defaults
 * only for fields the message marks present, and it is the only path that sets inviteInfo. Neither
 * parser sets fromStartPK or isStartPKUser.
 */
package com.zentezo.zalnera.live.service.roomPk.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.liveroom.model.structPPPKInfos
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

/**
 * 频道 pk 信息
 */
class LivePKInfo {
    var fromStartPK : Boolean = false   // 用于表示该pkinfo是否来自startpk

    var pkTips: List<String>? = null

    // 1默认pk，2投票
    var pkMode = 0
    var startTime = 0L
    var endTime = 0L
    var status = 0
    /**
     * Starts empty, and both parsers append to it in the source list's order, so parsing into an
     * already-used instance would mix player lists.
     */
    var players = mutableListOf<LivePKPlayerInfo>()
    var updateTime = 0L
    var ruleUrl: String? = null

    /**
     ** 标识是否是自己邀请的人PK
     */
    var isStartPKUser = false

    var pkTaskTimeInfos: PkTaskTimeInfos? = null

    //跨频道pk对应的阶段
    var stage: Int? = 0
    // 跨房pk:描述
    var markTimeDesc:String? = null
    // 跨房pk:排行榜地址
    var rankUrl:String? = null

    //跨频道pk加成比例
    var bounsRate:Double? = 0.0

    var inviteInfo: LivePkInviteBean? = null

    companion object {
        fun parseIDLPkInfo(data: structPPPKInfos): LivePKInfo {
            val livePkInfo = LivePKInfo()
            // When data.pkTips is null, pkTips still becomes an empty list, not null.
            val tips = mutableListOf<String>()
            data.pkTips?.forEach() { bean ->
                tips.add(bean)
            }
            livePkInfo.pkTips = tips
            livePkInfo.pkMode = data.pkMode ?: 0
            livePkInfo.startTime = data.startTime ?: 0
            livePkInfo.endTime = data.endTime ?: 0
            livePkInfo.status = data.status ?: 0
            livePkInfo.ruleUrl = data.ruleUrl
            data.players.forEach() { player ->
                livePkInfo.players.add(LivePKPlayerInfo.pasePKIDLPlayerInfo(player))
            }
            livePkInfo.updateTime = data.updateTime ?: 0

            livePkInfo.pkTaskTimeInfos = PkTaskTimeInfos.parseIDLPKTaskTimeInfo(data.pkTaskTimeInfos)
            livePkInfo.stage = data.stage
            livePkInfo.markTimeDesc = data.markTimeDesc

            livePkInfo.rankUrl = data.rankUrl

            livePkInfo.bounsRate = data.bonusRate
            return livePkInfo
        }

        @JvmStatic
        fun parsePbPkInfo(data: LZModelsPtlbuf.structPPPKInfos): LivePKInfo {
            val livePkInfo = LivePKInfo()
            // Here pkTips stays null when there are no tips, whereas the IDL path leaves an empty
            // list.
            if (data.pkTipsCount > 0) {
                livePkInfo.pkTips = data.pkTipsList
            }
            if (data.hasPkMode()) {
                livePkInfo.pkMode = data.pkMode
            }
            if (data.hasStartTime()) {
                livePkInfo.startTime = data.startTime
            }
            if (data.hasEndTime()) {
                livePkInfo.endTime = data.endTime
            }
            if (data.hasStatus()) {
                livePkInfo.status = data.status
            }
            if (data.hasRuleUrl()) {
                livePkInfo.ruleUrl = data.ruleUrl
            }
            // Each protobuf player is converted by pasePKPbPlayerInfo and appended.
            data.playersList.forEach() { player ->
                livePkInfo.players.add(LivePKPlayerInfo.pasePKPbPlayerInfo(player))
            }
            if (data.hasUpdateTime()) {
                livePkInfo.updateTime = data.updateTime
            }

            if (data.hasPkTaskTimeInfos()) {
                livePkInfo.pkTaskTimeInfos = PkTaskTimeInfos.parsePbPKTaskTimeInfo(data.pkTaskTimeInfos)
            }

            if (data.hasStage()) {
                livePkInfo.stage = data.stage
            }

            if(data.hasMarkTimeDesc()){
                livePkInfo.markTimeDesc = data.markTimeDesc
            }

            if(data.hasRankUrl()){
                livePkInfo.rankUrl = data.rankUrl
            }

            if(data.hasBonusRate()){
                livePkInfo.bounsRate = data.bonusRate.toDouble()
            }


            // This is the only place inviteInfo is set, so objects from parseIDLPkInfo keep it
            // null.
            if (data.hasInviteInfo()) {
                livePkInfo.inviteInfo = LivePkInviteBean.parseFrom(data.inviteInfo)
            }
            return livePkInfo
        }

    }

    override fun toString(): String {
        MethodTracer.i(15059)
        // Tips appear only as a count, printed as null when pkTips is null. Task times, stage,
        // rank URL, bonus rate and inviteInfo are left out.
        val str = "LivePKInfo(fromStartPK=$fromStartPK, pkMode=$pkMode, startTime=$startTime" +
                " ,tipsSize=${pkTips?.size}, endTime=$endTime, status=$status, players=$players, updateTime=$updateTime, " +
                "ruleUrl=$ruleUrl，" +
                " isStartPKUser = $isStartPKUser)"
        MethodTracer.o(15059)
        return str
    }
}
