/*
 * Holds one contributor's id, avatar, name and integer score as a Struct; all four fields are
 * nullable.
 */
package com.dordalio.protocol.liveroom.model

import com.zentezo.itnet.lthrift.Struct

data class structPPContributorInfo (
    @JvmField var userId: Long?,             //用户ID
    @JvmField var avatar: String?,            //头像
    @JvmField var score: Int?,             //用户的积分数值
    @JvmField var name: String?              //用户的姓名

): Struct
