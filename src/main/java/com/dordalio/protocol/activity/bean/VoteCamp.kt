package com.dordalio.protocol.activity.bean

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

/**
 * <p> 阵营 </p>
 *
 */
data class VoteCamp (

	@JvmField
	var campId: Long?,

	@JvmField
	var name: String?,

	@JvmField
	var score: Long?,

	@JvmField
	var status: Int?,

	@JvmField
	var anchors: List<VoteAnchor>?,

	) : Struct
