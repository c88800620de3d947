/*
 * Keeps the generic argument of ITResponse<ResponseCheckCurrentUserAuthCode> available to Gson at
 * runtime despite erasure.
 */
package com.dordalio.protocol.account.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.account.response.ResponseCheckCurrentUserAuthCode

class CheckCurrentUserAuthCodeTypeToken: TypeToken<ITResponse<ResponseCheckCurrentUserAuthCode>>()
