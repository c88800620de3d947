/*
 * Callback contract that delivers a result as an integer type code and a message.
 */
package com.zentezo.spider.core.contract

interface SpiderCoreIAppContract {
    fun onResult(type: Int, msg: String)
}
