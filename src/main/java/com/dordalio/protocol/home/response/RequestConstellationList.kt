/*
 * A fieldless Struct in which every instance equals every other and hashes alike.
 */
package com.dordalio.protocol.home.response

import com.zentezo.itnet.lthrift.Struct

class RequestConstellationList : Struct {
	override fun equals(other: Any?): Boolean {
		return other is com.dordalio.protocol.home.response.RequestConstellationList
	}

	override fun hashCode(): Int {
		return com.dordalio.protocol.home.response.RequestConstellationList::class.java.hashCode()
	}

	/**
	 * Returns fixed text, since there are no fields to print.
	 */
	override fun toString(): String {
		return "RequestConstellationList()"
	}
}
