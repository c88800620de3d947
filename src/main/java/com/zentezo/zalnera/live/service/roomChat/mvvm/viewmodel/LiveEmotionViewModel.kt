/*
 * Loads live emotion data through a lazily created repository and hands the results to the base
 * class's fetch helper, which takes a success handler and, for the version check, a failure
 * handler. getEmotionList compares the server's version with the caller's and reports through a
 * LiveEmotionUpdateEvent on EventBus and through emotionLiveData. getLiveEmotions passes the built
 * response straight to the caller's callback.
 */
package com.zentezo.zalnera.live.service.roomChat.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil
import com.zentezo.zalnera.live.service.roomChat.mvvm.repository.LiveEmotionRepository
import com.zentezo.zalnera.live.service.roomSeat.event.LiveEmotionUpdateEvent
import com.zentezo.zalnera.live.service.roomToolbar.db.LiveEmotionStorage
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

class LiveEmotionViewModel : BaseV2ViewModel() {
    private val emotionRepository: LiveEmotionRepository by lazy {
        MethodTracer.i(12829)
        val emotionRepository = LiveEmotionRepository()
        MethodTracer.o(12829)
        emotionRepository
    }

    /**
     * Only ever set to true, and only after a newer version has been stored.
     */
    private val emotionLiveData = MutableLiveData<Boolean>()

    private fun getRepository(): LiveEmotionRepository {
        MethodTracer.i(12831)
        val temp = emotionRepository
        MethodTracer.o(12831)
        return temp;
    }


    /**
     * The server's result is compared against the version argument to decide whether local data
     * must be refreshed.
     */
    fun getEmotionList(version: Int) {
        MethodTracer.i(12832)
        fetch(getRepository().fetchEmotionList(version), { result ->
            MethodTracer.i(12820)
            // A nonzero rcode posts no event and stores nothing.
            if (result.rcode == 0) {
                // The local emotion cache is only rewritten when the server reports a different version
                if (!result.hasVersion() || result.version == version) {
                    EventBus.getDefault().post(LiveEmotionUpdateEvent(false))
                } else {
                    // The stored version is updated even when no emotions come back. For example,
                    // with a local version of 3 and a server version of 5 with zero emotions, 5 is
                    // saved, storage is left unchanged and true is still posted.
                    withContext(Dispatchers.IO) {
                        MethodTracer.i(12816)
                        LiveSharePreferencesUtil.setLiveEmotionVersion(result.version)
                        if (result.emotionsCount > 0) {
                            LiveEmotionStorage.getInstance().replaceAll(result.emotionsList)
                        }
                        EventBus.getDefault().post(LiveEmotionUpdateEvent(true))
                        // postValue is used because this runs on the IO dispatcher, not the main
                        // thread.
                        emotionLiveData.postValue(true)
                        MethodTracer.o(12816)
                    }
                }
            }
            MethodTracer.o(12820)
        }, { _ ->
            MethodTracer.i(12823)
            EventBus.getDefault().post(LiveEmotionUpdateEvent(false))
            MethodTracer.o(12823)
        })
        MethodTracer.o(12832)
    }

    fun getEmotionLiveData(): LiveData<Boolean> {
        return emotionLiveData
    }

    fun getLiveEmotions(performanceId: String, callback: (LZLiveBusinessPtlbuf.ResponseLiveEmotions) -> Unit) {
        MethodTracer.i(12833)
        fetch(getRepository().fetchLiveEmotions(performanceId), { result ->
            MethodTracer.i(12826)
            // The result arrives as a builder and is built before it is handed to the callback.
            val response = result.build()
            callback(response)
            MethodTracer.o(12826)
        })
        MethodTracer.o(12833)
    }
}
