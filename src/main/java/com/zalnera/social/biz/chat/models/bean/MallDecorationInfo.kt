/*
 * Holds one mall decoration item passed from a sender to a receiver in chat, with the item's
 * names, picture, descriptions, actions and nested pack entries. isGiver checks whether the
 * logged-in user is the sender, and getMessageDigest uses that to build a short sent-or-received
 * summary. equals, hashCode and toString are written by hand over all fifteen constructor
 * properties. Every method opens with MethodTracer.i and calls MethodTracer.o with the same
 * argument before each return, so every exit path keeps the pair balanced.
 */
package com.zalnera.social.biz.chat.models.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.LoginUserInfoUtil

/**
 * Nullable strings come through as null rather than empty. packList defaults to a new empty list
 * when it is omitted.
 */
data class MallDecorationInfo(
    val senderUserId: Long,
    val receiveUserId: Long,
    val decorationName: String?,
    val decorationCateName: String?,
    val decorationType: Int,
    val decorationPic: String?,
    val packList: ArrayList<SubMallDecorationInfo> = arrayListOf(),
    val bottomDesc: String?,
    val mallAction: String?,
    val senderBottomDesc: String?,
    val receiveBottomDesc: String?,
    val menuType: Int?,
    val redPointTimeStamp: Long?,
    /**
     * 2:矩形
     */
    val decorationAppearanceType: Int?,
    val decorationAction: String?
) {
    /**
     * Known values for decorationType and decorationAppearanceType. Six is not among the
     * decorationType values.
     */
    companion object {
        const val DECORATION_TYPE_BUBBLE = 1
        const val DECORATION_TYPE_AVATAR_FRAME = 2
        const val DECORATION_TYPE_CAR = 3
        const val DECORATION_TYPE_LIVE_BACKGROUND = 4
        const val DECORATION_TYPE_CHAT_BACKGROUND = 5
        const val DECORATION_TYPE_SUIT = 7
        const val DECORATION_TYPE_USER_CARD_BACKGROUND = 8
        const val DECORATION_TYPE_TAILLIGHT = 9
        const val DECORATION_TYPE_THEME_SKIN = 10

        /**
         * Matches the value 2 documented on decorationAppearanceType.
         */
        const val APPEARANCE_TYPE_RECTANGLE = 2
    }

    /**
     * Only senderUserId is checked, so a user who is neither sender nor receiver also gets false.
     */
    fun isGiver(): Boolean {
        MethodTracer.i(23058)
        val result = LoginUserInfoUtil.isCurrentUser(senderUserId)
        MethodTracer.o(23058)

        return result
    }

    /**
     * The prefix follows isGiver, and a null category or name becomes empty text. For example,
     * with category "气泡" and name "星空", the sender sees "送出气泡「星空」" and anyone else sees
     * "收到气泡「星空」". With both null, the result is the prefix plus "「」".
     */
    fun getMessageDigest(): String {
        MethodTracer.i(23060)
        var result: String
        if (isGiver()) {
            result = "送出${decorationCateName ?: ""}「${decorationName ?: ""}」"
        } else {
            result = "收到${decorationCateName ?: ""}「${decorationName ?: ""}」"
        }
        MethodTracer.o(23060)
        return result

    }
    /**
     * True only when menuType is exactly 2. A null menuType, or any other value, gives false.
     */
    fun isDepartmentStore(): Boolean {
        MethodTracer.i(23059)
        val result = menuType?.let { it == 2 } ?: false
        MethodTracer.o(23059)

        return result
    }


    /**
     * The fields are checked in the same order as the constructor, and the first mismatch returns
     * false. Each early return calls MethodTracer.o first, so any new field check must do the
     * same.
     */
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(23065)
        if (this === other) {
            MethodTracer.o(23065)
            return true
        }
        if (other !is MallDecorationInfo) {
            MethodTracer.o(23065)
            return false
        }

        if (senderUserId != other.senderUserId) {
            MethodTracer.o(23065)
            return false
        }
        if (receiveUserId != other.receiveUserId) {
            MethodTracer.o(23065)
            return false
        }
        if (decorationName != other.decorationName) {
            MethodTracer.o(23065)
            return false
        }
        if (decorationCateName != other.decorationCateName) {
            MethodTracer.o(23065)
            return false
        }
        if (decorationType != other.decorationType) {
            MethodTracer.o(23065)
            return false
        }
        if (decorationPic != other.decorationPic) {
            MethodTracer.o(23065)
            return false
        }
        // Uses list equality, which is element by element and in order, through the equals of
        // SubMallDecorationInfo.
        if (packList != other.packList) {
            MethodTracer.o(23065)
            return false
        }
        if (bottomDesc != other.bottomDesc) {
            MethodTracer.o(23065)
            return false
        }
        if (mallAction != other.mallAction) {
            MethodTracer.o(23065)
            return false
        }
        if (senderBottomDesc != other.senderBottomDesc) {
            MethodTracer.o(23065)
            return false
        }
        if (receiveBottomDesc != other.receiveBottomDesc) {
            MethodTracer.o(23065)
            return false
        }
        if (menuType != other.menuType) {
            MethodTracer.o(23065)
            return false
        }
        if (redPointTimeStamp != other.redPointTimeStamp) {
            MethodTracer.o(23065)
            return false
        }
        if (decorationAppearanceType != other.decorationAppearanceType) {
            MethodTracer.o(23065)
            return false
        }
        if (decorationAction != other.decorationAction) {
            MethodTracer.o(23065)
            return false
        }
        MethodTracer.o(23065)
        return true
    }

    /**
     * Each step multiplies by 31 and then adds the next field's hash, and a null field adds 0.
     * decorationType is added as its raw Int value. Every field that equals compares must also be
     * folded in here, so that equal objects hash the same.
     */
    override fun hashCode(): Int {
        MethodTracer.i(23064)
        var result = senderUserId.hashCode()
        result = 31 * result + receiveUserId.hashCode()
        result = 31 * result + (decorationName?.hashCode() ?: 0)
        result = 31 * result + (decorationCateName?.hashCode() ?: 0)
        result = 31 * result + decorationType
        result = 31 * result + (decorationPic?.hashCode() ?: 0)
        result = 31 * result + packList.hashCode()
        result = 31 * result + (bottomDesc?.hashCode() ?: 0)
        result = 31 * result + (mallAction?.hashCode() ?: 0)
        result = 31 * result + (senderBottomDesc?.hashCode() ?: 0)
        result = 31 * result + (receiveBottomDesc?.hashCode() ?: 0)
        result = 31 * result + (menuType?.hashCode() ?: 0)
        result = 31 * result + (redPointTimeStamp?.hashCode() ?: 0)
        result = 31 * result + (decorationAppearanceType?.hashCode() ?: 0)
        result = 31 * result + (decorationAction?.hashCode() ?: 0)
        MethodTracer.o(23064)
        return result
    }

    /**
     * Lists every property, with null fields printed as "null" and packList printed through its
     * own toString.
     */
    override fun toString(): String {
        MethodTracer.i(23063)
        val result = "MallDecorationInfo(senderUserId=$senderUserId, receiveUserId=$receiveUserId, decorationName=$decorationName, decorationCateName=$decorationCateName, decorationType=$decorationType, decorationPic=$decorationPic, packList=$packList, bottomDesc=$bottomDesc, mallAction=$mallAction, senderBottomDesc=$senderBottomDesc, receiveBottomDesc=$receiveBottomDesc, menuType=$menuType, redPointTimeStamp=$redPointTimeStamp, decorationAppearanceType=$decorationAppearanceType, decorationAction=$decorationAction)"
        MethodTracer.o(23063)

        return result
    }

}
