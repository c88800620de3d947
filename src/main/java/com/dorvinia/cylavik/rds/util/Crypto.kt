package com.dorvinia.cylavik.rds.util

import android.util.Base64
import com.dorvinia.cylavik.rds.delegate.RDSAgentDelegate
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC of the content with the configured 16-byte key and iv, as Base64 text; null when the
 * config is not set or the key is unusable.
 */
fun encrypt(content: String): String? = runCatching {
    val config = RDSAgentDelegate.instance.rdsConfig
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(
        Cipher.ENCRYPT_MODE,
        SecretKeySpec(config.encryptKey16.toByteArray(Charsets.UTF_8), "AES"),
        IvParameterSpec(config.encryptIv16.toByteArray(Charsets.UTF_8))
    )
    Base64.encodeToString(cipher.doFinal(content.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
}.onFailure { e("RDSAgent", "encrypt failed", it) }.getOrNull()
