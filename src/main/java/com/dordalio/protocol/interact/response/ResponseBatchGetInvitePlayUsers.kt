/*
 * Response holding a list of invite-play user entries, which may be null when absent.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.structure.common.invitePlayUserInfo

import kotlin.jvm.JvmField

data class ResponseBatchGetInvitePlayUsers (
	//用户信息列表
    @JvmField
	var invitePlayUsers:List<invitePlayUserInfo>?
):Struct
