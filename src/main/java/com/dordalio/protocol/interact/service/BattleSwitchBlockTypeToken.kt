/*
 * Gson TypeToken subclass that keeps the generic type ITResponse<ResponseGetSmallGameBattleSwitch>
 * available at runtime for deserialization.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseGetSmallGameBattleSwitch

class BattleSwitchBlockTypeToken : TypeToken<ITResponse<ResponseGetSmallGameBattleSwitch>>()
