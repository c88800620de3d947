/*
 * Subclassing TypeToken keeps the full generic type ITResponse<ResponseUserAcceptRoomInvite>
 * available to Gson at runtime, despite erasure.
 */
package com.dordalio.protocol.home.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.home.response.ResponseUserAcceptRoomInvite

internal class UserAcceptRoomInviteSuspendTypeToken : TypeToken<ITResponse<ResponseUserAcceptRoomInvite>>()
