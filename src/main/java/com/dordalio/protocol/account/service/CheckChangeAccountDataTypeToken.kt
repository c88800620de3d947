/*
 * Captures the same generic type as the inner token, so Gson can deserialize the wrapped response.
 */
package com.dordalio.protocol.account.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.account.response.ResponseCheckChangeAccountData

class CheckChangeAccountDataTypeToken: TypeToken<ITResponse<ResponseCheckChangeAccountData>>()
