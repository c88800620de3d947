/*
 * Declares a deprecated exception whose message is rebuilt on every read from the mType and
 * mDurtion fields.
 */
package com.dorvinia.cylavik.itnet.services.coreservices.connpool

/**
 * 服务器变更中异常.
 *
 */
@Deprecated("")
class OutOfBindServer : Exception() {
    private var mType = 0
    private var mDurtion = 0
    override val message: String
        get() {
            return "server out of bind:$mType,$mDurtion"
        }
}
