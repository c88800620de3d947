/*
 * Declares three file-private string constants, visible only inside this file.
 */
package com.zentezo.component.cashier.jsbridge

private const val LZ_USER_AGENT = """CylaVik"""
private const val JSB_BEAN_NAME = "AndroidJsBridge"
private const val URL_FILTER_SCHEME = "lizhi"
