/*
 * Finds the device's public IP and location by fetching a JSON endpoint, keeps the parsed model in
 * memory and stores the raw response, and passes the IP to the stats reporter. getNetIp chooses
 * between cache and network and parses the reply with parseLocation. It stores the raw JSON only
 * when an IP was found, and on a network change it posts an event through reportHttpEvent and
 * postEvent. innerReportMyip wraps getNetIp with a shared retry counter and recursion, and falls
 * back to the stored response once retries run out. start and requestNetIp form a separate
 * callback path on a new thread, while mLocationModel, retryCount and connectionId are shared by
 * all paths.
 */
package com.dorvinia.myip

import com.dorvinia.cylavik.utilities.StringUtils
import com.dorvinia.cylavik.weaknetwork.stn.RequestExtend
import com.dorvinia.myip.bean.LocationModel
import com.dorvinia.myip.interface_.MyIpCallback
import com.dorvinia.socket.network.http.HttpsUtils
import com.dorvinia.socket.network.http.ShortLinkBaseException
import com.zentezo.component.basetool.common.ApplicationUtils
import com.dorvinia.socket.network.util.NetUtil
import com.dorvinia.socket.network.util.RDStatUtils
import kotlinx.coroutines.runBlocking
import com.zentezo.component.basetool.network.ConnectivityUtils
import org.json.JSONException
import org.json.JSONObject
import storage.MmkvStore

object MyIpUtils {

    private const val LOG_TAG = "ITRDSUtils myip: "

    const val MYIP = "MYIP"

    const val EVENT_NET_HTTP_MYIP = "EVENT_NET_HTTP_MYIP"
    // myip 请求地址
    var myip: String = "https://myip.example/myip"

    // 及时缓存,1次请求，多次使用
    var mLocationModel: LocationModel? = null

    /**
     * Increases only after an event is posted, so it counts reported events, not requests; it is
     * not volatile.
     */
    private var connectionId = 0 // 记录全局请求ID
    @Volatile
    private var retryCount = 0 // 重试次数
    /**
     * Created when the object is first used, so ApplicationUtils.context must already be set by
     * then; the raw JSON response is kept under the MYIP key.
     */
    val mmkv = MmkvStore.create(ApplicationUtils.context)
    /**
     * 获取网络 ip
     * @param reacquire 是否必须从网络更新数据
     * @param configIpUrl 传入的 MyIp 域名
     */
    suspend fun getNetIp(
        reacquire: Boolean,
        configIpUrl: String,
        isNetWorkChange:Boolean
    ): LocationModel? {

        // If nothing is in memory, the stored JSON is parsed; parseLocation returns null for an
        // empty string, so a missing entry leaves cache null.
        var cache = mLocationModel

        if (cache == null) {
            cache = mmkv.getString(MYIP, "")?.let { parseLocation(it) }
        }

        // True only when cache is non-null and its IP is non-empty.
        val hasIp = cache?.mIpAddress.isNullOrEmpty().let { !it }
        // 1. 需求从网络刷新
        // 2. 缓存为空
        // 3. 网络切换
        if (reacquire || !hasIp || isNetWorkChange) {
            val start = NetUtil.now()
            val requestPath = myip
            NetUtil.info(NetUtil.logger, "${NetUtil.EVENTNET_TAG} myip url is $requestPath")

            // 自定义的 requestPath
            val myIpRequestPath = if (configIpUrl.isNotEmpty()) configIpUrl else requestPath

            var result: String? = ""
            var statusCode = 0

            try {
                val requestExtend = RequestExtend()
                requestExtend.requestType = "MY_IP"
                result = HttpsUtils.getForString(myIpRequestPath, null, requestExtend)
                // The value 200 is assumed whenever getForString returns without throwing; the
                // real HTTP status is not read.
                statusCode = 200
                NetUtil.info(NetUtil.logger, "getNetIp result=$result")
                cache = parseLocation(result)
                // 缓存数据
                if (!cache?.mIpAddress.isNullOrEmpty()) {
                    // Storing only replies that carry an IP keeps a failed or error reply from
                    // overwriting a good stored one.
                    mmkv.putString(MYIP, result)
                }
            } catch (e: ShortLinkBaseException) {
                statusCode = e.code
                result = e.message
                NetUtil.warn(NetUtil.logger, "getNetIp Error!", e)
                // On failure the cache becomes an empty model. It has no IP, so no event is
                // reported, and the in-memory model is kept.
                cache = LocationModel()
            }
            // 网络切换完成，需要上报给数据平台
            if (isNetWorkChange) {
                // A network change whose request found no IP posts no event; cost is the time
                // between the two NetUtil.now() calls.
                if(!cache?.mIpAddress.isNullOrEmpty())
                {

                    NetUtil.info(NetUtil.logger, "$LOG_TAG report EVENT_NET_HTTP_MYIP event")
                    reportHttpEvent(
                        statusCode,
                        result,
                        NetUtil.now()-start,
                        myIpRequestPath,
                        cache?.mIpAddress)
                }
            }
        }

        // The in-memory model is replaced only by a model that has an IP.
        if (!cache?.mIpAddress.isNullOrEmpty()) {
            mLocationModel = cache
        }
        // This local shadows the field. The caller gets cache back, which after a failed refresh
        // is an empty model, while the older model with an IP stays here.
        val mLocationModel = this.mLocationModel
        mLocationModel?.let {
            // The country is copied from the in-memory model on every call, so after a failed
            // refresh it keeps the earlier country.
            ApplicationUtils.mCountry = it.mCountry
            NetUtil.info(NetUtil.logger, "mLocationModel is=${mLocationModel}")
        }
        return cache

    }

