/*
 * Gson type token capturing ITResponse<ResponseInvitePkOperation> so the generic argument survives
 * erasure during deserialization.
 */
package com.dordalio.protocol.activity.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.activity.response.ResponseInvitePkOperation

class InvitePkOperationAsyncType : TypeToken<ITResponse<ResponseInvitePkOperation>>()
