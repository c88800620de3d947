/*
 * Gson TypeToken subclass that keeps the generic type ITResponse<ResponseGetSmallGameAchievement>
 * available at runtime for deserialization.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseGetSmallGameAchievement

class AchievementBlockTypeToken : TypeToken<ITResponse<ResponseGetSmallGameAchievement>>()
