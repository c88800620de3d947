/*
 * Captures the same generic type, ITResponse<ResponsePokeCuteCompanion>, as the other token class,
 * through its own Gson TypeToken subclass.
 */
package com.dordalio.protocol.assets.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.assets.response.ResponsePokeCuteCompanion

internal class DecorateServiceClientPokeCuteCompanionTypeToken2 : TypeToken<ITResponse<ResponsePokeCuteCompanion>>()
