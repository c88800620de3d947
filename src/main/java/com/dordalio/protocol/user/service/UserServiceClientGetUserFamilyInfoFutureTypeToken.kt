/*
 * Gson type token that keeps the full generic ITResponse<ResponseUserFamilyInfo> type at runtime,
 * despite erasure, for deserialization.
 */
package com.dordalio.protocol.user.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.user.response.ResponseUserFamilyInfo

class UserServiceClientGetUserFamilyInfoFutureTypeToken : TypeToken<ITResponse<ResponseUserFamilyInfo>>() {}
