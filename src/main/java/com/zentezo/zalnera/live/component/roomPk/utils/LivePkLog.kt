/*
 * Writes info-level PK messages to Logz under the fixed LivePKTag.
 */
package com.zentezo.zalnera.live.component.roomPk.utils

import com.dorvinia.cylavik.lzlogan.Logz

object LivePkLog {
    fun i2(msg: String) {
        Logz.tag("LivePKTag").i(msg)
    }
}
