/*
 * Keeps the full ITResponse<ResponseGetUserHonorInfo> type for Gson, so erasure does not drop the
 * generic argument.
 */
package com.dordalio.protocol.account.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.account.response.ResponseGetUserHonorInfo

class GetUserHonorInfoInnerTypeToken: TypeToken<ITResponse<ResponseGetUserHonorInfo>>()
