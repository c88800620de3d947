/*
 * Models a Struct response that has no fields.
 */
package com.dordalio.protocol.common.response

import com.zentezo.itnet.lthrift.Struct

class ResponseMenuItemCheck : Struct {
	/**
	 * Any two instances are equal, so hashCode uses only the class to stay consistent.
	 */
	override fun equals(other: Any?): Boolean {
		return other is ResponseMenuItemCheck
	}

	override fun hashCode(): Int {
		return javaClass.hashCode()
	}

	override fun toString(): String {
		return "ResponseMenuItemCheck()"
	}


}
