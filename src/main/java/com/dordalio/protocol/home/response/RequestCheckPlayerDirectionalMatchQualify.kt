/*
 * A stateless Struct whose equals, hashCode and toString give the same result for every instance.
 */
package com.dordalio.protocol.home.response

import com.zentezo.itnet.lthrift.Struct

class RequestCheckPlayerDirectionalMatchQualify : Struct {
	override fun equals(other: Any?): Boolean {
		return other is com.dordalio.protocol.home.response.RequestCheckPlayerDirectionalMatchQualify
	}

	/**
	 * Hashes the class object, so every instance yields the same value, which is consistent with
	 * equals.
	 */
	override fun hashCode(): Int {
		return com.dordalio.protocol.home.response.RequestCheckPlayerDirectionalMatchQualify::class.java.hashCode()
	}

	override fun toString(): String {
		return "RequestCheckPlayerDirectionalMatchQualify()"
	}
}
