/*
 * Gson TypeToken subclass that keeps ITResponse<ResponseMatchSmallGame> as a full generic type
 * despite erasure.
 */
package com.dordalio.protocol.interact.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.response.ResponseMatchSmallGame

class MatchTypeToken : TypeToken<ITResponse<ResponseMatchSmallGame>>()
