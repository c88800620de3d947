/*
 * A stateless Struct whose instances are interchangeable: equal, same hash, same text.
 */
package com.dordalio.protocol.home.response

import com.zentezo.itnet.lthrift.Struct

class RequestGetConstellationRecommendSwitch : Struct {
	override fun equals(other: Any?): Boolean {
		return other is com.dordalio.protocol.home.response.RequestGetConstellationRecommendSwitch
	}

	/**
	 * Uses the class's own hash so that all equal instances agree, as the hashCode contract
	 * requires.
	 */
	override fun hashCode(): Int {
		return com.dordalio.protocol.home.response.RequestGetConstellationRecommendSwitch::class.java.hashCode()
	}

	override fun toString(): String {
		return "RequestGetConstellationRecommendSwitch()"
	}
}
