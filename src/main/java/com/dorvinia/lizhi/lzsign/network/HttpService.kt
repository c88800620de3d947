/*
 * Builds the HTTP requests for the signing and bank-verification endpoints and runs a file upload.
 * Each build method returns an HttpRequest that posts JSON to a path under Api.baseUrl, with
 * headers from Api.getCommonParams() and a body from RequestBodyBuilder; none of them sends
 * anything. upload instead sends a multipart request through the lazily created shared OkHttp
 * client and reports the outcome to a BaseRxResponseListener on the main dispatcher. Every method
 * wraps its work in MethodTracer.i and MethodTracer.o calls with a shared id, repeated before each
 * early return.
 */
package com.dorvinia.lizhi.lzsign.network

import com.zentezo.component.tekiapm.http.okhttp.TekiOkHttp
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.lizhi.lzsign.LZSConstants
import com.dorvinia.lizhi.lzsign.bean.BankCardInfo
import com.dorvinia.lizhi.lzsign.bean.CompanyInfo
import com.dorvinia.lizhi.lzsign.bean.PersonalInfo
import com.dorvinia.lizhi.lzsign.utils.LogUtils
import com.dorvinia.lizhi.sdk.network.http.HttpRequest
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.ConnectionPool
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

internal object HttpService {

    // 带连接池的okhttp客户端
    private var client: OkHttpClient? = null
        get() {
            // The client is built only on the first read and then reused, so every upload shares
            // one connection pool; 60 * 1000 ms gives 60 seconds each for connect, read and write.
            MethodTracer.i(59860)
            if (field == null) {
                val builder = TekiOkHttp.newBuilder()
                builder.connectionPool(ConnectionPool())
                builder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                builder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                builder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                field = builder.build()
            }
            MethodTracer.o(59860)
            return field
        }

    /**
     * The next nine builders differ only in URL path and body source; all use POST and the
     * application/json;charset=UTF-8 content type.
     */
    fun buildEnterpriseAuthRequest(companyInfo: CompanyInfo): HttpRequest {
        MethodTracer.i(59849)
        val httpRequest = HttpRequest.Builder()
            .headers(
                Api.getCommonParams()
            ).method("POST")
            .contentType("application/json;charset=UTF-8")
            .body(RequestBodyBuilder.buildCompanyBody(companyInfo))
            .url(Api.baseUrl + "api/enterprise/authen")
            .build()
        MethodTracer.o(59849)
        return httpRequest
    }

    /**
     * Same as the enterprise request, but the body comes from the PersonalInfo fields and the path
     * is api/person/authen.
     */
    fun buildPersonAuthRequest(personalInfo: PersonalInfo): HttpRequest {
        MethodTracer.i(59850)
        val httpRequest = HttpRequest.Builder()
            .headers(
                Api.getCommonParams()
            ).method("POST")
            .contentType("application/json;charset=UTF-8")
            .body(RequestBodyBuilder.buildPersonalBody(personalInfo))
            .url(Api.baseUrl + "api/person/authen")
            .build()
        MethodTracer.o(59850)
        return httpRequest
    }

    @Throws(JSONException::class)
    fun buildAuthenStatusRequest(): HttpRequest {
        MethodTracer.i(59848)
        val httpRequest = HttpRequest.Builder()
            .headers(
                Api.getCommonParams()
            ).contentType("application/json;charset=UTF-8")
            .method("POST")
            .body(RequestBodyBuilder.buildRoleBody())
            .url(Api.baseUrl + "api/authenStatus")
            .build()
        MethodTracer.o(59848)
        return httpRequest
    }

    /**
     * The method takes no arguments, so buildFamilyIdBody() supplies the whole body.
     */
    fun buildCardInfoRequest(): HttpRequest {
        MethodTracer.i(59851)
        val httpRequest = HttpRequest.Builder()
            .headers(
                Api.getCommonParams()
            ).method("POST")
            .contentType("application/json;charset=UTF-8")
            .body(
                RequestBodyBuilder.buildFamilyIdBody()
            ).url(Api.baseUrl + "api/bank/getCardInfo")
            .build()
        MethodTracer.o(59851)
        return httpRequest
    }

    fun buildPayAuthRequest(bankCardInfo: BankCardInfo): HttpRequest {
        MethodTracer.i(59852)
        val httpRequest = HttpRequest.Builder()
            .headers(
                Api.getCommonParams()
            ).method("POST")
            .contentType("application/json;charset=UTF-8")
            .body(RequestBodyBuilder.buildBankCardInfoBody(bankCardInfo))
            .url(Api.baseUrl + "api/bank/payAuth")
            .build()
        MethodTracer.o(59852)
        return httpRequest
    }

    /**
     * bankCard may be null and is passed on as is with money to buildBankCardBody.
     */
    fun buildPayAuthVerifyRequest(bankCard: String?, money: Int): HttpRequest {
        MethodTracer.i(59853)
        val httpRequest = HttpRequest.Builder()
            .headers(
                Api.getCommonParams()
            ).method("POST")
            .contentType("application/json;charset=UTF-8")
            .body(RequestBodyBuilder.buildBankCardBody(bankCard, money))
            .url(Api.baseUrl + "api/bank/payAuthVerify")
            .build()
        MethodTracer.o(59853)
        return httpRequest
    }

