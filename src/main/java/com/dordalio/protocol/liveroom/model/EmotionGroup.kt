/*
 * Groups a list of Emotion entries under one id, icon and name; every field is nullable, so
 * expressions may be absent as well as empty.
 */
package com.dordalio.protocol.liveroom.model

data class EmotionGroup @JvmOverloads constructor(
        /** 表情组 Id */
        @JvmField var groupId: Long?,
        /** 表情分组图标 */
        @JvmField var groupIcon: String?,
        /** 表情数组 */
        @JvmField var expressions: List<Emotion>?,
        /** 表情分组名称 */
        @JvmField var groupName: String?
) : com.zentezo.itnet.lthrift.Struct
