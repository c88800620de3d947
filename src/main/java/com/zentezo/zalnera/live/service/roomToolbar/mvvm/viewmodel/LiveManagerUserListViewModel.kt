package com.zentezo.zalnera.live.service.roomToolbar.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomToolbar.mvvm.respository.LiveManagerUserListRepository
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil

class LiveManagerUserListViewModel : BaseV2ViewModel() {
    private val repositoryLazy = lazy { LiveManagerUserListRepository() }
    private fun getRepository(): LiveManagerUserListRepository {
        MethodTracer.i(16379)
        val value = repositoryLazy.value
        MethodTracer.o(16379)
        return value
    }

    private val setManagerLiveData = MutableLiveData<Pair<Long, Int>>()
    fun getSetManagerLiveData(): LiveData<Pair<Long, Int>> {
        return setManagerLiveData
    }

    /**
     * Shows any server prompt first; the LiveData is set to the request's target user and
     * operation only when an rcode is present and equals 0, so a missing rcode counts as neither
     * success nor failure.
     */
    fun setLiveManager(targetUserId: Long, operation: Int) {
        MethodTracer.i(16380)
        fetch(getRepository().setManager(targetUserId, operation), success = {
            if (it.hasPrompt()) PromptUtil.getInstance()
                .showPrompt(it.prompt)
            if (!it.hasRcode()) return@fetch
            if (it.rcode == 0) {
                setManagerLiveData.value = targetUserId to operation
            }
        })
        MethodTracer.o(16380)
    }
}
