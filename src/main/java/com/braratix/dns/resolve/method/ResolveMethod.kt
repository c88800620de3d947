/*
 * Packs the transport into the high bits of method and a provider index into the low 4 bits. type
 * clears the low 4 bits, and the is* checks compare that value with the transport masks.
 */
package com.braratix.dns.resolve.method

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
enum class ResolveMethod(var method: Int) : Parcelable {
    // LOCAL 本地，TENCENT：腾讯，GOOGLE: Google，ALI：阿里，高4位：方式，低4位：运营商
    LOCAL(0x00),
    TENCENT_HTTP(0x1 shl 4),
    GOOGLE_HTTP((0x01 shl 4) or 0x01),
    ALI_HTTP((0x01 shl 4) or 0x02),
    GOOGLE_UDP((0x02 shl 4) or 0x00),
    ALI_UDP((0x02 shl 4) or 0x01),
    /**
     * 0x40 sets neither 0x10 nor 0x20, so CUSTOM, like LOCAL (0), is neither an HTTP nor a UDP
     * method.
     */
    CUSTOM(0x01 shl 6);

    companion object {
        private val offset = 4
        private val HTTP = 0x01 shl 4 // 高4位，方式，DOH
        private val UDP = 0x02 shl 4
    }

    val type: Int
        get() = (method shr offset) shl offset

    fun isLocal(): Boolean {
        return this == LOCAL
    }

    fun isHttpMethod(): Boolean {
        return (type and HTTP) == HTTP
    }

    fun isUDPMethod(): Boolean {
        return (type and UDP) == UDP
    }
}
