package com.zentezo.component.paylauncher.util.encryption

/** Standard Base64 (no line breaks) for the encrypted request fields and the public key. */
object Base64 {
    @JvmStatic
    fun encodeBase64String(data: ByteArray): String = java.util.Base64.getEncoder().encodeToString(data)

    @JvmStatic
    fun decodeBase64(data: String): ByteArray = java.util.Base64.getMimeDecoder().decode(data)
}
