/*
 * Carries one nullable constellationId as a Struct, and equality compares it.
 */
package com.dordalio.protocol.home.response

import com.zentezo.itnet.lthrift.Struct

data class RequestRecommendConstellationUsers (
	@JvmField
	var constellationId: Int?
):Struct
