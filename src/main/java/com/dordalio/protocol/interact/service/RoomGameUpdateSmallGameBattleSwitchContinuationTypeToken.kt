/*
 * Holds ITResponse<ResponseUpdateSmallGameBattleSwitch> as a reified generic type, so Gson can
 * deserialize the nested response despite JVM erasure.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseUpdateSmallGameBattleSwitch

class RoomGameUpdateSmallGameBattleSwitchContinuationTypeToken : TypeToken<ITResponse<ResponseUpdateSmallGameBattleSwitch>>()
