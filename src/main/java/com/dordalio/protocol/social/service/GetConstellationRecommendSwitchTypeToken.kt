/*
 * Keeps the generic type ITResponse<ResponseGetConstellationRecommendSwitch> available at runtime,
 * so Gson can parse the switch-read response.
 */
package com.dordalio.protocol.social.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.social.response.ResponseGetConstellationRecommendSwitch

class GetConstellationRecommendSwitchTypeToken : TypeToken<ITResponse<ResponseGetConstellationRecommendSwitch>>()
