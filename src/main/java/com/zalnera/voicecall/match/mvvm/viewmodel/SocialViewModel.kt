/*
 * Asks for a recommended live room in a category through a lazily built repository, and publishes
 * the converted result to a LiveData only when the reply is successful and names a live room.
 * Failures are only logged, so observers see nothing new on error.
 */
package com.zalnera.voicecall.match.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.voicecall.match.mvvm.bean.CateMatchLiveInfo
import com.zalnera.voicecall.match.mvvm.repository.SocialRepository
import com.dorvinia.cylavik.lzlogan.Logz

class SocialViewModel : BaseV2ViewModel() {
    companion object {
        private const val TAG = "SocialViewModel"
    }

    private val mCateMatchLiveInfoLiveData: MutableLiveData<CateMatchLiveInfo> = MutableLiveData()
    /**
     * The repository is built on first use through getMRepository, not when the view model is
     * created.
     */
    private val mRepositoryLazy = lazy {
        SocialRepository()
    }

    private fun getMRepository(): SocialRepository {
        MethodTracer.i(115285)
        val value = mRepositoryLazy.value
        MethodTracer.o(115285)
        return value
    }


    fun requestRecommendLiveRoom(cateId: String) {
        MethodTracer.i(115286)
        fetch(getMRepository().requestRecommendLiveRoom(cateId), success = {
            Logz.tag(TAG).i("rcode=${it.rcode}--liveId=${it.liveId}")
            if (it.hasRcode() && it.rcode == 0 && it.hasLiveId()) {
                // The reply is accepted only when it has an rcode equal to 0 and a live id. A
                // reply with rcode 1, or one with no live id, is dropped.
                val cateMatchLiveInfo = CateMatchLiveInfo.copyFromPPCateMatchLiveInfo(it.build())
                // postValue hands the value to the main thread, so this callback may run on any
                // thread.
                mCateMatchLiveInfoLiveData.postValue(cateMatchLiveInfo)
            }
        }, error = {
            Logz.tag(TAG).i("recommend fail")
        }, complete = {

        })
        MethodTracer.o(115286)
    }

    /**
     * The mutable LiveData itself is returned, so callers can also write to it.
     */
    fun getMCateMatchLiveInfoLiveData(): MutableLiveData<CateMatchLiveInfo> {
        return mCateMatchLiveInfoLiveData
    }
}
