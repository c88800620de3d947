/*
 * Models a Struct response with no fields, whose instances are interchangeable.
 */
package com.dordalio.protocol.common.response

import com.zentezo.itnet.lthrift.Struct

class ResponseUserActionExposure : Struct {
	override fun equals(other: Any?): Boolean {
		return other is ResponseUserActionExposure
	}

	override fun hashCode(): Int {
		return javaClass.hashCode()
	}

	/**
	 * Fixed text, since there are no fields to print.
	 */
	override fun toString(): String {
		return "ResponseUserActionExposure()"
	}


}