    /**
     * 上报 ip 原始数据
     * @param reacquireRefresh 是否必须从网络更新数据
     */
    suspend fun innerReportMyip(reacquireRefresh: Boolean, isNetWorkChange:Boolean) {
        // An empty configIpUrl means this path always uses myip.
        val cache = getNetIp(reacquireRefresh, isNetWorkChange = isNetWorkChange,configIpUrl = "")
        if (StringUtils.isEmpty(cache?.mIpAddress)) {
            // The counter is incremented before the check, so retries run only while it stays at 2
            // or less. Starting from 0, each round gets two retries before the fallback resets
            // it to 0.
            retryCount++
            NetUtil.info(
                NetUtil.logger,
                String.format("${LOG_TAG}the retryCount is %d", retryCount)
            )
            // On a network change the retry forces a refresh and may report the event. Otherwise
            // it fetches again only because the cache still has no IP. A round that keeps failing
            // makes three getNetIp calls before the fallback.
            if (retryCount <= 2) {
                if (isNetWorkChange) {
                    innerReportMyip(true, true)
                } else {
                    innerReportMyip(false, false)
                }
            } else {
                // 重试结束，使用缓存上报
                if (mLocationModel == null) {
                    // Loads the stored response only if nothing is in memory; an empty store gives
                    // null and leads to the run branch below.
                    mLocationModel = mmkv.getString(MYIP, "")?.let { parseLocation(it) }
                }
                mLocationModel?.let {
                    if (StringUtils.isEmpty(mLocationModel?.mIpAddress)) {
                        RDStatUtils.setMyip("UNKNOW")
                        NetUtil.info(
                            NetUtil.logger,
                            "${LOG_TAG}cache is null,report UKNOWN"
                        )
                    } else {
                        RDStatUtils.setMyip(mLocationModel!!.mIpAddress)
                        NetUtil.info(
                            NetUtil.logger,
                            "${LOG_TAG}cache report success"
                        )
                    }
                } ?: kotlin.run {
                    RDStatUtils.setMyip("UNKNOW")
                    NetUtil.info(
                        NetUtil.logger,
                        "${LOG_TAG}cache is null,report UKNOWN"
                    )
                }

                // The reset lets the next call start a new round of retries.
                retryCount = 0
            }
        } else {
            RDStatUtils.setMyip(cache?.mIpAddress)
            NetUtil.info(NetUtil.logger, "$LOG_TAG network data report success")
            // Resetting here also clears a count left by earlier failed calls in this recursion.
            retryCount = 0 // 终止递归
        }
    }

    /**
     *  阻塞方式上报 ip
     */
    @Throws(InterruptedException::class)
    fun innerReportMyipRunBlock(reacquireRefresh: Boolean, isNetWorkChange: Boolean) = runBlocking {
        // Blocks the calling thread until the whole recursion, including every retry, has
        // finished.
        innerReportMyip(reacquireRefresh, isNetWorkChange)
    }

    /**
     * 上报 ip
     */
    suspend fun reportMyip() {
        // Without a forced refresh, an in-memory or stored IP is used and no request is made.
        innerReportMyip(false, false)
    }

    /**
     * 逗号分隔的 ascii 码转字符串
     */
    fun asciiTransformString(value: String): String {
        // Each comma-separated piece is read as a character code, so "72,105" becomes "Hi". An
        // empty input, a blank piece or surrounding spaces make toInt throw NumberFormatException.
        val strBuf = StringBuffer()
        var i = 0
        val splitString = value.split(Regex(",")).toTypedArray()
        while (i < splitString.size) {
            val ascii = splitString[i].toInt()
            strBuf.append(ascii.toChar())
            i++
        }
        return strBuf.toString()
    }

