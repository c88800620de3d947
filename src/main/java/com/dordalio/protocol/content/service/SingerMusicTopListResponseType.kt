/*
 * Captures ITResponse<ResponseSingerMusicTopList> as a Gson type token, keeping the generic
 * argument that erasure drops.
 */
package com.dordalio.protocol.content.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.content.response.ResponseSingerMusicTopList

class SingerMusicTopListResponseType :
    TypeToken<ITResponse<ResponseSingerMusicTopList>>()
