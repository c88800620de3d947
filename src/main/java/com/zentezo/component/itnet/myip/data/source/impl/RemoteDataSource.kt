/*
 * Sends an HTTP GET to the given URL inside an IO coroutine, using a retry chain and
 * SimpleRetryHandler(3). It then reads the body as text, parses it as a JSON object and has Gson
 * map its data field to a LocationBean. An unsuccessful result, an unreadable body and bad JSON or
 * a missing data field are each logged where caught and reported as callBack(null). getIp returns
 * at once, and the callback runs on an IO dispatcher thread.
 */
package com.zentezo.component.itnet.myip.data.source.impl

import com.zentezo.component.itnet.base.ext.gson
import com.zentezo.component.itnet.base.ext.toJson
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.dispatch.Dispatcher
import com.zentezo.component.itnet.dispatch.strategy.retry.RetryRequestChain
import com.zentezo.component.itnet.dispatch.strategy.retry.SimpleRetryHandler
import com.zentezo.component.itnet.dispatch.strategy.retry.retryHandler
import com.zentezo.component.itnet.myip.common.getTag
import com.zentezo.component.itnet.myip.data.LocationBean
import com.zentezo.component.itnet.myip.data.source.DataSource
import com.zentezo.component.itnet.transport.RealCall
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpResponse
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

class RemoteDataSource : DataSource {

    companion object {
        private val TAG = "${getTag()}:RemoteDataSource"
    }

    //创建一个调度器
    private val dispatch = Dispatcher(RealCall.Config())

    /**
     * SupervisorJob stops one failed request coroutine from cancelling the scope, so later getIp
     * calls can still launch.
     */
    private val clientScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    //设置拦截
    private val retryRequestChain by lazy { RetryRequestChain() }

    override fun getIp(url: String, callBack: (LocationBean?) -> Unit) {
        MethodTracer.i(82102)

        //运行协程
        clientScope.launch {
            MethodTracer.i(81611)
            //创建一个请求
            val request = HttpRequest.build {
                method(HttpRequest.Method.Get())
                url(url)
                //设置拦截器
                chains(mutableListOf(
                    retryRequestChain
                ))
                //实现自动重试
                retryHandler = SimpleRetryHandler(3)
            }

            //执行请求
            val result = dispatch.execute(request)

            //不成功回调空对象
            if (!result.isSuccess) {
                // Failed dispatch result: report null without touching the response.
                callBack(null)
                MethodTracer.o(81611)
                return@launch
            }

            //响应数据
            val httpResponse = result.getOrThrow() as HttpResponse

            //解析数据
            val body = try {
                // Reading the body may throw; the exception is logged and reported as null.
                httpResponse.getBodyAsText()
            } catch (e: Exception) {
                LogUtils.error(TAG, "$e : ${e.stackTrace.toJson()}")
                callBack(null)
                MethodTracer.o(81611)
                return@launch
            }

            //转json实体类
            try {
                // A null body becomes the text null through the template, which JSONObject
                // rejects, so it ends in the catch below.
                val jsonObject = JSONObject("$body")
                // getString throws when the data key is absent or null, which the catch below
                // turns into a null result.
                callBack(
                    gson.fromJson<LocationBean>(jsonObject.getString("data"), LocationBeanToken().type)
                )
            } catch (e: Exception) {
                // An exception thrown by callBack itself is also caught here, after which callBack
                // is called again with null.
                LogUtils.error(TAG, "$e : ${e.stackTrace.toJson()}")
                callBack(null)
            }
            MethodTracer.o(81611)
        }
        MethodTracer.o(82102)
    }
}
