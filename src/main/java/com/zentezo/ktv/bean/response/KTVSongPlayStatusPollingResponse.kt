/*
 * Carries a polling interval and play state, both nullable and defaulting to null, on top of
 * BaseKTVResponse.
 */
package com.zentezo.ktv.bean.response

import com.zentezo.ktv.bean.KTVPlayStateBean

data class KTVSongPlayStatusPollingResponse(
    val interval: Long? = null,
    val playState: KTVPlayStateBean? = null
) : BaseKTVResponse()
