/*
 * Carries one nullable exId string as a Struct, and equality compares it.
 */
package com.dordalio.protocol.home.request

import com.zentezo.itnet.lthrift.Struct

data class RequestOfficialRecommend (
	@JvmField
	var exId: String?
):Struct
