package com.dordalio.protocol.structure.common

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Image
import com.dordalio.protocol.user.model.SimpleUser

/**
 * 邀请玩家用户信息
 */
data class invitePlayUserInfo
(
    @JvmField var simpleUser: SimpleUser?,//用户信息
    @JvmField var relationLabel: String?,//关系标签
    @JvmField var invitePlay: Boolean?,//是否邀请
    @JvmField var relationType:Int?,//关系类型
    @JvmField var iconList: List<Image>?//图标列表
) : Struct
