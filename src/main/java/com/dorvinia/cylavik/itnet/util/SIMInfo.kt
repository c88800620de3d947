package com.dorvinia.cylavik.itnet.util

/**
 * Desc:网络运营商信息
 */
data class SIMInfo(
    val ispCode: String,
    val ispName: String
)
