/*
 * Requests a live room's operation-activity widget URL from the repository and publishes it to
 * observers as LiveData. requestLiveOperationActivities sets isLoading and stores liveId before
 * the request starts, and the complete callback passed to fetch clears isLoading.
 */
package com.zentezo.zalnera.live.service.roomToolbar.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.zalnera.live.service.roomToolbar.mvvm.respository.LiveActivitiesRepository
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel

class LiveActivitiesViewModel : BaseV2ViewModel() {

    private val repositoryLazy = lazy { LiveActivitiesRepository() }

    private val repository by repositoryLazy

    private val liveOperationActivitiesData = MutableLiveData<String>()

    val liveOperationActivities: LiveData<String> get() = liveOperationActivitiesData

    var isLoading = false

    var liveId =0L

    /**
     * 请求直播运营活动
     */
    fun requestLiveOperationActivities(liveId: Long, clientType: Int) {
        isLoading = true
        this.liveId = liveId
        fetch(
            repository.fetchLiveActivities(liveId, clientType),
            { builder ->
                if (builder.hasRcode() && builder.rcode == 0) {
                    // A value is published only when rcode is present and equals 0. A null
                    // widgetUrl is published as an empty string, so observers still get a value.
                    liveOperationActivitiesData.value = builder.widgetUrl ?: ""
                }
            }, complete = {
                isLoading = false
            }
        )
    }
}
