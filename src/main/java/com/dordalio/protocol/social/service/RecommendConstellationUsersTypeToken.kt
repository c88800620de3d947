/*
 * Supplies Gson with the full runtime type ITResponse<ResponseRecommendConstellationUsers> for
 * deserializing the recommended-users response.
 */
package com.dordalio.protocol.social.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.social.response.ResponseRecommendConstellationUsers

class RecommendConstellationUsersTypeToken : TypeToken<ITResponse<ResponseRecommendConstellationUsers>>()
