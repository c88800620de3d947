/*
 * Gson type token that keeps ITResponse<ResponseInteractSongSheet?>? at runtime, so the generic
 * response survives type erasure.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseInteractSongSheet

class InteractSongSheetTypeToken : TypeToken<ITResponse<ResponseInteractSongSheet?>?>()
