/*
 * Forwards every log call unchanged to Logger.out, with its level, tag, message and optional
 * error.
 */
package com.zentezo.component.tekiapm.logger

import com.zentezo.component.basetool.common.Logger

class LogzChannel : LogChannel {
    override fun log(level: Int, tag: String, msg: String?) {
        Logger.out.log(level, tag, msg)
    }

    override fun log(level: Int, tag: String, msg: String?, error: Throwable?) {
        Logger.out.log(level, tag, msg, error)
    }
}
