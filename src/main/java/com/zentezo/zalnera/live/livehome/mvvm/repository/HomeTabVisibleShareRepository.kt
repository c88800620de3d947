/*
 * Shares tab-visibility state between screens. visibleStates is a MultiStateLiveData(13), and its
 * listener turns each combined state into a simple code on visibleLiveData. A separate
 * MultiStateLiveData(3), shareStates, is only exposed through its getter.
 */
package com.zentezo.zalnera.live.livehome.mvvm.repository

import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.log.LiveHomeLogServiceProvider
import com.zentezo.zalnera.live.livehome.utils.MultiStateLiveData
import com.dorvinia.cylavik.common.base.mvvm.repository.ShareRepository

/**
 * 沉浸式互动直播和PP游戏Tab是否可见时共享的仓库
 */
class HomeTabVisibleShareRepository : ShareRepository() {

    private val visibleStates: MultiStateLiveData = MultiStateLiveData(13)

    init {
        // Each state change is logged when liveImmersiveLog is enabled and then forwarded, so
        // visibleLiveData reflects the latest state.
        visibleStates.setStateListener {
            MethodTracer.i(9700)
            val impl = LiveHomeLogServiceProvider.get().liveImmersiveLog
            if (impl.isLogEnabled()){
                impl.i("visibleLiveData更新内部状态，当前值state=${it}")
            }
            postVisibleState(it)
            MethodTracer.o(9700)
        }
    }

    val visibleLiveData: MutableLiveData<Int> = MutableLiveData()

    private val shareStates: MultiStateLiveData = MultiStateLiveData(3)

    companion object {

        object Immersive
        object Game
    }

    fun getVisibleStates():MultiStateLiveData{
        return visibleStates
    }

    fun getShareStates(): MultiStateLiveData{
        return shareStates
    }

    /**
     * 更新可见性状态
     */
    private fun postVisibleState(state:Int){
        MethodTracer.i(9702)
        // This mapping assigns value directly, so LiveData requires this to run on the main
        // thread. For example, 5 becomes 2, 12 becomes 3, and 7 becomes -1.
        visibleLiveData.value = when(state){
            5 -> 2
            9, 12, 13 -> 3
            else -> -1
        }
        MethodTracer.o(9702)
    }
}
