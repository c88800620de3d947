/*
 * Subclassing TypeToken records ITResponse<ResponseOperationThirdAccountBind> as a full generic
 * type that Gson can read at runtime.
 */
package com.dordalio.protocol.account.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.account.response.ResponseOperationThirdAccountBind

class OperationThirdAccountBindInnerTypeToken :  TypeToken<ITResponse<ResponseOperationThirdAccountBind>>()
