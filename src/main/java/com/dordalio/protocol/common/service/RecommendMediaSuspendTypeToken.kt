/*
 * Captures ITResponse<ResponseRecommendMedia> as a Gson TypeToken, keeping the generic argument
 * for deserialization.
 */
package com.dordalio.protocol.common.service

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.common.response.ResponseRecommendMedia

class RecommendMediaSuspendTypeToken : TypeToken<ITResponse<ResponseRecommendMedia>>() {
}
