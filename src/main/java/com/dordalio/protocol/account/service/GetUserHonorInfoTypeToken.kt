/*
 * Captures the same generic response type as the inner token for Gson.
 */
package com.dordalio.protocol.account.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.account.response.ResponseGetUserHonorInfo

class GetUserHonorInfoTypeToken: TypeToken<ITResponse<ResponseGetUserHonorInfo>>()
