package com.dorvinia.socket.network.http

/**
 * The kinds of failed short-link (HTTP) requests that the dispatch center's query tells apart
 * (written from DispatchCenterMgr, which keeps each one's [code] and message): the request timed
 * out, could not go out or got no answer, the server answered with an error status, or anything
 * else went wrong.
 */
class ShortLinkTimeoutException(code: Int, override val message: String, cause: Throwable? = null) :
    ShortLinkBaseException(code, message, cause)

class ShortLinkRequestException(code: Int, override val message: String, cause: Throwable? = null) :
    ShortLinkBaseException(code, message, cause)

class ShortLinkResponseException(code: Int, override val message: String, cause: Throwable? = null) :
    ShortLinkBaseException(code, message, cause)

class ShortLinkOtherException(code: Int, override val message: String, cause: Throwable? = null) :
    ShortLinkBaseException(code, message, cause)
