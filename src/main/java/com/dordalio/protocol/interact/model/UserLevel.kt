/*
 * Describes one user level by number, name, score and two image strings, all nullable Struct
 * fields.
 */
package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct

data class UserLevel(
    @JvmField var level: Int?,
    @JvmField var name: String?,
    @JvmField var score: Int?,//积分
    @JvmField var hatImg: String?,//头像框
    @JvmField var levelImg: String?//等级背景图
) : Struct
