package com.dorvinia.cylavik.sdk.webview.cache.request

/* -----------------------------------------------------------------------------------------------
 * status code
 * ----------------------------------------------------------------------------------------------- */
const val STATUS_UNKNOWN = -1

/* -----------------------------------------------------------------------------------------------
 * rcode code
 * ----------------------------------------------------------------------------------------------- */
const val RCODE_UNKNOWN = -1
/**
 * Result codes for ResponseCacheInfoBean.rcode. That field is nullable, so a missing code must be
 * handled apart from these values.
 */
const val RCODE_SUCCESS = 0
const val RCODE_NOT_MODIFIED = 1
const val RCODE_FAILURE = 2
const val RCODE_DISABLE_CACHE = 3

/* -----------------------------------------------------------------------------------------------
 * opcode
 * ----------------------------------------------------------------------------------------------- */
const val OPCODE_DELETE = 1

private const val PLATFORM_ANDROID = "android"
