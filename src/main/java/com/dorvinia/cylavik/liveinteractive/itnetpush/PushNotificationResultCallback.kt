/*
 * Logs the outcome of a push request under the server's tag, with the type and extend values given
 * at construction; success and failure do nothing else.
 */
package com.dorvinia.cylavik.liveinteractive.itnetpush

import com.dorvinia.cylavik.audio.AVLog

class PushNotificationResultCallback(
    val server: PushCompensationDispatcherServer,
    private val type: String,
    private val extend: String
) : PushResultCallback {
    override fun onResultFailure(err: Int, errMsg: String?) {
        AVLog.error(server.tag3, "push fail. err=$err, errMsg=$errMsg, type=$type, extend=$extend")
    }

    override fun onResultSuccess(response: String) {
        AVLog.info(server.tag3, "push success. type=$type, extend=$extend")
    }
}
