package com.zentezo.component.itnet.myip.data

import androidx.annotation.Keep

/**
 * The "data" object of the my-IP service's answer: the public address this device is seen from.
 */
@Keep
data class LocationBean(
    var ip: String? = null
)
