/*
 * Temporary access credentials, with the expiry kept as a raw string.
 */
package com.zentezo.component.itnet.upload.model

data class Credentials(
        var accessKeyId: String? = null, // 访问密钥ID
        var secretAccessKey: String? = null,// 访问密钥
        var sessionToken: String? = null,// 会话令牌
        var expiration: String? = null// 过期时间
)
