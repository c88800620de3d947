/*
 * Response envelope with a return code, a message and a per-key map of Configuration entries, any
 * of which may be null.
 */
package com.zentezo.component.policytower.data

const val PLATFORM = "android"

class ConfigResult {
    var rcode: Int? = null
    var msg: String? = null
    var data: Map<String,Configuration?>? = null
}
