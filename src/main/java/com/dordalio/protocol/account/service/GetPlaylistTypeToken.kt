/*
 * Same generic type capture as the inner token, giving Gson the full response type.
 */
package com.dordalio.protocol.account.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.account.response.ResponseGetPlaylist

class GetPlaylistTypeToken: TypeToken<ITResponse<ResponseGetPlaylist>>()
