/*
 * Gson type token that keeps the generic ITResponse<ResponseUsers> type at runtime for
 * deserialization.
 */
package com.dordalio.protocol.user.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.user.response.ResponseUsers

class UserServiceClientGetUsersFutureTypeToken : TypeToken<ITResponse<ResponseUsers>>() {}
