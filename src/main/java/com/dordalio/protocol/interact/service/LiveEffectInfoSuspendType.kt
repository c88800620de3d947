/*
 * Gson TypeToken subclass that keeps the parameterized type ITResponse<ResponseGetLiveEffectInfo>
 * available at runtime.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseGetLiveEffectInfo

class LiveEffectInfoSuspendType : TypeToken<ITResponse<ResponseGetLiveEffectInfo>>()
