/*
 * Keeps ITResponse<ResponseUpdatePlaylist> as a full generic type so Gson can deserialize into it.
 */
package com.dordalio.protocol.account.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.account.response.ResponseUpdatePlaylist

class UpdatePlaylistInnerTypeToken :  TypeToken<ITResponse<ResponseUpdatePlaylist>>()
