package com.dorvinia.cylavik.itnet.resolve.dns

import java.io.IOException

/**
 * 解析异常.
 */
open class DnsException(domain: String, message: String) : IOException("$domain: $message")
