package com.zentezo.component.share.lzsharebase.bean

/**
 * Base of the ready-made share messages (the channel beans): platformType names the channel the
 * message goes to; -1 until a channel bean sets it.
 */
open class LzShareBean {
    var platformType: Int = -1

    override fun toString(): String {
        return "LzShareBean(platformType=$platformType)"
    }
}
