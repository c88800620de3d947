/*
 * Bundles nine nullable fields into one Struct value, each a public Java field.
 */
package com.dordalio.protocol.home.request

import com.zentezo.itnet.lthrift.Struct

/**
 * The generated equals compares all nine fields and checks filterRooms by list contents.
 */
data class RequestRecommendLiveCards (
	@JvmField
	var performanceId: String?,
	@JvmField
	var exId: String?,
	@JvmField
	var freshType: Int?,
	@JvmField
	var timeStamp: Int?,
	@JvmField
	var lastLiveId: Long?,
	@JvmField
	var filterRooms: List<Long>?,
	@JvmField
	var extraJson: String?,
	@JvmField
	var location: Int?,
	@JvmField
	var extScene: Int?
):Struct
