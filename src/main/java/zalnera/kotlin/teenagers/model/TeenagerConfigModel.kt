/*
 * Implements the model contract with two network requests and delivers each response to the
 * caller's observer on the Android main thread.
 */
package zalnera.kotlin.teenagers.model

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPMarketPage
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPCheckTeenagersConfig
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPMarketPage
import com.dorvinia.cylavik.common.base.mvp.BaseModel
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.network.PBHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import zalnera.kotlin.network.ITNetBase
import zalnera.kotlin.teenagers.component.ITeenagerEnterComponent

class TeenagerConfigModel : BaseModel(), ITeenagerEnterComponent.IModel {
    override fun checkRequestPPMarketPage(responseConfig: BaseObserver<ZalneRaBusiness.ResponsePPMarketPage>) {
        val request = RequestPPMarketPage.newBuilder()
        val responsePPMarketPageBuilder =
            ResponsePPMarketPage.newBuilder()
        request.setHead(PBHelper.buildHead())
        PBRxTask(request, responsePPMarketPageBuilder).apply {
            // Sends the market-page request as operation 12304 without authentication, using a
            // header from PBHelper; the response builder is built into an immutable message before
            // it reaches the observer.
            setOP(12304)
            setNeedAuth(false)
        }.observe()
            .map { input: ResponsePPMarketPage.Builder -> input.build() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(responseConfig)

    }

    override fun checkTeenagerConfig(responseConfig: BaseObserver<ResponsePPCheckTeenagersConfig>) {
        // The teenager config request is built inside ITNetBase; because of the ?. calls, if that
        // returns null nothing is subscribed and the observer is never called.
        ITNetBase.requestPPCheckTeenagersConfig()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(responseConfig)
    }
}
