/*
 * Fetches a network-check task over HTTP GET, parses its JSON body into an ApiGetNetCheckBean and
 * saves the receipt field to MMKV-backed preferences. The request runs through a Dispatcher held
 * by the instance. The suspend call returns null on a failed call, a result that isn't an
 * HttpResponse, or a null or empty body. Parsing fills the top-level fields first, stores the
 * receipt, and then builds the optional probe with its task list.
 */
package com.zentezo.component.itnet.probe

import android.content.Context
import android.text.TextUtils
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.diagnosis.entity.ApiGetNetCheckBean
import com.zentezo.component.itnet.dispatch.Dispatcher
import com.zentezo.component.itnet.transport.RealCall
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpResponse
import com.zentezo.component.mmkv.MmkvSharedPreferences
import org.json.JSONObject

class ApiManager(val mContext: Context) {
    private val TAG = "probe.ApiManager"
    /**
     * Built once per ApiManager and shared by every apiGetNetCheckTask call.
     */
    private val diaptcher = Dispatcher(RealCall.Config())

    suspend fun apiGetNetCheckTask(url: String): ApiGetNetCheckBean? {
        val request = HttpRequest.build {
            method(HttpRequest.Method.Get())
            url(url)
        }
        val response = diaptcher.execute(request)
        // A failed result is only logged; callers get null, not the exception.
        if (response.isFailure) {
            val e = response.exceptionOrNull()
            LogUtils.error(TAG, "apiGetNetCheck Task error:" + e?.message)
            return null
        }
        val reponse = response.getOrNull() as? HttpResponse ?: return null
        val res = reponse.getBodyAsText()
        if (res != null) {
            LogUtils.info(TAG, String.format("result=:%s ", res))
            val bean = ApiGetNetCheckBean()
            if (TextUtils.isEmpty(res)) {
                return null
            }
            // A body that isn't valid JSON makes this constructor throw JSONException, which is
            // not caught here and reaches the caller.
            val obJson = JSONObject(res)
            bean.setrCode(obJson.optInt("rCode"))
            bean.expired_time = obJson.optLong("expired_time")

            val receipt = obJson.optString(RECEIPT)
            bean.receipt = receipt

            // The receipt is written under the same key it was read from, replacing any earlier
            // value, before the probe is parsed.
            MmkvSharedPreferences.getSharedPreferences(mContext).putString(RECEIPT, receipt).commit()

            val probeObj = obJson.optJSONObject("probe")
            if (probeObj != null) {
                val probe = ApiGetNetCheckBean.Probe()
                probe.id = probeObj.optLong("id", 0)
                probe.protocol = probeObj.optString("protocol")
                probe.vendor = probeObj.optString("vendor")
                probe.resource_type = probeObj.optString("resource_type")
                probe.host = probeObj.optString("host")
                probe.large_file_host = probeObj.optString("large_file_host")
                probe.small_file_host = probeObj.optString("small_file_host")
                // A missing tasks array gives an empty list, never null.
                val arr = probeObj.optJSONArray("tasks")
                val list = ArrayList<String>()
                if (arr != null) {
                    val len = arr.length()
                    for (i in 0 until len) {
                        val it = arr.getString(i)
                        list.add(it)
                    }
                }
                probe.tasks = list
                probe.interval = probeObj.optLong("interval")
                probe.api_host = probeObj.optString("api_host")
                bean.probe = probe
            }

            return bean
        }
        return null
    }

    companion object {
        const val RECEIPT = "receipt"
    }
}
