/*
 * TypeToken subclass that lets Gson see ITResponse<ResponseUserAcceptRoomInvite> with its type
 * argument intact after erasure.
 */
package com.dordalio.protocol.home.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.home.response.ResponseUserAcceptRoomInvite

internal class UserAcceptRoomInviteTypeToken : TypeToken<ITResponse<ResponseUserAcceptRoomInvite>>()
