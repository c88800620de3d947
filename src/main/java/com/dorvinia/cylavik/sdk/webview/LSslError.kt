/*
 * Describes an SSL failure by certificate, primary error code and URL, and prints all three in one
 * string for logging.
 */
package com.dorvinia.cylavik.sdk.webview

import android.net.http.SslCertificate

abstract class LSslError {

    abstract val certificate: SslCertificate?

    abstract val primaryError: Int

    abstract val url: String?

    override fun toString(): String {
        return "primary error: " + this.primaryError + " certificate: " + this.certificate + " on URL: " + this.url
    }
}
