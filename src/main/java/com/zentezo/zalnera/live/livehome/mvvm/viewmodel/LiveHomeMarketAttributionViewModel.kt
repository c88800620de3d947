/*
 * Fetches a market attribution result and reports completion of an option, passing each repository
 * request to idlFetch as a lambda. getAttributionResult turns the response into either a parsed
 * bean or null for its callback. reportOptComplete sends its request and leaves the response
 * unused.
 */
package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.mvvm.repository.LiveHomeMarketAttributionRepository
import com.zalnera.common.bean.CommonMarketAttributionOptBean
import com.zalnera.common.disk.datastore.CommonDataStoreServiceProvider
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel

class LiveHomeMarketAttributionViewModel : BaseV2ViewModel() {

    private val repository = LiveHomeMarketAttributionRepository()


    /**
     * A nonzero response code gives the callback null, and a null response.data means the callback
     * is not called at all.
     */
    fun getAttributionResult(block: ((CommonMarketAttributionOptBean?) -> Unit)? = null) {
        MethodTracer.i(10060)
        idlFetch(
            onRequest = {
                repository.fetchAttributionResult()
            },
            onResponse = { response ->
                MethodTracer.i(10050)
                if (response.code == 0) {
                    response.data?.apply {
                        // Statuses 2 and 4 store the market attribution flag as true, then call
                        // back with null.
                        if (status == 2 || status == 4) {
                            CommonDataStoreServiceProvider.setMarketAttribution(true)
                            block?.invoke(null)
                        } else if (status == 3) {
                            // Only status 3 yields a non-null bean, parsed from this data object.
                            block?.invoke(CommonMarketAttributionOptBean.parseAttributionResult(this))
                        } else {
                            block?.invoke(null)
                        }
                    }
                } else {
                    block?.invoke(null)
                }
                MethodTracer.o(10050)
            }
        )
        MethodTracer.o(10060)
    }

    /**
     * optType and roomNjId, null by default, go to reportOptComplete2 unchanged.
     */
    fun reportOptComplete(optType: Int, roomNjId: Long? = null) {
        MethodTracer.i(10062)
        idlFetch(
            onRequest = {
                repository.reportOptComplete2(optType, roomNjId)
            },
            onResponse = {
            },
        )
        MethodTracer.o(10062)
    }

}
