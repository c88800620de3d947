/*
 * Records one traceroute hop by number and IP; delay defaults to -1.0f.
 */
package com.zentezo.component.itnet.diagnosis.entity

import androidx.annotation.Keep

@Keep
data class TracerouteItem(
    val hop: Int,
    val ip: String,
    val delay: Float = -1.0f
)
