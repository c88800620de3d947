/*
 * Holds the parameterized ITResponse<ResponseGetOrderAnchorSkills> type for Gson, since erasure
 * drops generic arguments at runtime.
 */
package com.dordalio.protocol.social.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.social.response.ResponseGetOrderAnchorSkills

internal class GetOrderAnchorSkillsTypeToken : TypeToken<ITResponse<ResponseGetOrderAnchorSkills>>()
