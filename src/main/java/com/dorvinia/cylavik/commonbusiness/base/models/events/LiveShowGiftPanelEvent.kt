/*
 * Immutable carrier of four values, each defaulting to empty or zero when omitted.
 */
package com.dorvinia.cylavik.commonbusiness.base.models.events

class LiveShowGiftPanelEvent(
        val source: String = "",
        val liveId: Long = 0,
        val giftGroupId: Long = 0,
        val giftProductId: Long = 0
)
