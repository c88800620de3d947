/*
 * Measures each HTTP call's timings and traffic, sends the timing event at most once per call, and
 * adds traffic to shared buckets that are reported in batches. The code that handles a call fills
 * an instance's fields. doReport then sends the timing event, and flowReport builds a FlowInfo and
 * hands it to checkReport. checkReport runs on tekiApmHandler. It merges the traffic into callMap
 * under a hashed key and flushes buckets that are five minutes old or more. When the app moves to
 * the foreground or background, every bucket is flushed at once.
 */
package com.zentezo.component.tekiapm.http

import android.os.SystemClock
import com.zentezo.component.basetool.algorithm.Md5Util
import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.tekiapm.http.okhttp.FlowInfo
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.report.ApmReporter
import com.zentezo.component.tekiapm.utils.tekiApmHandler
import com.zentezo.component.tekiapm.utils.isForeground
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import okhttp3.HttpUrl

class NetWorkMetric {

    companion object {
        //5分钟上报一次
        private const val REPORT_TIME = 5 * 60 * 1000L
        /**
         * Buckets are keyed by getKey. Each value's time is set when the bucket is created, and
         * merges never change it.
         */
        private val callMap = ConcurrentHashMap<String, FlowInfo?>()
        private val TAG = "apm.NetWorkMetric"

        /**
         * Runs once when the class is first loaded, so the flush watchers exist only after
         * something has used NetWorkMetric.
         */
        init {
            //注册前后台切换事件，立即上报当前流量
            AppStateWatcher.addBackgroundWatcher { reportNow() }
            AppStateWatcher.addForegroundWatcher { reportNow() }
        }

        /**
         * Flushes every bucket whatever its age. When flow reporting is disabled, the buckets are
         * dropped without being reported.
         */
        private fun reportNow() {
            if (!NetworkFlowConfig.enable) {
                ApmLog.i("apm.HttpMetric", "checkReport() config is not enable or host not int")
                callMap.clear()
                return
            }

            for (key in callMap.entries) {
                StatsReport.flowStatsEvent(
                    key.value!!.networkType,
                    key.value!!.flow_source,
                    key.value!!.isForeground,
                    key.value!!.scheme,
                    key.value!!.host,
                    key.value!!.path,
                    key.value!!.sendSize,
                    key.value!!.receiveSize,
                    key.value!!.count
                )
            }

            callMap.clear()
        }

        fun checkReport(flowInfo: FlowInfo) {
            // All map work is posted to tekiApmHandler, so merges and flushes run one after
            // another on its looper rather than on the calling threads.
            tekiApmHandler.post {
                ApmLog.d("apm.HttpMetric", "checkReport() $flowInfo")
                if (!NetworkFlowConfig.enable) {
                    ApmLog.i("apm.HttpMetric", "checkReport() config is not enable or host not int")
                    return@post
                }

                // Only whitelisted hosts keep their path. Any other host collapses to "/", so
                // calls to /a and /b on such a host share one bucket.
                var url =
                    if (NetworkFlowConfig.hostWhileList?.contains(flowInfo.host) == true) {
                        flowInfo.path
                    } else "/"

                var currentTime = SystemClock.elapsedRealtime()

                var key = getKey(
                    flowInfo.flow_source,
                    flowInfo.scheme,
                    flowInfo.host,
                    url,
                    flowInfo.networkType
                )


                var merged = false
                //map中取出
                var existInfo = callMap[key]
                if (existInfo != null) {
                    // A bucket accepts merges only within five minutes of being created. An older
                    // matching bucket is left to the sweep below, which reports and removes it,
                    // and then the new info is stored as a fresh bucket.
                    if (currentTime - existInfo.time <= REPORT_TIME) {
                        //流量叠加
                        existInfo.sendSize += flowInfo.sendSize
                        existInfo.receiveSize += flowInfo.receiveSize
                        existInfo.count += 1
                        merged = true
                    }
                }


                // Each incoming flow sweeps the whole map. Without new traffic or a change of app
                // state, old buckets are never flushed.
                for (key in callMap.entries) {
                    if (currentTime - key.value!!.time >= REPORT_TIME) {
                        StatsReport.flowStatsEvent(
                            key.value!!.networkType,
                            key.value!!.flow_source,
                            key.value!!.isForeground,
                            key.value!!.scheme,
                            key.value!!.host,
                            key.value!!.path,
                            key.value!!.sendSize,
                            key.value!!.receiveSize,
                            key.value!!.count
                        )
                        // The removal key is rebuilt from the stored fields. It matches the
                        // insertion key because path was replaced with the bucketed url before
                        // insertion.
                        callMap.remove(
                            getKey(
                                key.value!!.flow_source,
                                key.value!!.scheme,
                                key.value!!.host,
                                key.value!!.path,
                                key.value!!.networkType
                            )
                        )
                    }
                }

                // 未叠加到已有记录时新增
                if (!merged) {
                    flowInfo.path = url
                    callMap[key] = flowInfo
                }
            }
        }

        /**
         * Joins the five fields with "@" and hashes the result with MD5, so identical field values
         * always yield the same key.
         */
        internal fun getKey(
            flow_source: String,
            scheme: String,
            host: String,
            path: String,
            netType: String
        ): String {
            val uri = "$flow_source@$scheme@$host@$path@$netType"
            val key = Md5Util.getMD5String(uri)
            return key
        }
    }

