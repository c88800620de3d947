package com.zentezo.component.basetool.http

/**
 * Result of an http request: status code (0 on failure, -1 for an empty url), body text and
 * error message.
 */
class Response {
    var code: Int = 0
    var data: String? = null
    var msg: String? = null
}
