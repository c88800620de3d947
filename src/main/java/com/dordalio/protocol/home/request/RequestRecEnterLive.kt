/*
 * Wraps a nullable exId string as a Struct, which @JvmField exposes as a plain public Java field.
 */
package com.dordalio.protocol.home.request

import com.zentezo.itnet.lthrift.Struct

data class RequestRecEnterLive (
	@JvmField
	var exId: String?
):Struct
