/*
 * Holds one play-status record as a mutable Struct with thirteen nullable fields.
 */
package fm.lizhi.commons.amusement.ktv.playstatus.bean

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

data class PlayStatus(
	@JvmField
	var songId: Long?,
	@JvmField
	var playStatus: Int?,
	@JvmField
	var playMode: Int?,
	@JvmField
	var thirdPlatformId: Long?,
	@JvmField
	var liveId: Long?,
	@JvmField
	var transactionId: Long?,
	@JvmField
	var lyricUrl: String?,
	@JvmField
	var reportType: Int?,
	@JvmField
	var userList: List<Long>?,
	@JvmField
	var playStatusRecordId: Long?,
	@JvmField
	var njId: Long?,
	@JvmField
	var songName: String?,
	@JvmField
	var singer: String?
) : Struct
