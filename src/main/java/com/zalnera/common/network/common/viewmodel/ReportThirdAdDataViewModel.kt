/*
 * Sends third-party ad report data through a repository as a background request that no caller
 * waits on or observes.
 */
package com.zalnera.common.network.common.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.network.common.repository.ReportThirdAdDataRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReportThirdAdDataViewModel {
    companion object

    /**
     * Renames the delegated property's JVM getter so it does not clash with the explicit
     * getRepository() below.
     */
    @get:JvmName("repositoryLazy")
    private val repository by lazy {
        MethodTracer.i(47967)
        val created = ReportThirdAdDataRepository()
        MethodTracer.o(47967)
        created
    }

    private fun getRepository(): ReportThirdAdDataRepository {
        MethodTracer.i(47969)
        val rp = repository
        MethodTracer.o(47969)
        return rp
    }

    /**
     * Fire-and-forget: the request runs on the IO scheduler, and its result and any error are
     * ignored.
     */
    fun reportAdData(adId: Long, type: Int, count: Int, requestData: String) {
        MethodTracer.i(47970)
        getRepository().requestReportThirdAdData(adId, type, count, requestData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { })
        MethodTracer.o(47970)
    }
}
