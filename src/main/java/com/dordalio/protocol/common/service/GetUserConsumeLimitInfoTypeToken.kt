/*
 * Gson TypeToken for ITResponse<ResponseGetUserConsumeLimitInfo>, the same type as
 * GetUserConsumeLimitInfoAsyncTypeToken captures.
 */
package com.dordalio.protocol.common.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.common.response.ResponseGetUserConsumeLimitInfo

class GetUserConsumeLimitInfoTypeToken: TypeToken<ITResponse<ResponseGetUserConsumeLimitInfo>>()
