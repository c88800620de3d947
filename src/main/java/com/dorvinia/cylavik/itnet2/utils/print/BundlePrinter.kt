package com.dorvinia.cylavik.itnet2.utils.print

import android.os.Bundle

/**
 * Prints a Bundle's entries for logs and toString, as {key=value, ...}; byte arrays are shown by
 * their length, nested bundles the same way.
 */
object BundlePrinter {
    @JvmStatic
    fun format(bundle: Bundle?): String {
        if (bundle == null) return "null"
        return bundle.keySet().sorted().joinToString(", ", "{", "}") { key ->
            @Suppress("DEPRECATION")
            val value = when (val v = bundle.get(key)) {
                is ByteArray -> "byte[${v.size}]"
                is Bundle -> format(v)
                else -> "$v"
            }
            "$key=$value"
        }
    }
}
