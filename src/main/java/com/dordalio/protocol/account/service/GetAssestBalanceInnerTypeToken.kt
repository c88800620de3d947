/*
 * Keeps ITResponse<ResponseGetAssestBalance> as a full generic type for Gson, surviving runtime
 * erasure.
 */
package com.dordalio.protocol.account.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.account.response.ResponseGetAssestBalance

class GetAssestBalanceInnerTypeToken : TypeToken<ITResponse<ResponseGetAssestBalance>>()
