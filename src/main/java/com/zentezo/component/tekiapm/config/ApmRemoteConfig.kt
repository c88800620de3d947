/*
 * Fetches the sample configuration by POSTing a JSON body of device and app identifiers to the
 * host's /apm/get_sample_config endpoint, and wraps the outcome in a ConfigResult. get runs the
 * steps in order: configure the connection, write the body, connect and read and parse the reply.
 * It then closes the error stream and disconnects whatever happened. Any thrown failure, including
 * a non-200 status, is caught and returned as a failed ConfigResult rather than propagated, so
 * callers branch with onSuccess and onError.
 */
package com.zentezo.component.tekiapm.config

import com.zentezo.component.tekiapm.TekiApm
import com.zentezo.component.tekiapm.logger.ApmLog
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

object ApmRemoteConfig {
    private const val TAG = "ApmRemoteConfig"

    class ConfigResult(
        val rcode: Int = -1,
        val msg: String?,
        private val config: JSONObject?
    ) {
        /**
         * The primary constructor runs first and sets exception to null, so this body's assignment
         * is the one that remains. msg is the exception's message and config is null.
         */
        constructor(httpCode: Int = -1, exception: Throwable) : this(httpCode, exception.message, null) {
            this.exception = exception
        }

        private var exception: Throwable? = null

        private val success: Boolean
            get() = exception == null

        fun get(): JSONObject? = config

        fun onError(action: (Throwable) -> Unit): ConfigResult {
            if (!isSuccess) {
                exception?.let {
                    action.invoke(it)
                }
            }
            return this
        }

        /**
         * Success only means no exception was captured. A reply with a non-zero rcode still counts
         * as success, but carries a null config.
         */
        val isSuccess: Boolean
            get() = success

        fun onSuccess(action: (JSONObject?) -> Unit): ConfigResult {
            if (isSuccess) {
                action.invoke(config)
            }
            return this
        }
    }

    /**
     * Must run before setConnectionData, because doOutput, the 10,000 ms timeouts and the headers
     * must be set before the output stream opens the connection.
     */
    private fun configConnection(connection: HttpURLConnection) {
        connection.doOutput = true
        connection.connectTimeout = 10 * 1000
        connection.readTimeout = 10 * 1000
        connection.requestMethod = "POST"
        connection.setRequestProperty(
            "Content-Type",
            "application/json"
        )
        connection.setRequestProperty("Accept", "application/json")
    }

    private fun readResponse(connection: HttpURLConnection): Triple<Int, String?, JSONObject?> {
        // A non-200 status throws an HttpException carrying the code, and get turns it into a
        // failed ConfigResult with that code as rcode.
        if (connection.responseCode != 200) {
            throw HttpException(
                connection.responseCode,
                "request apm config get not 200 code: ${connection.responseCode}"
            )
        }
        connection.inputStream.use { inputStream ->
            val bufferedReader = BufferedReader(InputStreamReader(inputStream, "utf-8"))
            val stringBuilder = StringBuilder()
            var char = bufferedReader.read()
            while (char != -1) {
                stringBuilder.append(char.toChar())
                char = bufferedReader.read()
            }
            val response = stringBuilder.toString()
            ApmLog.i(TAG, "apm config response: $response")
            val jsonObject = JSONObject(response)
            val msg = jsonObject.optString("msg")
            val rcode = jsonObject.optInt("rcode")
            val data = jsonObject.optJSONObject("data")
            // The data object is passed on only when rcode is 0; for example, rcode 1 gives (1,
            // msg, null).
            return if (rcode == 0) {
                Triple(rcode, msg, data)
            } else {
                Triple(rcode, msg, null)
            }
        }
    }

    private fun setConnectionData(
        deviceId: String,
        vercode: String,
        appId: String,
        apmVercode: String,
        connection: HttpURLConnection,
        url: String
    ) {
        val jsonObjectData = JSONObject()
        jsonObjectData.put("deviceId", deviceId)
        jsonObjectData.put("appKey", "YOUR_APP_KEY")
        jsonObjectData.put("vercode", vercode)
        jsonObjectData.put("appId", appId)
        jsonObjectData.put("apmVercode", apmVercode)
        val dataText = jsonObjectData.toString()
        val dataTextBytes = dataText.toByteArray()
        // The declared length is the byte count of the encoded body, not its character count, so
        // multi-byte characters still match it.
        connection.setFixedLengthStreamingMode(dataTextBytes.size)
        val bufferedOutputStream = BufferedOutputStream(connection.outputStream)
        bufferedOutputStream.write(dataTextBytes)
        bufferedOutputStream.flush()
        bufferedOutputStream.close()
        ApmLog.i(TAG, "apm config request: $url，${dataText}")
    }

    fun get(appId: String, deviceId: String, vercode: String, apmVercode: String): ConfigResult {
        return runCatching {
            val url = "${TekiApm.host}/apm/get_sample_config"
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                configConnection(connection)
                setConnectionData(deviceId, vercode, appId, apmVercode, connection, url)
                connection.connect()
                val (rcode, msg, config) = readResponse(connection)
                ConfigResult(rcode, msg, config)
            } finally {
                connection.errorStream?.close()
                connection.disconnect()
            }
        }.getOrElse {
            ApmLog.e(TAG, "apm config request error: ${it.message}", it)
            // Other failures, such as timeouts or malformed JSON, keep the default rcode of -1.
            if (it is HttpException) {
                ConfigResult(it.httpCode, it)
            } else {
                ConfigResult(exception = it)
            }
        }
    }
}
