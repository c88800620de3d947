/*
 * Carries a nullable Boolean constellationRecommendSwitch, which may be true, false or null.
 */
package com.dordalio.protocol.home.response

import com.zentezo.itnet.lthrift.Struct

data class RequestSetConstellationRecommendSwitch (
	@JvmField
	var constellationRecommendSwitch: Boolean?
):Struct
