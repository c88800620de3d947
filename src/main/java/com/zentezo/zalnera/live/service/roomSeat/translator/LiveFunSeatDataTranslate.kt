/*
 * Converts fun-seat data into the app's LiveFunSeat model from three sources: another LiveFunSeat,
 * the LZModelsPtlbuf proto and the liveroom model. Each converter leaves LiveFunSeat defaults in
 * place for input it cannot read: null input, proto fields without has*() set, or null model
 * fields. Seat users are resolved through the shared LiveUserCache instead of being copied.
 * toLiveUser also writes new users into that cache, so later lookups for the same id hit it.
 */
package com.zentezo.zalnera.live.service.roomSeat.translator

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache
import com.zentezo.zalnera.live.service.roomGame.translator.LiveRoomGameDataTranslate
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.VoiceGiftData
import com.dordalio.protocol.user.model.structLiveUser
import com.zalnera.common.bean.LiveUser
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

object LiveFunSeatDataTranslate {

    @JvmStatic
    fun LiveFunSeat.copyFrom(data: LiveFunSeat?): LiveFunSeat {
        MethodTracer.i(15759)
        if (data == null) {
            MethodTracer.o(15759)
            return this
        }
        seat = data.seat
        state = data.state
        userId = data.userId
        charm = data.charm
        wishCharm = data.wishCharm
        userState = data.userState
        speakState = data.speakState
        uniqueId = data.uniqueId

        roomHost = data.roomHost
        teamWarMvp = data.teamWarMvp
        isMyLive = data.isMyLive
        callClient = data.callClient
        isOnEmotion = data.isOnEmotion
        showContributionBox = data.showContributionBox

        coinNum = data.coinNum
        voiceGiftData = data.voiceGiftData
        magicGiftData = data.magicGiftData
        relationPatAnimation = data.relationPatAnimation
        relationPatEffectInfo = data.relationPatEffectInfo
        hostCertification = data.hostCertification
        allRelationsUserIds = data.allRelationsUserIds
        seatAccompanyType = data.seatAccompanyType
        audioClient = data.audioClient
        seatStyle = data.seatStyle
        // liveUser is not taken from data; it is looked up again in the cache by the copied
        // userId.
        liveUser = LiveUserCache.getInstance().getCachedUser(data.userId)
        MethodTracer.o(15759)
        return this
    }

    @JvmStatic
    fun fromProto(data: LZModelsPtlbuf.liveFunSeat?): LiveFunSeat? {
        MethodTracer.i(15758)
        val seat = data?.run {
            LiveFunSeat().apply {
                this.seat = this@run.seat
                this.state = this@run.state
                this.charm = this@run.charm
                this.wishCharm = this@run.wishValue
                this.speakState = this@run.speakState
                this.userId = this@run.userId
                this.uniqueId = this@run.uniqueId
                this.roomHost = this@run.roomHost
                // Optional fields are copied only when the proto marks them present, so absent
                // ones keep the LiveFunSeat defaults.
                if (this@run.hasTeamWarMvp()) {
                    this.teamWarMvp = this@run.teamWarMvp
                }
                if (this@run.hasCallClient()) {
                    this.callClient = this@run.callClient
                }
                // The user is looked up in the cache only when the proto carries a userId.
                if (this@run.hasUserId()) {
                    this.liveUser = LiveUserCache.getInstance().getCachedUser(this@run.userId)
                }
                if (this@run.hasHostCertification()) {
                    this.hostCertification = this@run.hostCertification
                }
                if (this@run.hasUserState()) {
                    this.userState = this@run.userState
                }
                if (this@run.hasCoinNum()) {
                    this.coinNum = this@run.coinNum
                }
                if (this@run.hasShowContributionBox()) {
                    this.showContributionBox = this@run.showContributionBox
                }
                // The relation user list is assigned unconditionally, with no presence check.
                this.allRelationsUserIds = this@run.allShowGrowRelationUsersList
                // Only the status of playWayData is kept, as interactiveStatus.
                if (this@run.hasPlayWayData() && this@run.playWayData != null) {
                    this.interactiveStatus = this@run.playWayData.status
                }
                if (this@run.hasSeatGameData()) {
                    this.seatGameData = LiveRoomGameDataTranslate.parseSeatGame(this@run.seatGameData)
                }
                Logz.tag("LiveFunSeat").d("data.hasVoiceGiftData() " + this@run.hasVoiceGiftData())
                // voiceGiftData is always assigned, so a proto without voice gift data clears it
                // to null rather than keeping a default.
                var giftData: VoiceGiftData? = null
                if (this@run.hasVoiceGiftData()) {
                    val voiceType = this@run.voiceGiftData.voiceType
                    val voiceRemainTime = this@run.voiceGiftData.voiceRemainTime
                    val seatDisplayUrl = this@run.voiceGiftData.seatDisplayUrl
                    val voiceCountdownColor = this@run.voiceGiftData.voiceCountdownColor
                    giftData = VoiceGiftData(voiceType, voiceRemainTime, seatDisplayUrl, voiceCountdownColor)
                }
                this.voiceGiftData = giftData
                if (this@run.hasAudioClient()) {
                    this.audioClient = this@run.audioClient
                }
                if (this@run.hasSeatAccompanyType()) {
                    this.seatAccompanyType = this@run.seatAccompanyType
                }
            }
        }
        MethodTracer.o(15758)
        return seat
    }

    /**
     * Returns null when userId is null or not positive; for example, a userId of 0 gives null. A
     * cached user for the id is returned as is. Otherwise a new LiveUser is built from name,
     * gender (null becomes 0) and portrait, then stored in the cache, so the next call for that id
     * hits the cache.
     */
    private fun toLiveUser(user: structLiveUser): LiveUser? {
        MethodTracer.i(15761)
        val userId: Long = user.userId ?: 0L
        if (userId <= 0) {
            MethodTracer.o(15761)
            return null
        }
        val cachedLiveUser = LiveUserCache.getInstance().getCachedUser(userId)
        if (cachedLiveUser != null) {
            MethodTracer.o(15761)
            return cachedLiveUser
        }
        val liveUser = LiveUser(userId).apply {
            name = user.name
            gender = user.gender ?: 0
            portrait = user.portrait
        }
        LiveUserCache.getInstance().putUser(liveUser)
        MethodTracer.o(15761)
        return liveUser
    }

    /**
     * Maps the liveroom model, where every field may be null. Null numbers default to 0, and
     * coinNum is widened from Int to Long.
     */
    fun fromRoomModel(data: com.dordalio.protocol.liveroom.model.LiveFunSeat?): LiveFunSeat? {
        MethodTracer.i(15760)
        if (data == null) {
            MethodTracer.o(15760)
            return null
        }

        val result = LiveFunSeat().apply {
            seat = data.seatNo ?: 0
            state = data.state ?: 0
            userState = data.userState ?: 0
            speakState = data.speakState ?: 0
            charm = data.charm ?: 0
            coinNum = (data.coinNum ?: 0).toLong()
        }

        // Without userInfo, userId, uniqueId and liveUser keep their LiveFunSeat defaults.
        data.userInfo?.let {
            result.userId = it.userId ?: 0L
            result.uniqueId = it.uniqueId ?: 0L
            // Only positive user ids are resolved, which matches the guard at the top of
            // toLiveUser.
            if (result.userId > 0) {
                result.liveUser = toLiveUser(it)
            }
        }

        MethodTracer.o(15760)
        return result
    }
}
