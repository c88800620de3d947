/*
 * Holds nullable temporary access credentials, plus the session's expiration time as text.
 */
package com.zentezo.itnet.upload.model

data class Credentials(
    var accessKeyId: String? = null,
    var secretAccessKey: String? = null,
    var sessionToken: String? = null,
    var expiration: String? = null // Session 失效时间
)
