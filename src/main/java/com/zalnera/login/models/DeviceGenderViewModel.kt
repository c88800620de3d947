/*
 * Looks up a device gender and reports it as an Int to the caller's Observer. Each requestGender
 * call creates its own MutableLiveData tied to the given LifecycleOwner, then calls the lazily
 * created repository. A response with rcode 0 and a gender posts that gender, and every other
 * outcome, including network errors, posts -1. Any prompt in the response is shown whatever the
 * rcode.
 */
package com.zalnera.login.models

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.life.NetResultCallback
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.lzlogan.Logz

class DeviceGenderViewModel : BaseV2ViewModel(), DeviceGenderComponent.IViewModel {
    /**
     * The repository is created on the first request and reused for later ones.
     */
    private val repository: DeviceGenderRepository by lazy {
        MethodTracer.i(28114)
        val deviceGenderRepository = DeviceGenderRepository()
        MethodTracer.o(28114)
        deviceGenderRepository
    }

    override fun requestGender(
        giUid: String,
        owner: LifecycleOwner,
        observer: Observer<Int>,
    ) {
        MethodTracer.i(28120)
        val data = MutableLiveData<Int>()
        // The observer is attached before the request starts. It receives the value only while
        // owner is at least STARTED and is removed when owner is destroyed.
        data.observe(owner, observer)
        repository.requestDeviceGender(
            giUid,
            object : NetResultCallback<ZalneRaBusiness.ResponsePPDeviceGender>() {
                override fun onResult(response: ZalneRaBusiness.ResponsePPDeviceGender) {
                    MethodTracer.i(28118)
                    handleResponse(response)
                    MethodTracer.o(28118)
                }

                override fun handleError(e: Throwable) {
                    MethodTracer.i(28117)
                    super.handleError(e)
                    // -1 is the same failure value a bad or missing rcode produces.
                    data.value = -1
                    MethodTracer.o(28117)
                }

                private fun handleResponse(response: ZalneRaBusiness.ResponsePPDeviceGender) {
                    MethodTracer.i(28116)
                    val logger = Logz.tag("LOGIN_TAG")
                    logger.i("requestGender code = ${response.rcode}, gender = ${response.gender}")
                    if (response.hasPrompt()) {
                        PromptUtil.getInstance().showPrompt(response.prompt)
                    }
                    // For example, rcode 0 with gender 1 posts 1, while rcode 0 without a gender,
                    // a nonzero rcode, or no rcode all post -1.
                    if (response.hasRcode()) {
                        if (response.rcode == 0 && response.hasGender()) {
                            data.value = response.gender
                        } else {
                            data.value = -1
                        }
                    } else {
                        data.value = -1
                    }
                    MethodTracer.o(28116)
                }
            },
        )
        MethodTracer.o(28120)
    }

    companion object
}
