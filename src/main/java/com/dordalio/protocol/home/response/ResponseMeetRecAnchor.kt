/*
 * Carries one nullable liveId as a Struct, and equality compares it.
 */
package com.dordalio.protocol.home.response

import com.zentezo.itnet.lthrift.Struct

data class ResponseMeetRecAnchor (
	@JvmField
	var liveId: Long?
):Struct
