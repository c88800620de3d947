/*
 * Gson TypeToken subclass that keeps the full generic ITResponse<ResponseShowUserRelationPendant?>
 * type available at runtime despite erasure.
 */
package com.dordalio.protocol.user.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.user.response.ResponseShowUserRelationPendant

class ShowUserRelationPendantCallbackType : TypeToken<ITResponse<ResponseShowUserRelationPendant?>?>()
