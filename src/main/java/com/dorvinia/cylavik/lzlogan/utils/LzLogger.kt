/*
 * Adapts the Logger interface to Logz by passing each message to the logger for its tag at the
 * same level.
 */
package com.dorvinia.cylavik.lzlogan.utils

import com.zentezo.component.basetool.common.Logger
import com.dorvinia.cylavik.lzlogan.Logz

object LzLogger : Logger {

    override fun log(level: Int, tag: String, message: String?) {
        Logz.tag(tag).log(level, message)
    }
}
