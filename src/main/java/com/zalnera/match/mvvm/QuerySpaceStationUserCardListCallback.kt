/*
 * Handles the result of a recommended-users request for one constellation as a suspend function
 * value: it logs the outcome, and on success publishes the converted user cards to the given
 * SingleLiveData.
 */
package com.zalnera.match.mvvm

import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.social.response.ResponseRecommendConstellationUsers
import com.zalnera.common.utils.SingleLiveData
import com.zalnera.match.bean.SpaceStationCons
import com.zalnera.match.bean.SpaceStationUserCard
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.CoroutineScope

internal class QuerySpaceStationUserCardListCallback(
    private val constellation: SpaceStationCons,
    private val liveData: SingleLiveData<List<SpaceStationUserCard>>
) : suspend (CoroutineScope, ITResponse<ResponseRecommendConstellationUsers>) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, response: ITResponse<ResponseRecommendConstellationUsers>) {
        // The log line records the constellation name, the response code and the user count, and
        // it runs whatever the outcome.
        Logz.tag("MatchSpaceStationVM")
            .d("发起请求用户列表,命中星座：${constellation.name}，返回结果 code:${response.code} size:${response.data?.users?.size}")
        // The LiveData changes only on code 0; on any other code, or when data is null, observers
        // keep their previous value.
        if (response.code == 0) {
            response.data?.let {
                liveData.value = SpaceStationUserCard.respDtos(it.users?.toMutableList())
            }
        }
    }

}
