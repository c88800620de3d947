/*
 * Opens URL connections and, for hosts that HttpConfig.shouldInstrument accepts, returns them
 * wrapped in Aop connection types that carry a NetWorkMetric set to the URL. Other hosts get the
 * plain connection. The two openConnection overloads differ only in whether a Proxy is passed
 * through.
 */
package com.zentezo.component.tekiapm.http.urlconnection

import com.zentezo.component.tekiapm.http.HttpConfig
import com.zentezo.component.tekiapm.http.NetWorkMetric
import com.zentezo.component.tekiapm.logger.ApmLog
import java.net.HttpURLConnection
import java.net.Proxy
import java.net.URL
import java.net.URLConnection
import javax.net.ssl.HttpsURLConnection

object TekiUrlConnection {
    private const val TAG = "TekiUrlConnection"

    /**
     * HttpsURLConnection is tested first because it extends HttpURLConnection; in the other order,
     * HTTPS connections would get the plain HTTP wrapper. Non-HTTP connections, such as file URLs,
     * are returned unwrapped.
     */
    private fun getAopConnection(con: URLConnection, metric: NetWorkMetric): URLConnection {
        return when (con) {
            is HttpsURLConnection -> AopHttpsURLConnection(con, metric)
            is HttpURLConnection -> AopHttpURLConnection(con, metric)
            else -> con
        }
    }

    @JvmStatic
    fun openConnection(url: URL): URLConnection {
        val metric = NetWorkMetric()
        metric.setUrl(url)
        return if (HttpConfig.shouldInstrument(url.host)) {
            ApmLog.d(TAG, "TekiUrlConnection.openConnection($url)")
            getAopConnection(url.openConnection(), metric)
        } else {
            url.openConnection()
        }
    }

    @JvmStatic
    fun openConnection(url: URL, proxy: Proxy): URLConnection {
        val metric = NetWorkMetric()
        metric.setUrl(url)
        return if (HttpConfig.shouldInstrument(url.host)) {
            ApmLog.d(TAG, "TekiUrlConnection.openConnection($url, $proxy)")
            getAopConnection(url.openConnection(proxy), metric)
        } else {
            url.openConnection(proxy)
        }
    }

}
