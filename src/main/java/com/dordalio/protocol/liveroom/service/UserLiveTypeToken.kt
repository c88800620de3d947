/*
 * Captures ITResponse<ResponseGetUserLive> as a full generic type, hidden by erasure, so Gson can
 * read it at runtime.
 */
package com.dordalio.protocol.liveroom.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.liveroom.response.ResponseGetUserLive

class UserLiveTypeToken 
    : TypeToken<ITResponse<ResponseGetUserLive>>()
