/*
 * Renders a Bundle as text by walking its keys: plain values become "key=value; ", and nested
 * Bundles are rendered recursively in place without their own key.
 */
package com.dorvinia.cylavik.itnet.util.print

import android.os.Bundle

/**
 * Bundle 打印类
 */
object BundleFormat {
    fun toString(bundle: Bundle): String {
        val sb = StringBuilder("{")
        val keys = bundle.keySet()
        for (k in keys) {
            val v = bundle[k]
            if (v is Bundle) {
                sb.append(toString(v))
            } else {
                sb.append(k).append("=").append(v).append("; ")
            }
        }
        sb.append("}")
        return sb.toString()
    }
}
