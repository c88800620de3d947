/*
 * Immutable record of one home-page pendant, with equality and copy from the data class; only
 * displayRang may be null.
 */
package com.zentezo.zalnera.livebusiness.kotlin.bean

/**
 * 首页挂件
 */
data class HomePendantBean(val pendantId: Long,
                           val pendantName: String,
                           val type: Int,
                           val action: String,
                           val imgUrl: String,
                           val imgType: String,
                           val displayRang: List<String>?){

    /**
     * Compile-time Int constants, named as codes for the pendant type.
     */
    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_GOLDEN_MONSTER_ROOM = 1
    }
}
