package com.dorvinia.cylavik.rds.upload

import com.dorvinia.cylavik.rds.config.okHttpClient
import com.dorvinia.cylavik.rds.delegate.RDSAgentDelegate
import com.dorvinia.cylavik.rds.util.i
import okhttp3.Request

/**
 * Asks the rds server whether it answers again (a plain GET of its host); any HTTP answer below
 * 500 counts as OK.
 */
class ServerHealthChecker {

    enum class RESULT { OK, FAIL }

    fun check(onResult: (RESULT) -> Unit) {
        val host = RDSAgentDelegate.instance.rdsEnvConfig.getHost()
        val result = runCatching {
            val request = Request.Builder().url(host).get().build()
            okHttpClient.newCall(request).execute().use { response ->
                if (response.code < 500) RESULT.OK else RESULT.FAIL
            }
        }.getOrElse {
            i("ServerHealthChecker", "health check failed: ${it.message}")
            RESULT.FAIL
        }
        onResult(result)
    }
}
