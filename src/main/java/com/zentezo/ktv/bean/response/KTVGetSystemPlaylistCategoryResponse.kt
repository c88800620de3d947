/*
 * Holds the system playlist categories; the list stays null when none is supplied.
 */
package com.zentezo.ktv.bean.response

import com.zentezo.ktv.bean.KTVPlaylistCategory

data class KTVGetSystemPlaylistCategoryResponse(
    val categoryList: List<KTVPlaylistCategory>? = null,
) : BaseKTVResponse() {
    companion object
}
