/*
 * Gson type token that keeps the full generic type ITResponse<ResponseTopUserTrendOperation> at
 * runtime for deserialization.
 */
package com.dordalio.protocol.social.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.social.response.ResponseTopUserTrendOperation

class TopUserTrendOperationSuspendType : TypeToken<ITResponse<ResponseTopUserTrendOperation>>()
