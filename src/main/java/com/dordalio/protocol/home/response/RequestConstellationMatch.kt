/*
 * Carries a nullable role and matchUserId as a Struct, and equality compares both.
 */
package com.dordalio.protocol.home.response

import com.zentezo.itnet.lthrift.Struct

data class RequestConstellationMatch (
	@JvmField
	var role: Int?,
	@JvmField
	var matchUserId: Long?
):Struct
