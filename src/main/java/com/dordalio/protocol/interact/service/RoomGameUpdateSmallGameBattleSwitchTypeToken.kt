/*
 * Gives Gson the complete ITResponse<ResponseUpdateSmallGameBattleSwitch> type at runtime, which
 * is needed because generic arguments are erased on the JVM.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseUpdateSmallGameBattleSwitch

class RoomGameUpdateSmallGameBattleSwitchTypeToken : TypeToken<ITResponse<ResponseUpdateSmallGameBattleSwitch>>()
