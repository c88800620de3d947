/*
 * Gson TypeToken subclass that keeps ITResponse<ResponseGetSmallGameAchievement> as a full generic
 * type, which erasure would otherwise lose.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseGetSmallGameAchievement

class AchievementTypeToken : TypeToken<ITResponse<ResponseGetSmallGameAchievement>>()
