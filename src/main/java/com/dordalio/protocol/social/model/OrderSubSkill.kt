/*
 * Carries one skill's name, icon, id and selection flag, every field nullable.
 */
package com.dordalio.protocol.social.model

import com.zentezo.itnet.lthrift.Struct

data class OrderSubSkill(@JvmField var skillName: String?, @JvmField var isSelected: Boolean?, @JvmField var skillIcon: String?, @JvmField var skillId: Long?) : Struct
