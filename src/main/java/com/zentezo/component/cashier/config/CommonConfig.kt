package com.zentezo.component.cashier.config

/**
 * Settings shared by the cashier's pages: default title, page source, POST body and URL query.
 */
interface CommonConfig {
    fun setDefaultTitle(title: String)

    fun setPageSource(source: String)

    fun setPostData(data: ByteArray)

    fun setUrlParams(params: Map<String, String>)
}
