/*
 * Gson type token that keeps the generic ITResponse<ResponseUserFamilyInfo> type available at
 * runtime so responses can be deserialized.
 */
package com.dordalio.protocol.user.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.user.response.ResponseUserFamilyInfo

class UserServiceClientGetUserFamilyInfoTypeToken : TypeToken<ITResponse<ResponseUserFamilyInfo>>() {}
