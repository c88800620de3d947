/*
 * Captures the full generic type ITResponse<RoundSingSnapshot> so Gson keeps the type argument
 * when deserializing.
 */
package fm.lizhi.ocean.dolphin.api

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import fm.lizhi.ocean.dolphin.protocol.bean.RoundSingSnapshot

class RoundSingSnapshotResponseTypeToken : TypeToken<ITResponse<RoundSingSnapshot>>()
