/*
 * Captures ITResponse<ResponseGetUserChannelId> as a full generic type, which erasure would hide,
 * so Gson can read it at runtime.
 */
package com.dordalio.protocol.liveroom.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.liveroom.response.ResponseGetUserChannelId

class UserChannelIdCallTypeToken 
    : TypeToken<ITResponse<ResponseGetUserChannelId>>()
