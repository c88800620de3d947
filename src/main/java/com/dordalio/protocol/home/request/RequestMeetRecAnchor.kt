/*
 * Carries one nullable njId as a Struct, and data-class equality compares it.
 */
package com.dordalio.protocol.home.request

import com.zentezo.itnet.lthrift.Struct

data class RequestMeetRecAnchor (
	@JvmField
	var njId: Long?
):Struct
