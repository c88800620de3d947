/*
 * Fetches a target user's honor-wall data through a lazily created repository and exposes it as
 * read-only LiveData. loadHonorInfo hands the repository call to the inherited idlFetch as
 * onRequest. onResponse converts the payload with UserProfileHonorTabBean.from and posts it only
 * when code is 0 and data is non-null. Non-zero codes and thrown errors are only logged, and the
 * last posted value stays as it was.
 */
package com.zentezo.zalnera.user.profile.mvvm.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.profile.bean.UserProfileHonorTabBean
import com.zentezo.zalnera.user.profile.mvvm.repository.UserProfileHonorRepository
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 个人主页荣誉墙 ViewModel.
 */
@StabilityInferred(parameters = 0)
class UserProfileHonorViewModel : BaseV2ViewModel() {

    companion object

    private val mRepository: UserProfileHonorRepository by lazy {
        UserProfileHonorRepository()
    }

    /**
     * Only this class writes the tab data; callers observe it through honorTabLiveData.
     */
    private val mHonorTabLiveData: MutableLiveData<UserProfileHonorTabBean> = MutableLiveData()

    val honorTabLiveData: LiveData<UserProfileHonorTabBean>
        get() = mHonorTabLiveData

    /**
     * 拉取目标用户的荣誉墙数据.
     */
    fun loadHonorInfo(targetUserId: Long) {
        MethodTracer.i(31935)
        idlFetch(
            onRequest = { mRepository.fetchUserHonorInfo(targetUserId) },
            onResponse = { response ->
                MethodTracer.i(31926)
                if (response.code == 0) {
                    // A zero code with null data sets nothing, so observers keep any earlier value
                    // and receive no update.
                    response.data?.let { data ->
                        mHonorTabLiveData.value = UserProfileHonorTabBean.from(data)
                    }
                } else {
                    Logz.tag("UserProfileHonorViewModel")
                        .w("loadHonorInfo failed, code=${response.code}, targetUserId=$targetUserId")
                }
                MethodTracer.o(31926)
            },
            onError = { throwable ->
                MethodTracer.i(31929)
                Logz.tag("UserProfileHonorViewModel")
                    .e(throwable, "loadHonorInfo error, targetUserId=$targetUserId")
                MethodTracer.o(31929)
            }
        )
        MethodTracer.o(31935)
    }
}
