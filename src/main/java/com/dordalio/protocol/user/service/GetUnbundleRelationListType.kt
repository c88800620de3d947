/*
 * Gson TypeToken subclass capturing ITResponse<ResponseGetUnbundleRelationList?> so the generic
 * argument survives erasure at runtime.
 */
package com.dordalio.protocol.user.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.user.response.ResponseGetUnbundleRelationList

class GetUnbundleRelationListType : TypeToken<ITResponse<ResponseGetUnbundleRelationList?>?>()
