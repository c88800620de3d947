/*
 * Sends one event at once instead of queueing it: postImmediately serializes and encrypts the
 * event body, then retries the send through retryWhenUnSuccess. A null serialization or encryption
 * result returns false with no send.
 */
package com.dorvinia.cylavik.rds.delegate

import com.dorvinia.cylavik.rds.protocal.RDSBody
import com.dorvinia.cylavik.rds.upload.RDSSender
import com.dorvinia.cylavik.rds.util.d
import com.dorvinia.cylavik.rds.util.encrypt

/**
 * 重试3次领域事件成功的逻辑
 */
internal fun retryWhenUnSuccess(
    retryTime: Int = 3,
    action: () -> Boolean
): Boolean {
    repeat(retryTime) {
        val b = runCatching(action).getOrDefault(false)
        if (b) {
            d("RealTimeDelegate", "实时打点成功")
            return true
        }
        // The pause also follows the last failed try, so three failures block for about 9 s. A
        // count of 0 or less returns false at once.
        Thread.sleep(3000)
    }
    return false
}

class RealTimeDelegate {

    private val rdsSender: RDSSender = RDSSender()

    internal var realtimeEventSet: MutableSet<String> = HashSet()

    fun postImmediately(eventId: String, map: Map<String, Any?>): Boolean {
        val eData = RDSBody.createRDSEvent(eventId, map)

        eData.reGenEID()
        val content = eData.serialize() ?: return false
        d(TAG, "实时打点：$content")
        val encryptContent = encrypt(content) ?: return false

        return retryWhenUnSuccess {
            rdsSender.send(encryptContent)
        }
    }

    companion object {
        const val TAG = "RealTimeDelegate"
    }
}
