/*
 * Gson type token that keeps the full generic type ITResponse<ResponseGetProgramCards> available
 * at runtime for deserialization.
 */
package com.dordalio.protocol.activity.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.activity.response.ResponseGetProgramCards

class GetProgramCardsAsyncType : TypeToken<ITResponse<ResponseGetProgramCards>>()
