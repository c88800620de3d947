/*
 * One page of invite candidates for a room, where performanceId identifies this list and isLast
 * says whether more pages follow.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.structure.common.invitePlayUserInfo

import kotlin.jvm.JvmField

data class ResponseGetRoomSmallGameInviteCandidates (
	//用户信息列表
    @JvmField
	var userList:List<invitePlayUserInfo>?,
	//本次列表的ID
    @JvmField
	var performanceId:String?,
	//是否是最后一页
    @JvmField
	var isLast:Boolean?
):Struct
