/*
 * Gson type token for ITResponse<ResponseSocialTabInfo>, the same type as
 * SocialTabInfoSuspendTypeToken.
 */
package com.dordalio.protocol.common.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.common.response.ResponseSocialTabInfo

class SocialTabInfoTypeToken : TypeToken<ITResponse<ResponseSocialTabInfo>>() {
}
