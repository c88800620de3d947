/*
 * Gson type token that holds the full ITResponse<ResponseUsers> type despite erasure, for
 * deserialization.
 */
package com.dordalio.protocol.user.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.user.response.ResponseUsers

class UserServiceClientGetUsersTypeToken : TypeToken<ITResponse<ResponseUsers>>() {}
