/*
 * Gson type token that captures ITResponse<ResponseGetSubComments> despite erasure, so the
 * response parses into that type.
 */
package com.dordalio.protocol.social.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.social.response.ResponseGetSubComments

class GetTrendSubCommentsType : TypeToken<ITResponse<ResponseGetSubComments>>()
