/*
 * Same captured generic type as the inner token, so Gson keeps the response argument.
 */
package com.dordalio.protocol.account.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.account.response.ResponseGetUserMuiscWork

class GetUserMuiscWorkTypeToken: TypeToken<ITResponse<ResponseGetUserMuiscWork>>()
