/*
 * Fires a third-party ad data report and ignores the outcome. The request is subscribed on the IO
 * scheduler and observed on the main thread, and no callbacks are attached.
 */
package com.dorvinia.cylavik.common.netwoker.mvvm.viewmodel

import android.annotation.SuppressLint
import com.dorvinia.cylavik.common.netwoker.mvvm.repository.ReportThirdAdDataRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReportThirdAdDataViewModel {

    companion object

    /**
     * The repository is built on the first report.
     */
    private val repository = lazy { ReportThirdAdDataRepository() }

    /**
     * The returned Disposable is not kept, so a report cannot be cancelled once it has started.
     */
    @SuppressLint("CheckResult")
    fun reportThirdAdData(adId: Long, type: Int, count: Int, requestData: String) {
        getRepository().requestReportThirdAdData(adId, type, count, requestData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    private fun getRepository(): ReportThirdAdDataRepository {
        return repository.value
    }
}
