/*
 * Maps a nullable AnchorCard protocol message onto a mutable card model that a multi-type adapter
 * can show as an ItemBean. parseFrom reads each field, turns missing numbers into 0, and passes
 * nested user, media, skill, label and evaluation data to the parse or copy helpers of their own
 * bean types. The playback fields are not parsed and keep false and 0, so the view layer can
 * change them on the same instance later.
 */
package com.zalnera.accompanyorder.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.social.model.AnchorCard
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.bean.CommonMediaInfo
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * 打分卡片详情
 */
data class AccompanyAnchorCardInfo(
    var userInfo: SimpleUser,
    var commonMedia: CommonMediaInfo?,
    var userSkills: List<AccompanyOrderUserSkill>?,
    var matchRate: Int,
    var originalCoin: Int,
    var discountCoin: Int,
    var userLabel: List<AccompanyUserLabel>?,
    var orderCount: Int,
    var skillTime: Int,
    var goodEvaluateRate: Int,
    var goodEvaluates: List<GoodEvaluate>?,
    var tips : String? = null,
    var levelIcon : String? = null,
    /**
     *  0 金币，1 元
     */
    var currency : Int = 0,
    var timbreUserLabel: AccompanyUserLabel? = null,
    var isMediaPlaying : Boolean = false,
    var mediaPlayProgress : Int = 0
) : ItemBean {


    /**
     * Recomputed on each read: only currency 1 gives 元, while 0 and any other code, such as 2,
     * fall back to 金币.
     */
    val currencyText : String
    get() {
        return if (currency == 1) {
            "元"
        } else {
            "金币"
        }
    }

    companion object {

        /**
         * A null card still yields an object: each numeric field becomes 0 and each helper
         * receives null. originalCoin takes its value from originalPrice.
         */
        fun parseFrom(anchorCard: AnchorCard?): AccompanyAnchorCardInfo {
            MethodTracer.i(40921)
            val accompanyAnchorCardInfo = AccompanyAnchorCardInfo(
                userInfo = SimpleUser(anchorCard?.userInfo),
                commonMedia = CommonMediaInfo.copyFrom(anchorCard?.commonMedia),
                userSkills = AccompanyOrderUserSkill.parseFrom(anchorCard?.userSkills),
                matchRate = anchorCard?.matchRate ?: 0,
                originalCoin = anchorCard?.originalPrice ?: 0,
                discountCoin = anchorCard?.discountCoin ?: 0,
                userLabel = AccompanyUserLabel.parseFrom(anchorCard?.userLabel),
                orderCount = anchorCard?.orderCount ?: 0,
                skillTime = anchorCard?.skillTime ?: 0,
                goodEvaluateRate = anchorCard?.goodEvaluateRate ?: 0,
                goodEvaluates = GoodEvaluate.parseFrom(anchorCard?.goodEvaluates),
                tips = anchorCard?.tips,
                levelIcon = anchorCard?.levelIcon,
                currency = anchorCard?.currency ?: 0,
                timbreUserLabel = AccompanyUserLabel.parseFrom(anchorCard?.timbreUserLabel)
            )
            // Matches the entry trace id above, so a return placed before this line would skip the
            // exit call.
            MethodTracer.o(40921)
            return accompanyAnchorCardInfo
        }

    }
}
