package com.zentezo.component.itnet.transport

import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.itnet.transport.interfaces.protocol.Response

/**
 * Assigning null leaves any stored response unchanged rather than clearing it.
 */
internal var Task.response: Response?
    get() {
        return getProperty("response") as Response?
    }
    set(value) {
        value?.let {
            addProperty("response", it)
        }
    }

/**
 * Same rule as response: null writes are ignored.
 */
internal var Task.netChannel: String?
    get() {
        return getProperty("net_channel") as String?
    }
    set(value) {
        value?.let {
            addProperty("net_channel", it)
        }
    }
