/*
 * Gson type token that keeps ITResponse<ResponseActivityInvite> fully parameterized at runtime for
 * deserialization.
 */
package com.dordalio.protocol.activity.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.activity.response.ResponseActivityInvite

class InviteActivityType : TypeToken<ITResponse<ResponseActivityInvite>>()
