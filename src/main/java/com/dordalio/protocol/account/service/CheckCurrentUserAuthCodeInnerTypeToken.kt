/*
 * Anonymous-free TypeToken subclass that preserves ITResponse<ResponseCheckCurrentUserAuthCode> as
 * a full generic type for Gson.
 */
package com.dordalio.protocol.account.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.account.response.ResponseCheckCurrentUserAuthCode

class CheckCurrentUserAuthCodeInnerTypeToken: TypeToken<ITResponse<ResponseCheckCurrentUserAuthCode>>()