    /**
     * Unlike the other builders, this one uses no RequestBodyBuilder body and sets content to an
     * empty string.
     */
    fun buildBankRegionOptionsRequest(): HttpRequest {
        MethodTracer.i(59854)
        val httpRequest = HttpRequest.Builder()
            .headers(
                Api.getCommonParams()
            ).method("POST")
            .content("")
            .contentType("application/json;charset=UTF-8")
            .url(Api.baseUrl + "api/bank/bankRegionSelectOptions")
            .build()
        MethodTracer.o(59854)
        return httpRequest
    }

    fun buildCardBinInfoRequest(cardNo: String): HttpRequest {
        MethodTracer.i(59855)
        val httpRequest = HttpRequest.Builder()
            .headers(
                Api.getCommonParams()
            ).method("POST")
            .body(RequestBodyBuilder.buildCardNoBody(cardNo))
            .contentType("application/json;charset=UTF-8")
            .url(Api.baseUrl + "api/bank/queryCardBinInfo")
            .build()
        MethodTracer.o(59855)
        return httpRequest
    }

    /**
     * The three values go to buildBankBody in the same order, and the path carries a /v2 suffix.
     */
    fun buildBankSubSelectOptionsRequest(bankName: String, bankProvince: String, bankCity: String): HttpRequest {
        MethodTracer.i(59856)
        val httpRequest = HttpRequest.Builder()
            .headers(
                Api.getCommonParams()
            ).method("POST")
            .body(RequestBodyBuilder.buildBankBody(bankName, bankProvince, bankCity))
            .contentType("application/json;charset=UTF-8")
            .url(Api.baseUrl + "api/bank/bankSubSelectOptions/v2")
            .build()
        MethodTracer.o(59856)
        return httpRequest
    }

    /**
     * contractId may be null; targetPage is required, and both go to buildContractBody.
     */
    @Throws(JSONException::class)
    fun buildTargetLinkRequest(contractId: String?, targetPage: String): HttpRequest {
        MethodTracer.i(59857)
        val httpRequest = HttpRequest.Builder()
            .headers(
                Api.getCommonParams()
            ).method("POST")
            .body(
                RequestBodyBuilder.buildContractBody(
                    contractId,
                    targetPage
                )
            ).contentType("application/json;charset=UTF-8")
            .url(Api.baseUrl + "api/getTargetLink")
            .build()
        MethodTracer.o(59857)
        return httpRequest
    }


    fun upload(file: File, baseRxResponseListener: BaseRxResponseListener) {
        MethodTracer.i(59858)
        // The request has a single form part named "file", sent under the file's own name as
        // application/octet-stream; the file is read while the request is written, so it must
        // still exist after this method returns.
        val requestBody = file.let {
            MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(
                    "file", file.name,
                    it.asRequestBody("application/octet-stream".toMediaTypeOrNull())
                ).build()
        }
        // The ?: "" keeps each header present, with an empty value, when its LZSConstants value is
        // null.
        val okhttpRequest = Request.Builder()
            .url(
            Api.baseUrl + "api/file/upload"
        ).post(requestBody)
            .addHeader("token", LZSConstants.token ?: "")
            .addHeader("userId", LZSConstants.userId ?: "")
            .addHeader("tenantCode", LZSConstants.appKey ?: "")
            .build()

        // The getter creates the client when needed, so the safe calls here pass and the request
        // is enqueued.
        val call = client?.newCall(okhttpRequest)
        // enqueue returns at once and runs the callbacks on OkHttp's threads, so each listener
        // call is sent to Dispatchers.Main.
        call?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                MethodTracer.i(59792)
                GlobalScope.launch(Dispatchers.Main) {
                    // A transport failure carries no HTTP status, so -1 is passed as the code
                    // along with the exception message.
                    baseRxResponseListener.onError(-1, e.message)
                }
                MethodTracer.o(59792)
            }

            override fun onResponse(call: Call, response: Response) {
                MethodTracer.i(59793)
                // For a non-2xx status, the listener gets the HTTP code and reason phrase; the
                // body is never read, so the response is closed here.
                if (!response.isSuccessful) {
                    GlobalScope.launch(Dispatchers.Main) {
                        baseRxResponseListener.onError(
                            response.code,
                            response.message
                        )
                    }
                    response.close()
                    MethodTracer.o(59793)
                    return
                }
                // If the response has no body, the listener is not called at all.
                response.body?.let { body ->
                    val rawResponse = body.string()
                    LogUtils.debug("LZSign", rawResponse)
                    // The body is read fully as a string before parsing; a non-JSON body is
                    // reported to the listener as an error with the HTTP code.
                    val jsonObject = try {
                        JSONObject(rawResponse)
                    } catch (e: JSONException) {
                        GlobalScope.launch(Dispatchers.Main) {
                            baseRxResponseListener.onError(response.code, e.message)
                        }
                        // This early return skips the closing call at the end, so the tracer exit
                        // is recorded here.
                        MethodTracer.o(59793)
                        return
                    }
                    // optInt gives 0 when "code" is missing or not numeric, and optString gives ""
                    // when a key is missing. Because data is read as a string,
                    // {"code":0,"message":"ok","data":{"url":"x"}} yields data = {"url":"x"} as
                    // JSON text.
                    val code = jsonObject.optInt("code")
                    val message = jsonObject.optString("message")
                    val data = jsonObject.optString("data")
                    // onData is called for any parsed body, whatever its code, so the listener
                    // must check the code itself.
                    GlobalScope.launch(Dispatchers.Main) {
                        baseRxResponseListener.onData(code, message, data)
                    }
                }
                MethodTracer.o(59793)
            }
        })
        // This runs right after enqueue, before any callback, so it does not time the upload.
        MethodTracer.o(59858)
    }
}
