package com.zentezo.component.share.lzsharebase.interfaces

/**
 * Receives the platform request (a request object or a Bundle) once a builder has made it.
 */
interface IShareMsgBuildListener {
    fun buildFinish(shareMsg: Any?)
}
