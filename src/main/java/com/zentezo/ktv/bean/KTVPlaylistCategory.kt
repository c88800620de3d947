/*
 * Holds an optional id, name and type for a KTV playlist category.
 */
package com.zentezo.ktv.bean

data class KTVPlaylistCategory(
        val categoryId: Long? = null,
        val categoryName: String? = null,
        val categoryType: Int? = null
) {

    companion object

}
