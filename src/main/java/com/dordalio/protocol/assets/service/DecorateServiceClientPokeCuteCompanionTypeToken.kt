/*
 * Captures the generic type ITResponse<ResponsePokeCuteCompanion> in a Gson TypeToken subclass, so
 * the type arguments are still known at runtime.
 */
package com.dordalio.protocol.assets.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.assets.response.ResponsePokeCuteCompanion

internal class DecorateServiceClientPokeCuteCompanionTypeToken : TypeToken<ITResponse<ResponsePokeCuteCompanion>>()
