package com.dordalio.protocol.activity.bean

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

/**
 * 投票信息
 */
data class VoteInfo (

	@JvmField
	var voteId: Long?,

	@JvmField
	var voteType: Int?,

	@JvmField
	var campType: Int?,

	@JvmField
	var selectEndTime: Long?,

	/**
	 * 投票结束时间
	 */
	@JvmField
	var voteEndTime: Long?,

	@JvmField
	var punishEndTime: Long?,

	@JvmField
	var theme: String?,

	@JvmField
	var punish: String?,

	@JvmField
	var status: Int?,

	@JvmField
	var tips: List<String>?,

	@JvmField
	var ruleAction: String?,

	@JvmField
	var anchors: List<VoteAnchor>?,

	@JvmField
	var camps: List<VoteCamp>?,

	) : Struct
