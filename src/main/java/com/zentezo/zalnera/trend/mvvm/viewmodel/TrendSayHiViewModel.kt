/*
 * Reports a user app event for the say-hi module. It builds one event message from an id and an
 * optional string map, then sends it through a repository that is created lazily. The map is
 * written as a JSON object string into the event's extra field. That event alone is wrapped in a
 * list for the repository's report request, which runs through fetch.
 */
package com.zentezo.zalnera.trend.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.trend.mvvm.component.TrendSayHiComponent
import com.zentezo.zalnera.trend.mvvm.repository.TrendSayHiRepository
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import org.json.JSONObject

/**
 *  招呼模块viewModel
 */
class TrendSayHiViewModel : BaseV2ViewModel(), TrendSayHiComponent.ISayHiViewModel {

    companion object

    /**
     * The repository is created once, on the first read of repository, and shared by every later
     * report.
     */
    private val repositoryLazy = lazy {
        MethodTracer.i(37023)
        TrendSayHiRepository().also {
            MethodTracer.o(37023)
        }
    }
    private val repository: TrendSayHiRepository?
        get() {
            MethodTracer.i(37028)
            return repositoryLazy.value.also {
                MethodTracer.o(37028)
            }
        }

    override fun requestUserAppEventReport(eventId: Int, map: MutableMap<String, String>?) {
        MethodTracer.i(37029)
        ZalneRaBusiness.structPPUserAppEvent.newBuilder()
            .setEventId(eventId)
            .setExtJson(map?.let {
                JSONObject().apply {
                    for (entry in it.entries) {
                        put(entry.key, entry.value)
                    }
                }.toString()
            } ?: "")
            .build()
            .let { appEvent ->
                repository?.run {
                    // Only a success callback is given, and it does nothing but tracing, so the
                    // caller gets no result from the report.
                    fetch(
                        requestUserAppEventReport(
                            arrayListOf(appEvent)
                        ),
                        success = {
                            MethodTracer.i(37025)
                            MethodTracer.o(37025)
                        }
                    )
                }
            }
        MethodTracer.o(37029)
    }
}
