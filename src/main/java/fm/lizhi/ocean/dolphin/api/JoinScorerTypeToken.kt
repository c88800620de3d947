/*
 * Holds the generic type ITResponse<JoinScorerResult> at runtime so Gson can deserialize with its
 * type argument.
 */
package fm.lizhi.ocean.dolphin.api

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import fm.lizhi.ocean.dolphin.protocol.response.JoinScorerResult

class JoinScorerTypeToken : TypeToken<ITResponse<JoinScorerResult>>()
