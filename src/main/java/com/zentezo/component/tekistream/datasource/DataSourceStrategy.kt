/*
 * Holds immutable connection settings for data sources: user agent, connect and read timeouts in
 * milliseconds, rejected content types and extra request properties. Builder keeps mutable fields
 * with defaults and turns them into a new instance on build. The companion build runs a
 * configuration lambda on a fresh Builder in one step. As a data class, instances compare by value
 * and can be varied with copy.
 */
package com.zentezo.component.tekistream.datasource

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

data class DataSourceStrategy(
    val userAgent: String,
    val connectTimeout: Int,
    val readTimeout: Int,
    val rejectedContentType: List<String>,
    val extraRequestProperties: Map<String, String>,
) {

    class Builder {
        companion object {

            // The default number of milliseconds to time out an attempt to connect.
            const val DEFAULT_CONNECT_TIMEOUT_MILLIS = 8 * 1000

            // The default number of milliseconds to time out an attempt to read.
            const val DEFAULT_READ_TIMEOUT_MILLIS = 8 * 1000
        }

        /**
         * Stays empty unless setUserAgent is called.
         */
        private var userAgent: String = ""
        private var connectTimeout: Int = DEFAULT_CONNECT_TIMEOUT_MILLIS
        private var readTimeout: Int = DEFAULT_READ_TIMEOUT_MILLIS

        // 拒绝的内容类型
        private var rejectedContentType: List<String> = listOf("text", "xml", "html")

        private var extraRequestProperties: Map<String, String> = mapOf()

        /**
         * The fields are read at call time, so later setter calls on the same Builder do not alter
         * instances already built.
         */
        fun build(): DataSourceStrategy {
            MethodTracer.i(78532)
            return DataSourceStrategy(
                userAgent = userAgent,
                connectTimeout = connectTimeout,
                readTimeout = readTimeout,
                rejectedContentType = rejectedContentType,
                extraRequestProperties = extraRequestProperties
            ).apply {
                MethodTracer.o(78532)
            }
        }

        /**
         * There is no range check, so zero or negative values are stored as given.
         */
        fun setConnectTimeoutMillis(timeout: Int): Builder {
            connectTimeout = timeout
            return this
        }

        /**
         * Replaces the map rather than merging into it.
         */
        fun setExtraRequestProperties(map: Map<String, String>): Builder {
            MethodTracer.i(78531)
            extraRequestProperties = map
            MethodTracer.o(78531)
            return this
        }

        fun setReadTimeoutMillis(timeout: Int): Builder {
            readTimeout = timeout
            return this
        }

        /**
         * Replaces the default list outright, so text, xml and html stay only if the new list
         * includes them.
         */
        fun setRejectedContentType(list: List<String>): Builder {
            MethodTracer.i(78529)
            rejectedContentType = list
            MethodTracer.o(78529)
            return this
        }

        fun setUserAgent(ua: String): Builder {
            MethodTracer.i(78530)
            userAgent = ua
            MethodTracer.o(78530)
            return this
        }
    }

    companion object {
        /**
         * For example, build { setReadTimeoutMillis(5000) } yields readTimeout 5000, with
         * connectTimeout still 8000.
         */
        fun build(buildBlock: Builder.() -> Unit): DataSourceStrategy {
            MethodTracer.i(78634)
            return Builder().apply(buildBlock).build().apply {
                MethodTracer.o(78634)
            }
        }
    }
}
