/*
 * Holds one home pendant as an immutable data class. The companion constants name two values for
 * type, and displayRang is the only field that may be null.
 */
package com.zentezo.zalnera.live.service.roomFirstCharge.bean

data class HomePendantBean(
        val pendantId: Long,
        val pendantName: String,
        val type: Int,
        val action: String,
        val imgUrl: String,
        val imgType: String,
        val displayRang: List<String>?
) {

    companion object{
        const val TYPE_NORMAL = 0
        const val TYPE_GOLDEN_MONSTER_ROOM = 1
    }

}
