/*
 * Requests the teenager check config. The request gets the common head from PBHelper, and PBRxTask
 * sends it as operation 12292 with auth turned off. Each emitted response builder is then built
 * into the message.
 */
package zalnera.kotlin.network

import com.zentezo.zalnera.ZalneRaBusiness.RequestPPCheckTeenagersConfig
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPCheckTeenagersConfig
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.network.PBHelper
import io.reactivex.Observable

/**
 * Desc: 网络模块itnet封装
 */
class ITNetBase {
    companion object {
        /**
         * 青少年认证配置信息
         */
        fun requestPPCheckTeenagersConfig(): Observable<ResponsePPCheckTeenagersConfig?>? {
            val builder = RequestPPCheckTeenagersConfig.newBuilder()
            // Empty builder that the task receives to hold the reply; the task emits builders, so
            // the map below calls build on each one.
            val response = ResponsePPCheckTeenagersConfig.newBuilder()
            builder.setHead(PBHelper.buildHead())
            return PBRxTask<RequestPPCheckTeenagersConfig.Builder, ResponsePPCheckTeenagersConfig.Builder>(builder, response).apply {
                this.setOP(12292)
                this.setNeedAuth(false)
            }.observe().map {
                it.build()
            }
        }
    }
}
