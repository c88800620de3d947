/*
 * A Struct with no fields, so equality depends only on the type.
 */
package com.dordalio.protocol.home.response

import com.zentezo.itnet.lthrift.Struct

class RequestConstellationRecommendHome : Struct {
	/**
	 * True for any instance of this class, since no state can differ.
	 */
	override fun equals(other: Any?): Boolean {
		return other is com.dordalio.protocol.home.response.RequestConstellationRecommendHome
	}

	override fun hashCode(): Int {
		return com.dordalio.protocol.home.response.RequestConstellationRecommendHome::class.java.hashCode()
	}

	override fun toString(): String {
		return "RequestConstellationRecommendHome()"
	}
}
