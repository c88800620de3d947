/*
 * Holds the settings shared by the cashier configs in four nullable fields. Each field starts as
 * null, is written by its CommonConfig setter and is read back by a plain getter, so a getter
 * returns null until its setter has run.
 */
package com.zentezo.component.cashier.config

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Des : 通用配置
 */
abstract class BaseCommonConfig : CommonConfig {
    private var defaultTitle: String? = null
    private var source: String? = null
    /**
     * Stores the array reference that was passed in, so later changes to the caller's array show
     * through getPostData.
     */
    private var postData: ByteArray? = null
    private var urlParams: Map<String, String>? = null


    fun getDefaultTitle(): String? = defaultTitle

    fun getPostData(): ByteArray? = postData

    fun getSource(): String? = source

    fun getUrlParams(): Map<String, String>? = urlParams

    override fun setDefaultTitle(title: String) {
        MethodTracer.i(64169)
        defaultTitle = title
        MethodTracer.o(64169)
    }


    /**
     * This setter fills the field named source, which getSource returns.
     */
    override fun setPageSource(source: String) {
        MethodTracer.i(64166)
        this.source = source
        MethodTracer.o(64166)
    }

    override fun setPostData(data: ByteArray) {
        MethodTracer.i(64167)
        this.postData = data
        MethodTracer.o(64167)
    }

    override fun setUrlParams(params: Map<String, String>) {
        MethodTracer.i(64168)
        this.urlParams = params
        MethodTracer.o(64168)
    }
}
