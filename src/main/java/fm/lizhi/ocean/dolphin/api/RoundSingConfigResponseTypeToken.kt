/*
 * Captures the full generic type ITResponse<RoundSingConfig> so Gson keeps the argument when
 * deserializing.
 */
package fm.lizhi.ocean.dolphin.api

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import fm.lizhi.ocean.dolphin.protocol.bean.RoundSingConfig

class RoundSingConfigResponseTypeToken : TypeToken<ITResponse<RoundSingConfig>>()
