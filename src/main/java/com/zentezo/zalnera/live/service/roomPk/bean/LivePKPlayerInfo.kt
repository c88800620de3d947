/*
 * Builds one player's entry in a PK match from either of two incoming message forms and holds the
 * result for later reading. pasePKPbPlayerInfo reads a message that reports each field with a
 * has-check, and pasePKIDLPlayerInfo reads a model whose fields are nullable. Both start from a
 * fresh instance, copy rank, user, score, status, result, contributors and live info, and hand
 * user conversion to the matching LivePkSimpleUser parser. Fields missing from the message keep
 * the defaults declared below.
 */
package com.zentezo.zalnera.live.service.roomPk.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.liveroom.model.structPPPlayersInfo
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

class LivePKPlayerInfo {

    var rankInfo: PPPkRankInfo? = null
    var userInfo: LivePkSimpleUser? = null
    var score: Int = 0
    var wheatStatus: Int = 0
    /**
     * Both parsers leave -1 here when the message carries no result, so -1 marks that no result
     * has been set.
     */
    var matchResult: Int = -1
    /**
     * Starts empty; the parsers append to this list rather than assign a new one, so the setter
     * only runs when a caller swaps the whole list.
     */
    var contributos: MutableList<LivePkContibutorInfo> = ArrayList()
        set(value) {
            MethodTracer.i(15063)
            field = value
            MethodTracer.o(15063)
        }

    var myLiveInfo: PkLiveInfo? = null

    /**
     * Nullable because pasePKIDLPlayerInfo copies the message values without fallback;
     * pasePKPbPlayerInfo keeps false and 0 when the fields are unset.
     */
    var isBonusTime: Boolean? = false
    var countDown: Long? = 0

    companion object {
        /**
         * Each field is copied only when its has-check passes, so a message with only a score of
         * 80 gives score 80, wheatStatus 0, matchResult -1 and null rank, user and live info.
         */
        fun pasePKPbPlayerInfo(info: LZModelsPtlbuf.structPPPlayersInfo): LivePKPlayerInfo {
            MethodTracer.i(15061)
            val livePKPlayerInfo = LivePKPlayerInfo()
            if(info.hasRankInfo())
                livePKPlayerInfo.rankInfo = PPPkRankInfo(info.rankInfo.rank, info.rankInfo.starLevel, info.rankInfo.rankIcon)
            if(info.hasUserInfo())
                livePKPlayerInfo.userInfo = LivePkSimpleUser.parsePKPbUser(info.userInfo)
            if(info.hasWheatStatus())
                livePKPlayerInfo.wheatStatus = info.wheatStatus
            if (info.hasMatchResult()) {
                livePKPlayerInfo.matchResult = info.matchResult
            }
            if(info.hasScore())
                livePKPlayerInfo.score = info.score
            // Each contributor is converted in message order and appended to the new instance's
            // empty list.
            info.contributosList?.forEach {
                livePKPlayerInfo.contributos.add(LivePkContibutorInfo(it.userId, it.avatar, it.score, it.name))
            }

            if (info.hasMyLiveInfo()) {
                livePKPlayerInfo.myLiveInfo = PkLiveInfo(info.myLiveInfo.roomId, info.myLiveInfo.liveId, info.myLiveInfo.name, info.myLiveInfo.cover)
                Logz.tag("LivePKPlayerInfo").d("liveId: ${livePKPlayerInfo.myLiveInfo?.liveId}")
            }
            if (info.hasIsBonusTime()) {
                livePKPlayerInfo.isBonusTime = info.isBonusTime
            }
            if (info.hasMarkTimeCountdown()) {
                livePKPlayerInfo.countDown = info.markTimeCountdown
            }
            MethodTracer.o(15061)
            return livePKPlayerInfo
        }

        /**
         * Null numbers fall back to 0, null strings to an empty string and a null result to -1,
         * except isBonusTime and countDown, which are copied as they are.
         */
        fun pasePKIDLPlayerInfo(info: structPPPlayersInfo): LivePKPlayerInfo {
            MethodTracer.i(15062)
            val livePKPlayerInfo = LivePKPlayerInfo()
            info.rankInfo?.let {
                livePKPlayerInfo.rankInfo = PPPkRankInfo(it.rank ?: "", it.starLevel ?: 0, it.rankIcon ?: "")
            }
            info.userInfo?.let {
                livePKPlayerInfo.userInfo = LivePkSimpleUser.parsePKIDLUser(it)
            }
            // Runs whether or not userInfo is present; without it the logged id is null.
            Logz.tag("LivePKPlayerInfo").d("userId: ${info.userInfo?.userId}")
            livePKPlayerInfo.score = info.score ?: 0
            livePKPlayerInfo.wheatStatus = info.wheatStatus ?: 0
            livePKPlayerInfo.matchResult = info.matchResult ?: -1
            info.contributos?.forEach {
                livePKPlayerInfo.contributos.add(LivePkContibutorInfo(it.userId ?: 0, it.avatar ?: "", it.score ?: 0, it.name ?: ""))
            }
            info.myLiveInfo?.let {
                livePKPlayerInfo.myLiveInfo = PkLiveInfo(it.roomId ?: 0, it.liveId ?: 0, it.name ?: "", it.cover ?: "")
                Logz.tag("LivePKPlayerInfo").d("liveId: ${livePKPlayerInfo.myLiveInfo?.liveId}")

            }
            livePKPlayerInfo.isBonusTime = info.isBonusTime
            livePKPlayerInfo.countDown = info.markTimeCountdown
            MethodTracer.o(15062)
            return livePKPlayerInfo
        }
    }


}
