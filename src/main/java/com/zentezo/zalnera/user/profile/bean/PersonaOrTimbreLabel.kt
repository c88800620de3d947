package com.zentezo.zalnera.user.profile.bean

import java.io.Serializable

/**
 * @desc 用户人设标签 bean
 */
data class PersonaOrTimbreLabel(
        //标签内容
        var content: String,
        //标签是否选中
        var isSelected: Boolean = false
) : Serializable
