/*
 * Declares one query for the maximum number of concurrent downloads.
 */
package com.zentezo.walrus.download.bean

/**
 * IMaxConcurrentDown 最大并发数设置接口
 */
interface IMaxConcurrentDown {
    fun getMaxConcurrentCount(): Int
}
