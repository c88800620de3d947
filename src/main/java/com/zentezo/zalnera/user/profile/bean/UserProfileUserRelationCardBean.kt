/*
 * Holds the data for one relation card on a user's profile page and builds it from two source
 * shapes: the business struct and the protocol RelationCard. Both builders replace null text with
 * empty strings and use a default SimpleUser when the target user is missing, so UI code never
 * sees nulls in those fields. The Int flags only count as true when they equal 1. remark,
 * visibility, expireTime and rollbackRemainTime are var, so they can change after the card is
 * built.
 */
package com.zentezo.zalnera.user.profile.bean

import com.zentezo.zalnera.ZalneRaBusiness
import com.dordalio.protocol.user.bean.RelationCard
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * 个人主页关系卡片
 */

data class UserProfileUserRelationCardBean(
    val id: Long,
    val targetUser: SimpleUser,
    val name: String,
    var remark: String, // 备注名
    val bgUrl: String,
    val headerUrl: String,
    val remarkBgUrl: String,
    val timeBgColor: String,
    val timeFontColor: String,
    val nickFontColor: String,
    val remarkFontColor: String,
    val relationDays: Int,
    val level: Int,
    val levelBgColor: String,
    val bgEffectInfo: CommonEffectInfo,
    val headerEffectInfo: CommonEffectInfo,
    var visibility: Int,
    val canChangeVisible: Int,
    val isDearStar: Int,
    var expireTime: Long,
    var rollbackRemainTime: Long,
    val remarkBgEffect: CommonEffectInfo,
    val relationCategory: Int, // 关系分类
    val grayLevel: Boolean, // 灰度不展示等级
    val weekIntimacy: Long,
    val weekIntimacyRank: Int,
    val totalIntimacy: Long,
    val intimacyLevelBgUrl: String,
    val relationEndTime: Long, // 解除关系时间
    val relationPendantSetting: UserProfileRelationIntimacyPendantSetting? = null, // 挂件设置
    val intimacySwitch: Boolean = false, // 亲密度开关
) : ItemBean {

    /**
     * This is not a constructor parameter, so the data class equals, hashCode, copy and toString
     * ignore it. It starts false on every card the companion builds.
     */
    var isShowSeepEffect: Boolean = false

    // 与 isDearStar 属性的 getter 区分 JVM 名称
    @JvmName("isDearStar_2")
    fun isDearStar(): Boolean = isDearStar == 1

    /**
     * Any positive remaining time means the card is releasing. parseFrom always sets 0, so cards
     * built from RelationCard return false until rollbackRemainTime is reassigned.
     */
    fun isReleasing() = rollbackRemainTime > 0L

    /**
     * Only the exact value 1 allows a change, so values such as 2 or -1 return false. parseFrom
     * sets 0, so protocol cards can never change visibility through this check.
     */
    fun canChangeVisible() = canChangeVisible == 1

    /**
     * A missing expireTime in RelationCard becomes 0L, so this returns false. Negative values also
     * return false.
     */
    fun hasExpireTime() = expireTime > 0L

    /**
     * 转换方法
     */
    companion object {

        /**
         * 将structPPUserRelationCard列表转换为UserProfileUserRelationCardBean
         */
        fun fromUserRelationCardList(
            list: List<ZalneRaBusiness.structPPUserRelationCard>?,
            intimacySwitch: Boolean
        ): List<UserProfileUserRelationCardBean> {
            // A null input list gives an empty list, not null. Source order is kept, one card per
            // element.
            return mutableListOf<UserProfileUserRelationCardBean>().apply {
                list?.forEach {
                    // Every element gets the same intimacySwitch value passed in by the caller.
                    add(fromUserRelationCard(it, intimacySwitch))
                }
            }
        }

        /**
         * 将单个structPPUserRelationCard转换为UserProfileUserRelationCardBean
         */
        fun fromUserRelationCard(data: ZalneRaBusiness.structPPUserRelationCard, intimacySwitch: Boolean): UserProfileUserRelationCardBean {
            // The struct's numeric and Boolean fields, and intimacyLevelBgUrl, are copied without
            // a null fallback. Effect infos and the pendant setting go through their copyFrom
            // helpers. relationEndTime is always 0L on this path, whatever the struct holds.
            return UserProfileUserRelationCardBean(
                id = data.id,
                targetUser = if (data.targetUser != null) {
                    // targetUser is never null on the bean. A missing user becomes an empty
                    // SimpleUser() instead of a null reference.
                    SimpleUser(data.targetUser)
                } else {
                    SimpleUser()
                },
                name = data.name ?: "",
                remark = data.remark ?: "",
                bgUrl = data.bgUrl ?: "",
                headerUrl = data.headerUrl ?: "",
                remarkBgUrl = data.remarkBgUrl ?: "",
                timeBgColor = data.timeBgColor ?: "",
                timeFontColor = data.timeFontColor ?: "",
                nickFontColor = data.nickFontColor ?: "",
                remarkFontColor = data.remarkFontColor ?: "",
                relationDays = data.relationDays,
                level = data.level,
                levelBgColor = data.levelBgColor ?: "",
                bgEffectInfo = CommonEffectInfo.copyFrom(data.bgEffectInfo),
                headerEffectInfo = CommonEffectInfo.copyFrom(data.headerEffectInfo),
                visibility = data.visible,
                canChangeVisible = data.canChangeVisible,
                isDearStar = data.isDearStar,
                expireTime = data.expireTime,
                rollbackRemainTime = data.rollbackRemainTime,
                remarkBgEffect = CommonEffectInfo.copyFrom(data.remarkBgEffectInfo),
                relationCategory = data.relationCategory,
                grayLevel = data.grayLevel,
                weekIntimacy = data.weekIntimacy,
                weekIntimacyRank = data.weekIntimacyRank,
                totalIntimacy = data.totalIntimacy,
                intimacyLevelBgUrl = data.intimacyLevelBgUrl,
                relationEndTime = 0L,
                relationPendantSetting = UserProfileRelationIntimacyPendantSetting.copyFrom(data.relationPendantSetting),
                intimacySwitch = intimacySwitch
            )
        }

        /**
         * Builds a card from the protocol RelationCard, where most fields are nullable. Missing
         * numbers become 0 or 0L, missing text becomes "", and a missing grayLevel becomes false.
         * For example, visible = null gives visibility 0.
         */
        fun parseFrom(data: RelationCard, intimacySwitch: Boolean): UserProfileUserRelationCardBean {
            // The id comes from connectId. canChangeVisible, rollbackRemainTime, weekIntimacy,
            // weekIntimacyRank and totalIntimacy are fixed at zero here. relationPendantSetting is
            // not passed, so it keeps its default of null.
            return UserProfileUserRelationCardBean(
                id = data.connectId ?: 0L,
                targetUser = if (data.targetUser != null) {
                    SimpleUser(data.targetUser)
                } else {
                    // This branch gives the same default user as the struct path, so both builders
                    // keep targetUser non-null.
                    SimpleUser()
                },
                name = data.relationName ?: "",
                remark = data.remark ?: "",
                bgUrl = data.bgUrl ?: "",
                headerUrl = data.headerUrl ?: "",
                remarkBgUrl = data.remarkBgUrl ?: "",
                timeBgColor = data.timeBgColor ?: "",
                timeFontColor = data.timeFontColor ?: "",
                nickFontColor = data.nickFontColor ?: "",
                remarkFontColor = data.remarkFontColor ?: "",
                relationDays = data.relationDays ?: 0,
                level = data.level ?: 0,
                levelBgColor = data.levelBgColor ?: "",
                bgEffectInfo = CommonEffectInfo.copyFrom(data.bgEffectInfo),
                headerEffectInfo = CommonEffectInfo.copyFrom(data.headerEffectInfo),
                visibility = data.visible ?: 0,
                canChangeVisible = 0,
                isDearStar = data.isDearStar ?: 0,
                expireTime = data.expireTime ?: 0L,
                rollbackRemainTime = 0L,
                remarkBgEffect = CommonEffectInfo.copyFrom(data.remarkBgEffectInfo),
                relationCategory = data.relationCategory ?: 0,
                grayLevel = data.grayLevel ?: false,
                weekIntimacy = 0L,
                weekIntimacyRank = 0,
                totalIntimacy = 0L,
                intimacyLevelBgUrl = data.intimacyLevelBgUrl ?: "",
                relationEndTime = data.relationEndTime ?: 0L,
                intimacySwitch = intimacySwitch
            )
        }

    }

}
