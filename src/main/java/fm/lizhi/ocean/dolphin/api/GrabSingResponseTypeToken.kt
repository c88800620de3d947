/*
 * Captures the full generic type ITResponse<GrabResult> so Gson keeps the argument when
 * deserializing.
 */
package fm.lizhi.ocean.dolphin.api

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import fm.lizhi.ocean.dolphin.protocol.response.GrabResult

class GrabSingResponseTypeToken : TypeToken<ITResponse<GrabResult>>()
