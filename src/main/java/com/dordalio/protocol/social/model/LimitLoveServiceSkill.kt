/*
 * Pairs a nullable service skill id with its nullable name.
 */
package com.dordalio.protocol.social.model

import com.zentezo.itnet.lthrift.Struct

data class LimitLoveServiceSkill(
    @JvmField var serviceSkillId: Int?,
    @JvmField var serviceSkillName: String?
): Struct
