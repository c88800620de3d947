/*
 * Preserves ITResponse<ResponseOrderReport> as a full generic type for Gson deserialization
 * despite erasure.
 */
package com.dordalio.protocol.social.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.social.response.ResponseOrderReport

internal class OrderReportCoroutineTypeToken : TypeToken<ITResponse<ResponseOrderReport>>()
