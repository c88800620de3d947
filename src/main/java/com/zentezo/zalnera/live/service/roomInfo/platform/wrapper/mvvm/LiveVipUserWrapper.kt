/*
 * Bridges the VIP user view model's LiveData to a plain callback. The init block observes the list
 * once; each query stores the caller's callback in one shared slot and asks the view model to
 * load, so every emission goes to whichever callback was stored last.
 */
package com.zentezo.zalnera.live.service.roomInfo.platform.wrapper.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomInfo.bean.StructLZPPVipUser
import com.zentezo.zalnera.live.service.roomInfo.mvvm.contract.ILiveRoomVipUserListContract
import com.zentezo.zalnera.live.service.roomInfo.mvvm.viewmodel.LiveVipUserViewModel
import com.zalnera.component.define.PageSource
import com.zalnera.component.wrapper.BaseViewModelWrapper

//获取直播间用户 VIP 列表实现类
class LiveVipUserWrapper(livePageSource: PageSource): BaseViewModelWrapper(livePageSource),
    ILiveRoomVipUserListContract {

    private var viewModel: LiveVipUserViewModel? = null
    private val innerWrapperLazy = lazy { InnerCallbackWrapper() }
    private val callbackWrapper: InnerCallbackWrapper
        get() {
            MethodTracer.i(14602)
            val value = innerWrapperLazy.value
            MethodTracer.o(14602)
            return value
        }

    init {
        viewModel = getViewModel(LiveVipUserViewModel::class.java) as LiveVipUserViewModel?
        getLifecycleOwner()?.let {
            viewModel
                ?.vipUserListLiveData
                ?.observe(
                    it,
                    FunctionObserver { list ->

                        MethodTracer.i(14595)
                        // An emission that arrives with no stored callback is dropped, and when
                        // two queries overlap, the second callback replaces the first and receives
                        // every later emission.
                        callbackWrapper.callback?.invoke(list)
                        MethodTracer.o(14595)
                    }
                )
        }
    }

    override fun queryVipUserList(liveId: Long, callBack: (List<StructLZPPVipUser>?) -> Unit) {
        MethodTracer.i(14603)
        callbackWrapper.callback = callBack
        viewModel?.requestVipUserList(liveId)
        MethodTracer.o(14603)
    }

    inner class InnerCallbackWrapper{
        var callback: ((List<StructLZPPVipUser>?)->Unit)? = null
    }
}
