/*
 * Holds one player's profile card for a multi-type list adapter, filled from a
 * structPPPlayerUserCard message. Every constructor that takes a message runs parse first, then
 * applies position, polymerizeId or actionType on top. parse copies only the fields that the
 * message reports as present and appends its repeated lists to the card's lists. Every setter with
 * a body only wraps the assignment in MethodTracer enter and exit calls with a fixed id. Absent
 * fields keep their defaults, so satisfyRate stays -1 when the message has no rate.
 */
package com.zentezo.zalnera.player.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.bean.PlayerCommonMedia
import com.dorvinia.cylavik.common.base.models.bean.PlayerLevelInfo
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class PlayerUserCard: ItemBean {

    var id: Long = 0
    var user: SimpleUser? = null
    var onlineStatus: Boolean = false
    var onlineStatusDesc: String = ""
        set(value) {
            MethodTracer.i(40755)
            field = value
            MethodTracer.o(40755)
        }
    var skillDesc: String = ""
        set(value) {
            MethodTracer.i(40756)
            field = value
            MethodTracer.o(40756)
        }
    var skillName: String = ""
        set(value) {
            MethodTracer.i(40758)
            field = value
            MethodTracer.o(40758)
        }
    var skillCover: String = ""
        set(value) {
            MethodTracer.i(40759)
            field = value
            MethodTracer.o(40759)
        }
    var skillValueDesc: String = ""
        set(value) {
            MethodTracer.i(40760)
            field = value
            MethodTracer.o(40760)
        }
    var skillBgImg: String = ""
        set(value) {
            MethodTracer.i(40761)
            field = value
            MethodTracer.o(40761)
        }
    var voice: PlayerCommonMedia? = null
    var album = mutableListOf<PlayerCommonMedia>()
        set(value) {
            MethodTracer.i(40762)
            field = value
            MethodTracer.o(40762)
        }

    var video = mutableListOf<PlayerCommonMedia>()
        set(value) {
            MethodTracer.i(40763)
            field = value
            MethodTracer.o(40763)
        }

    var skillList = mutableListOf<PlayerSimpleUserSkill>()
        set(value) {
            MethodTracer.i(40764)
            field = value
            MethodTracer.o(40764)
        }

    var playLevelInfo = PlayerLevelInfo()
        set(value) {
            MethodTracer.i(40765)
            field = value
            MethodTracer.o(40765)
        }
    var playerOrderCount: Int = 0
    var playerOrderEvalCount: Int = 0
    var skillId: Long = 0
    var coupon: ZalneRaBusiness.structPPPlayerCoupon? = null
    var costVal: Int = 0
    var unit: String = ""
        set(value) {
            MethodTracer.i(40766)
            field = value
            MethodTracer.o(40766)
        }
    var value: Int = 0
    /**
     * Defaults to -1 and is overwritten only when the message carries a satisfy rate.
     */
    var satisfyRate = -1F
    var evalTags = mutableListOf<String>()
        set(value) {
            MethodTracer.i(40767)
            field = value
            MethodTracer.o(40767)
        }

    var skillUrl = ""
        set(value) {
            MethodTracer.i(40768)
            field = value
            MethodTracer.o(40768)
        }



    /**
     * Each scalar is guarded by its has check, so a field missing from the message keeps whatever
     * value the card already holds. Repeated fields are appended with add rather than replacing
     * the lists, so each call adds to what the lists contain. Every constructor calls this once on
     * a new instance, where the lists start empty.
     */
    private fun parse(card: ZalneRaBusiness.structPPPlayerUserCard) {
        MethodTracer.i(40770)
        if (card.hasId()) id = card.id
        if (card.hasUser()) user = SimpleUser(card.user)
        if (card.hasOnlineStatus()) onlineStatus = card.onlineStatus
        if (card.hasOnlineStatusDesc()) onlineStatusDesc = card.onlineStatusDesc
        if (card.hasSkillName()) skillName = card.skillName
        if (card.hasSkillCover()) skillCover = card.skillCover
        if (card.hasSkillDesc()) skillDesc = card.skillDesc
        if (card.hasSkillValueDesc()) skillValueDesc = card.skillValueDesc
        if (card.hasSkillBgImg()) skillBgImg = card.skillBgImg
        if (card.hasVoice()) voice = PlayerCommonMedia(card.voice)
        // Each album and video entry is wrapped in a new PlayerCommonMedia, and the message order
        // is kept.
        card.albumList.forEach {
            val image = PlayerCommonMedia(it)
            album.add(image)
        }
        card.videoList.forEach {
            val media = PlayerCommonMedia(it)
            video.add(media)
        }
        // Each skill starts as an empty PlayerSimpleUserSkill and is filled by from before being
        // added.
        card.skillListList.forEach {
            val skill = PlayerSimpleUserSkill()
            skill.from(it)
            skillList.add(skill)
        }
        // Updates the existing PlayerLevelInfo in place through from instead of assigning a new
        // object.
        if (card.hasPlayLevelInfo()) playLevelInfo.from(card.playLevelInfo)
        if (card.hasPlayerOrderCount()) playerOrderCount = card.playerOrderCount
        if (card.hasPlayerOrderEvalCount()) playerOrderEvalCount = card.playerOrderEvalCount
        if (card.hasSkillId()) skillId = card.skillId
        if (card.hasCoupon()) coupon = card.coupon
        if (card.hasCostVal()) costVal = card.costVal
        if (card.hasUnit()) unit = card.unit
        if (card.hasValue()) {
            value = card.value
        }
        if (card.hasSatisfyRate()) satisfyRate = card.satisfyRate
        card.evalTagsList.forEach {
            evalTags.add(it)
        }
        if (card.hasSkillUrl()) skillUrl = card.skillUrl
        // reportJson is declared below the constructors, but its initializer runs before any
        // constructor body. The value set here is therefore not reset to an empty string.
        if (card.hasReportData()) reportJson = card.reportData
        MethodTracer.o(40770)
    }
    constructor() : super()

    constructor(card: ZalneRaBusiness.structPPPlayerUserCard) {
        parse(card)
    }

    /**
     * A zero argument leaves the field at its default. For example, position 3 with polymerizeId 0
     * sets position to 3 and leaves polymerizeId at 0.
     */
    constructor(card: ZalneRaBusiness.structPPPlayerUserCard, position: Int, polymerizeId: Long) {
        parse(card)
        if (position != 0) {
            this.position = position
        }
        if (polymerizeId != 0L) {
            this.polymerizeId = polymerizeId
        }
    }

    /**
     * actionType is stored as given, including 0, with no zero check.
     */
    constructor(card: ZalneRaBusiness.structPPPlayerUserCard, actionType: Int) {
        parse(card)
        this.actionType = actionType
    }
    /**
     * Applies the zero checks on position and polymerizeId, then always stores actionType.
     */
    constructor(card: ZalneRaBusiness.structPPPlayerUserCard, position: Int, polymerizeId: Long, actionType: Int) {
        parse(card)
        if (position != 0) {
            this.position = position
        }
        if (polymerizeId != 0L) {
            this.polymerizeId = polymerizeId
        }
        this.actionType = actionType
    }

    var reportJson = ""
        set(value) {
            MethodTracer.i(40769)
            field = value
            MethodTracer.o(40769)
        }


    var selecteds = false

    /**
     * These three fields are written only by the constructors. parse never touches them.
     */
    var actionType = 0
    var position = 0
    var polymerizeId = 0L

}
