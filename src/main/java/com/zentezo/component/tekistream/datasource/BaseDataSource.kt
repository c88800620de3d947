/*
 * Provides a base for data sources that read from a URL, and a base factory that collects the URL,
 * callback and strategy. A data source's origin URL and strategy stay fixed for its lifetime, but
 * its callback and replaced CDN host can change later.
 */
package com.zentezo.component.tekistream.datasource

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekistream.utils.TekiStreamLog

abstract class BaseDataSource(
    protected val originUrl: String,
    var dataSourceCallback: DataSourceCallback?,
    protected val strategy: DataSourceStrategy
) : DataSource {

    init {
        // This runs for every subclass instance, so each creation is logged once with its URL.
        TekiStreamLog.i(TAG, "create data source with [url] $originUrl")
    }

    /**
     * Each assignment, including null, is logged together with the origin URL.
     */
    override var replacedCdnHost: String? = null
        set(value) {
            MethodTracer.i(78120)
            field = value
            TekiStreamLog.d(TAG, "[url] $originUrl [replacedCdnHost] is $value")
            MethodTracer.o(78120)
        }

    override fun open(position: Long): Boolean {
        MethodTracer.i(78121)
        // super refers to the DataSource interface's default open, and its result is returned
        // unchanged.
        return super.open(position).apply { MethodTracer.o(78121) }
    }

    abstract class BaseFactory : DataSource.Factory {

        protected var dataSourceCallback: DataSourceCallback? = null

        protected var url: String? = null

        /**
         * data source 构造相关策略
         */
        val strategy: DataSourceStrategy
            get() {
                return strategyValue
            }

        /**
         * Until it is replaced, this holds a strategy with the Builder defaults: 8000 ms timeouts,
         * with text, xml and html rejected.
         */
        private var strategyValue: DataSourceStrategy = DataSourceStrategy.Builder().build()

        /**
         * 构建一个 [DataSourceStrategy]
         */
        fun buildStrategy(block: DataSourceStrategy.Builder.() -> Unit): DataSourceStrategy {
            MethodTracer.i(77938)
            // A fresh Builder is used, so the block starts from the defaults rather than from the
            // current strategy.
            val newStrategy = DataSourceStrategy.Builder().apply(block).build()
            strategyValue = newStrategy
            MethodTracer.o(77938)
            return newStrategy
        }

        @Suppress("unused")
        fun setStrategy(strategy: DataSourceStrategy): BaseFactory {
            MethodTracer.i(77937)
            // Whichever of setStrategy or buildStrategy runs last decides the stored strategy.
            this.strategyValue = strategy
            MethodTracer.o(77937)
            return this
        }

        @Suppress("unused")
        fun setUrl(url: String): BaseFactory {
            MethodTracer.i(77936)
            this.url = url
            MethodTracer.o(77936)
            return this
        }

        fun setDataSourceCallback(callback: DataSourceCallback?): BaseFactory {
            this.dataSourceCallback = callback
            return this
        }
    }

    companion object {
        private const val TAG = "BaseDataSource"

        /**
         * Sentinel -1 for a length that has not been set.
         */
        const val LENGTH_UNSET: Long = -1L
    }
}
