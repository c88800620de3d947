/*
 * Requests logout through a coroutine Deferred and publishes whether it succeeded as a Boolean on
 * LiveData. Starting a new request cancels the previous Deferred, and cancel stops the current
 * one.
 */
package com.zalnera.common.network.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.network.common.repository.AppLogoutRepository
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Deferred

class AppLogoutViewModel : BaseV2ViewModel() {
    private val repository by lazy {
        MethodTracer.i(47783)
        AppLogoutRepository().also {
            MethodTracer.o(47783)
        }
    }

    private val _logoutLiveData = MutableLiveData<Boolean>()

    val logoutLiveData: LiveData<Boolean> = _logoutLiveData

    private var logoutJob: Deferred<ZalneRaBusiness.ResponsePPLogout.Builder>? = null

    fun requestLogout() {
        MethodTracer.i(47789)
        logoutJob?.cancel()
        logoutJob = repository.requestAppLogout()
        fetch(logoutJob!!, {
            MethodTracer.i(47785)
            Logz.tag("AppLogout").i("退出登录：${it.rcode}")
            // Success needs an explicit rcode of zero; a response without an rcode counts as a
            // failure and publishes false.
            val success = it.hasRcode() && it.rcode == 0
            // Setting value rather than posting it requires this callback to run on the main
            // thread.
            _logoutLiveData.value = success
            MethodTracer.o(47785)
        })
        MethodTracer.o(47789)
    }

    fun cancel() {
        MethodTracer.i(47790)
        logoutJob?.cancel()
        MethodTracer.o(47790)
    }
}
