/*
 * Exposes the logout outcome as LiveData<Boolean>. requestLogout cancels any pending request,
 * starts a new one through the lazily built repository and hands the Deferred to the base class's
 * fetch. Its callback logs the rcode and posts the success flag. cancelLogout cancels whatever
 * request is currently stored.
 */
package com.zalnera.common.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.repository.AppLogoutRepository
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Deferred

/**
 * @Description 退出登陆数据中心
 */
class AppLogoutViewModel : BaseV2ViewModel() {

    // 退出登录 repository，懒加载
    private val repositoryLazy = lazy { AppLogoutRepository() }
    private val repository by repositoryLazy

    private var logoutRequest: Deferred<ZalneRaBusiness.ResponsePPLogout.Builder>? = null

    private val logoutResult = MutableLiveData<Boolean>()
    // 退出结果
    val result: LiveData<Boolean> = logoutResult

    fun requestLogout() {
        MethodTracer.i(65038)
        // The previous Deferred is cancelled before the reference is replaced, so an earlier
        // request is not left running untracked.
        logoutRequest?.cancel()
        logoutRequest = repository.requestLogout().also {
            fetch(it, {
                Logz.tag("AppLogout").i("退出登录：${it.rcode}")
                // A response with no rcode counts as failure, even though reading the unset field
                // would give 0.
                val success = it.hasRcode() && it.rcode == 0
                logoutResult.value = success
            })
        }
        MethodTracer.o(65038)
    }

    fun cancelLogout() {
        MethodTracer.i(65039)
        logoutRequest?.cancel()
        MethodTracer.o(65039)
    }
}
