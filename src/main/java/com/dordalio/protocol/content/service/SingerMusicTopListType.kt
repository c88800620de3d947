/*
 * A second Gson type token for the same ITResponse<ResponseSingerMusicTopList> type as
 * SingerMusicTopListResponseType.
 */
package com.dordalio.protocol.content.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.content.response.ResponseSingerMusicTopList

class SingerMusicTopListType : TypeToken<ITResponse<ResponseSingerMusicTopList>>()