    var flowSource: String? = null
    var isHttps = false
    var sendSize: Long = 0
    var recSize: Long = 0

    var dnsCost = 0
    var connCost = 0
    var sslCost = 0
    var firstPacketCost = 0
    var respCost: Long = 0

    var contentType: String? = null
    var httpCode = 0

    var callCost: Long = 0

    private var scheme = ""
    private var host = ""
    private var path = ""
    var method = "GET"  // 请求类型
    var ip = ""         // 请求的 ip
    var errMsg: String? = null

    /**
     * Fixed when the instance is created, on the elapsedRealtime clock, which keeps counting
     * through deep sleep and ignores changes to the wall clock.
     */
    val callStart = SystemClock.elapsedRealtime()

    private var isFlowReported = false  // 是否上报过流量
    private var reported = false

    /**
     * A null url leaves host, path and scheme empty, and these empty values then reach
     * shouldInstrument and the flow key.
     */
    fun setUrl(url: HttpUrl?) {
        host = url?.host ?: ""
        path = url?.encodedPath ?: ""
        scheme = url?.scheme ?: ""
    }

    fun setUrl(url: URL) {
        host = url.getHost()
        path = url.getPath()
        scheme = url.getProtocol()
    }

    /**
     * reported is set before the filters run, so a call skipped for an uninstrumented host or one
     * of the two ITNet sources is never sent later.
     */
    fun doReport() {
        if (reported) {
            return
        }
        reported = true
        if (!HttpConfig.shouldInstrument(host) || "ITNet-IDL-HTTP" == flowSource || "ITNet-ShortLink-HTTP" == flowSource) {
            return
        }

        ApmReporter.report("HttpModule", "EVENT_INFRA_TEKI_APM_HTTP", HashMap<String, Any?>().apply {
            put("https", isHttps)
            put("tcpConnTime", connCost)
            put("sslTime", sslCost)

            put("sendSize", sendSize)
            put("recvSize", recSize)
            put("firstPacketTime", firstPacketCost)

            put("statusCode", httpCode)
            put("contentType", contentType)

            put("dnsTime", dnsCost)
            put("responseTime", respCost)

            put("isForeground", if (isForeground()) 1 else 0)
            put("cost", callCost)


            put("host", host)
            put("method", method)
            put("path", path.take(256))
            put("ip", ip)

            put("errMsg", errMsg)
        })
    }

    /**
     * Like doReport, this runs once per instance. The FlowInfo carries the current
     * elapsedRealtime, the cached network type, the source (or APM-HTTP when it is null), the
     * foreground state, the url parts, the sizes and a count of 1.
     */
    fun flowReport() {
        if (isFlowReported) {
            return
        }

        isFlowReported = true
        val entity = FlowInfo(
            SystemClock.elapsedRealtime(),
            NetUtils.getNetworkType(HttpModule.context),
            flowSource ?: "APM-HTTP",
            isForeground(),  // 是否前台
            scheme,
            host,
            path,
            sendSize,
            recSize,
            1
        )
        // 流量上报
        checkReport(entity)
    }
}
