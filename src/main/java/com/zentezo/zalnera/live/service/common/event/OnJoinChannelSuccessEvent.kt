/*
 * Wraps a user id held in a private constructor property.
 */
package com.zentezo.zalnera.live.service.common.event

class OnJoinChannelSuccessEvent constructor(private val uid: Long)
