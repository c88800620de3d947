/*
 * Loads one music trend's details over a protobuf request and publishes them as observable data
 * for a detail screen. requestMusicTrendInfo builds and sends the request through
 * requestUserTrendInfo, hands the deferred reply to the inherited fetch, then stores the parsed
 * bean, or null on error, in one shared live data. updateLike edits that same stored bean and
 * republishes it.
 */
package com.zalnera.music.mvvm

import androidx.lifecycle.LiveData
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPUserTrendInfo
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPUserTrendInfo
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.NumberUtil
import com.zalnera.common.utils.UnPeekLiveData
import com.zalnera.music.bean.MusicDetailBean
import com.zalnera.music.common.log.MusicLogServiceProvider
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import kotlinx.coroutines.Deferred

class MusicDetailViewModel : BaseV2ViewModel() {

    private val detailLiveData: UnPeekLiveData<MusicDetailBean> = UnPeekLiveData<MusicDetailBean>()


    private fun requestUserTrendInfo(trendId: Long): Deferred<ResponsePPUserTrendInfo.Builder>  {
        val request = RequestPPUserTrendInfo.newBuilder().apply {
            head = PBHelper.buildHead()
            this.trendId = trendId
        }
        val response = ResponsePPUserTrendInfo.newBuilder()
        val task = PBCoTask<ResponsePPUserTrendInfo.Builder>(request, response).apply {
            setOP(12368)
            // 支持接口匿名访问
            setNeedAuth(false)
        }

        // Returns the pending reply instead of awaiting it, so the caller chooses how to collect
        // it.
        return task.sendAsync()
    }


    fun getMusicDetailLiveData(): LiveData<MusicDetailBean> = detailLiveData
    fun getCountString(count: Int): String {
        return "${NumberUtil.formatCount(count, 1, 10000, unit = "w")}"
    }

    fun requestMusicTrendInfo(trendId: Long) {
        fetch(requestUserTrendInfo(trendId), { response ->
            MusicLogServiceProvider.get().getMusicTrendLog().i("requestMusicTrendInfo code = ${response.rcode}, trendId = $trendId, state = ${response.trendInfo?.state}, name = ${response.trendInfo?.musicWorkInfo?.workName}")
            detailLiveData.value = MusicDetailBean.parseFrom(response.trendInfo!!)
        }, {
            // 请求错误
            detailLiveData.value = null
        })

    }


    fun updateLike(isLike:Boolean) {
        // Runs only when a bean is present; before a load or after an error, the call does
        // nothing.
        detailLiveData.value?.run {
            this.isLike = isLike
            if (isLike) {
                // Liking adds one to the count, so 10 becomes 11; unliking subtracts one.
                this.likeCount = this.likeCount + 1
            } else {
                this.likeCount = this.likeCount - 1
            }

            // Reassigning the same instance is what notifies observers of the in-place changes.
            detailLiveData.value = this
        }
    }



}
