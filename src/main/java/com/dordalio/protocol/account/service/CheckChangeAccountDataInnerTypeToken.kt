/*
 * Subclassing TypeToken keeps the full ITResponse<ResponseCheckChangeAccountData> type for Gson
 * despite runtime generic erasure.
 */
package com.dordalio.protocol.account.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.account.response.ResponseCheckChangeAccountData

class CheckChangeAccountDataInnerTypeToken: TypeToken<ITResponse<ResponseCheckChangeAccountData>>()
