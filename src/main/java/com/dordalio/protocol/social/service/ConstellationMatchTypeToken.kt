/*
 * Holds the complete generic type ITResponse<ResponseConstellationMatch>, so Gson can parse the
 * match response with its type argument.
 */
package com.dordalio.protocol.social.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.social.response.ResponseConstellationMatch

class ConstellationMatchTypeToken : TypeToken<ITResponse<ResponseConstellationMatch>>()
