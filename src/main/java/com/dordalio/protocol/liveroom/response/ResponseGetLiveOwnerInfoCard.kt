/*
 * Carries an owner info card as an lthrift Struct: a SimpleUser plus widget, category,
 * certification list, PK icon and star count, relation, portrait and name plate, all nullable.
 */
package com.dordalio.protocol.liveroom.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.assets.bean.AvatarWidget
import com.dordalio.protocol.common.StructIconText
import com.dordalio.protocol.user.model.SimpleUser
import com.dordalio.protocol.user.model.UserGlory

import kotlin.jvm.JvmField

data class ResponseGetLiveOwnerInfoCard(
    /** 否 当前用户信息 */
    @JvmField var userInfo: SimpleUser?,
    /** 否 挂件信息 */
    @JvmField var avatarWidget: AvatarWidget?,
    /** 否 职业 */
    @JvmField var category: String?,
    /** 否 认证项 */
    @JvmField var officialCertification: List<UserGlory>?,
    /**
     *PK阶段图标
     * PK积分用icon显示
     */
    @JvmField var pkLevelIcon: StructIconText?,
    /**
     *PK
     * PK豪情等级
     */
    @JvmField var pkStarCount: Int?,
    /** 否 用户关系 */
    @JvmField var userRelation: Int?,
    /** 否 动态头像 */
    @JvmField var dynamicPortrait: String?,
    /**
     *昵称牌
     * 昵称牌
     */
    @JvmField var nameIconText: StructIconText?,
) : Struct
