/*
 * Captures the full generic type ITResponse<LeaveScorerResult> so Gson keeps the argument when
 * deserializing.
 */
package fm.lizhi.ocean.dolphin.api

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import fm.lizhi.ocean.dolphin.protocol.response.LeaveScorerResult

class LeaveScorerResponseTypeToken : TypeToken<ITResponse<LeaveScorerResult>>()
