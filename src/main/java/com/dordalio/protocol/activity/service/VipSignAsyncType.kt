/*
 * Gson type token that keeps ITResponse<ResponseVipSign> fully parameterized for runtime
 * deserialization.
 */
package com.dordalio.protocol.activity.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.activity.response.ResponseVipSign

class VipSignAsyncType : TypeToken<ITResponse<ResponseVipSign>>()