    fun getCacheMyIp(): String? {
        // Only the stored response is read, not the in-memory model; a missing entry gives "" and
        // then null.
        val myipStr:String? = mmkv.getString(MYIP, "")

        myipStr?.let {
            val locationModel = parseLocation(myipStr)
            return locationModel?.mIpAddress
        } ?: kotlin.run {
            return null
        }
    }
    /**
     * 主入口
     */
    fun start(callback: MyIpCallback, url:String = myip) {
        // 存在缓存 返回缓存结果
        mLocationModel?.let {
            // The callback can fire twice: once here on the caller's thread with the cached model,
            // and again from the background thread.
            callback.myipCallbackSuccess(it)
        }
        // 网络请求
        Thread{
            // Each call starts its own thread, so later callbacks arrive off the caller's thread.
            requestNetIp(url, callback)
        }.start()
    }

    // 请求网络 ip
    private fun requestNetIp(myIpUrl: String, myIpCallback: MyIpCallback) {
        try {
            // requestPath starts as the URL and is then overwritten with the response body.
            var requestPath = myip
            if (myIpUrl.isEmpty()) {
                requestPath = HttpsUtils.getForString(requestPath, null)
            } else {
                requestPath = HttpsUtils.getForString(myIpUrl, null)
            }
            NetUtil.info(NetUtil.logger,"user getNetIp result=$requestPath")
            val locationModel = parseLocation(requestPath) // 解析 locationModel
            // An empty body parses to null and no callback is made; success on this path updates
            // neither mLocationModel nor the store.
            locationModel?.let {
                myIpCallback.myipCallbackSuccess(locationModel)
            }
        } catch (e: Exception) {
            // 请求失败时回调缓存结果
            NetUtil.warn(NetUtil.logger, "user getNetIp Error,callbackcache!", e)
            // Failure is still reported through myipCallbackSuccess, with an empty LocationModel
            // when nothing is cached.
            if (mLocationModel != null) {
                myIpCallback.myipCallbackSuccess(mLocationModel!!)
            } else {
                myIpCallback.myipCallbackSuccess(LocationModel())
            }
        }
    }

    /**
     * 解析 json 串
     * @return 解析结果，空串时为 null
     */
    private fun parseLocation(jsonStr: String): LocationModel? {
        // The model is created only for non-empty input. A JSONException is swallowed, so
        // malformed JSON still returns the model with the fields set before the error.
        val locationModel = if (StringUtils.isEmpty(jsonStr)) {
            null
        } else {
            LocationModel()
        }
        try {
            locationModel?.let {
                val root = JSONObject(jsonStr)
                // Code, 0为成功
                val errCode =
                    if (root.has("code")) {
                        root.getInt("code")
                    } else {
                        // A missing code is treated as a failure, so no fields are filled.
                        1
                    }
                // For {"code":0,"data":{"ip":...}} only mIpAddress is set, and city and country
                // keep their defaults.
                if (errCode == 0 && root.has("data")) {
                    val data = root.getJSONObject("data")
                    if (data.has("ip")) {
                        it.mIpAddress = data.getString("ip")
                    }
                    if (data.has("city")) {
                        it.mCity = data.getString("city")
                    }
                    if (data.has("country")) {
                        it.mCountry = data.getString("country")
                        NetUtil.info(NetUtil.logger,"国家为:${it.mCountry}")
                    }
                }
            }
        } catch (ignored: JSONException) {
        }
        return locationModel
    }

    private fun reportHttpEvent(
        statusCode: Int,
        content: String?,
        cost: Long,
        url: String,
        ipAddress: String?,
    ) {
        try {
            val json = JSONObject()
            json.put("connId", connectionId)
            json.put("url", url)
            json.put("statusCode", statusCode)
            json.put("cost", cost)
            json.put("content", content)
            // postEvent adds the network type to this same JSON object before sending.
            postEvent(
                EVENT_NET_HTTP_MYIP,
                json,
            )
            // The counter is skipped if postEvent throws, because the exception jumps to the
            // catch.
            connectionId++
            NetUtil.info(NetUtil.logger, "${LOG_TAG}report EVENT_NET_HTTP_MYIP success")
        } catch (e: Exception) {
            // Reporting failures are only logged, so getNetIp goes on as normal.
            NetUtil.warn(NetUtil.logger, "postEventNetHttpMyipErr", e)
        }
    }

    @Throws(JSONException::class)
    private fun postEvent(
        event: String,
        json: JSONObject,
    ){
        // The network type is read when the event is sent, after the request has completed.
        json.put("network", ConnectivityUtils.getNetworkType(ApplicationUtils.context))
        RDStatUtils.postEvent(
            ApplicationUtils.context,
            event,
            json.toString(),
            0
        )
    }
}
