/*
 * Received-order notification fields, each nullable and null by default.
 */
package com.zalnera.accompanyorder.bean

data class AccompanyOrderReceivedNotifyData(
    var title: String? = null,
    var content: String? = null,
    var portrait: String? = null,
    var username: String? = null,
    var njId: Long? = null
)
