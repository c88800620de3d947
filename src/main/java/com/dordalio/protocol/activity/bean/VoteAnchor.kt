/*
 * Carries one user's name, portrait, seat, score and status as a Struct; every field is nullable,
 * mutable and exposed to Java as a plain field through JvmField.
 */
package com.dordalio.protocol.activity.bean

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

data class VoteAnchor (

	@JvmField
	var userId: Long?,

	@JvmField
	var username: String?,

	@JvmField
	var portrait: String?,

	@JvmField
	var seat: Int?,

	@JvmField
	var score: Long?,

	@JvmField
	var status: Int?,

	@JvmField
	var punishEffect: String?,

	) : Struct
