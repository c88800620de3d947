/*
 * A Struct with no state, so all instances compare equal and share one hash.
 */
package com.dordalio.protocol.home.request

import com.zentezo.itnet.lthrift.Struct

class RequestSearchDistribute : Struct {
	/**
	 * There are no fields, so any instance of this final class counts as equal.
	 */
	override fun equals(other: Any?): Boolean {
		return other is com.dordalio.protocol.home.request.RequestSearchDistribute
	}

	override fun hashCode(): Int {
		return com.dordalio.protocol.home.request.RequestSearchDistribute::class.java.hashCode()
	}

	override fun toString(): String {
		return "RequestSearchDistribute()"
	}
}
