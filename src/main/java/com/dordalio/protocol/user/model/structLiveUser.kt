/*
 * Holds six nullable user fields as a Struct; @JvmField exposes each one to Java as a plain
 * mutable field.
 */
package com.dordalio.protocol.user.model

import com.zentezo.itnet.lthrift.Struct

data class structLiveUser constructor(
		@JvmField var userId: Long?,
		@JvmField var name: String?,
		@JvmField var gender: Int?,
		@JvmField var portrait: String?,
		@JvmField var avatarWidgetThumbUrl: String?,
		@JvmField var uniqueId: Long?
): Struct
