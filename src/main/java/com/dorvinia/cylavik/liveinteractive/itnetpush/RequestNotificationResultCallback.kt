/*
 * Parses a host's successful reply as a JSON array of PushMsgInfo and hands it as a mutable list
 * to the optional callback; failures are ignored.
 */
package com.dorvinia.cylavik.liveinteractive.itnetpush

import com.google.gson.Gson
import com.dorvinia.cylavik.audio.AVLog

class RequestNotificationResultCallback(
    val server: PushCompensationDispatcherServer,
    private val callback: ((MutableList<PushMsgInfo>) -> Unit)?
) : PushResultCallback {
    override fun onResultFailure(err: Int, errMsg: String?) {
    }

    override fun onResultSuccess(scene: String) {
        try {
            AVLog.info(server.tag3, "onResultSuccess.  scene=$scene")

            val array = Gson().fromJson(scene, Array<PushMsgInfo>::class.java)
            val list: MutableList<PushMsgInfo> = array.toMutableList()
            callback?.invoke(list)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
