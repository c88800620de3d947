/*
 * Holds the data for one relation card about a target user: that user's profile, a remark name,
 * relation dates and durations, intimacy level, and the colours, images and effects used to draw
 * the card. The class has no logic of its own; it implements Struct and exposes each property as a
 * public mutable field through @JvmField.
 */
package com.dordalio.protocol.user.bean

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.CommonEffect
import com.dordalio.protocol.user.model.SimpleUser
import kotlin.jvm.JvmField

/**
 * All 25 parameters are nullable and none has a default, so every constructor call must pass each
 * one, using null for absent values. Because this is a data class, equals, hashCode, toString and
 * copy cover all 25 fields. Changing a field after the card is stored in a hash-based set or map
 * therefore changes its hash.
 */
data class RelationCard(
    @JvmField
    var connectId: Long?,
    /**
     * 用户信息
     */
    @JvmField
    var targetUser: SimpleUser?,
    /**
     * 备注名
     */
    @JvmField
    var remark: String?,
    /**
     * 断交日期
     */
    @JvmField
    var breakOffTime: Long?,
    /**
     * 双方已关系天数
     */
    @JvmField
    var relationDays: Int?,
    /**
     * 关系
     */
    @JvmField
    var relationName: String?,
    /**
     * 情侣卡牌背景
     */
    @JvmField
    var bgUrl: String?,
    @JvmField
    var headerUrl: String?,
    /**
     * 编辑备注昵称弹窗bg
     */
    @JvmField
    var remarkBgUrl: String?,
    /**
     * 次卡片时间文本背景
     */
    @JvmField
    var timeBgColor: String?,
    /**
     * 次卡片时间文本字色
     */
    @JvmField
    var timeFontColor: String?,
    /**
     * 昵称文字颜色
     */
    @JvmField
    var nickFontColor: String?,
    /**
     * 备注文字颜色
     */
    @JvmField
    var remarkFontColor: String?,
    /**
     * 亲密度等级
     */
    @JvmField
    var level: Int?,
    /**
     * 次卡片亲密度背景
     */
    @JvmField
    var levelBgColor: String?,
    /**
     * 卡牌背景动效信息
     */
    @JvmField
    var bgEffectInfo: CommonEffect?,
    /**
     * 头像动效信息
     */
    @JvmField
    var headerEffectInfo: CommonEffect?,
    /**
     * 是否可见卡片1可见0不可见,非私有化不可见，私有不可见将置灰
     */
    @JvmField
    var visible: Int?,
    /**
     * 是否为关系仓位
     */
    @JvmField
    var isDearStar: Int?,
    /**
     * 关系专属专场过期时间
     */
    @JvmField
    var expireTime: Long?,
    /**
     * 卡片备注名动效信息
     */
    @JvmField
    var remarkBgEffectInfo: CommonEffect?,
    /**
     * 1: 朋友 2: 情侣
     */
    @JvmField
    var relationCategory: Int?,
    /**
     * 对方是否可见，true可见，false不可见
     */
    @JvmField
    var grayLevel: Boolean?,
    /**
     * 新亲密度样式
     */
    @JvmField
    var intimacyLevelBgUrl: String?,
    /**
     * 关系结束时间，解绑使用，毫秒
     */
    @JvmField
    var relationEndTime: Long?,
) : Struct
