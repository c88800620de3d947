/*
 * Gates system pitch scoring on the RTC adapter's capabilities and tracks whether a scoring
 * session is active through one shared flag. startScoring prepares the adapter with a token and
 * sets the flag only when that succeeds. stopScoring destroys the adapter and clears the flag.
 * setScoring logs its inputs, and is skipped while a session is active or when the adapter reports
 * no scoring support.
 */
package com.zentezo.bizarch.dolphin.vocalcore

import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinPitchScoreDifficulty
import com.zentezo.bizarch.dolphin.vocalcore.interfaces.IDolphinRTCAdapter
import com.zentezo.bizarch.dolphin.vocalcore.model.DolphinPrepareToken

/**
 * System scoring wrapper around the RTC adapter.
 */
class DolphinSystemScorer(private val adapter: IDolphinRTCAdapter) {

    /**
     * Volatile so a value written by startScoring or stopScoring on one thread is seen by
     * setScoring on another.
     */
    @Volatile
    private var scoring = false

    fun setScoring(songID: String, level: DolphinPitchScoreDifficulty, lyricContent: String, pitchContent: String, traceID: String) {
        if (scoring) {
            DLog.i(TAG, DLog.format(traceID, "set scoring skipped", mapOf("songID" to songID, "reason" to "scoring_active")))
            return
        }
        if (!adapter.getCapabilities().supportsScoring) {
            DLog.i(TAG, DLog.format(traceID, "set scoring skipped", mapOf("songID" to songID, "reason" to "scoring_not_supported")))
            return
        }
        DLog.i(
            TAG,
            DLog.format(
                traceID,
                "set scoring",
                mapOf(
                    "songID" to songID,
                    "level" to level,
                    "lyricContentLength" to lyricContent.length,
                    "pitchContentLength" to pitchContent.length
                )
            )
        )
    }

    fun startScoring(token: DolphinPrepareToken, traceID: String): Boolean {
        if (!adapter.getCapabilities().supportsScoring) {
            DLog.i(TAG, DLog.format(traceID, "start scoring skipped", mapOf("structID" to token.structId, "reason" to "scoring_not_supported")))
            return false
        }
        // When prepare returns false the flag stays as it was and the caller gets false back.
        val success = adapter.prepare(token)
        if (success) scoring = true
        DLog.i(TAG, DLog.format(traceID, "start scoring finished", mapOf("structID" to token.structId, "success" to success)))
        return success
    }

    fun stopScoring(traceID: String) {
        // The adapter is destroyed and the flag cleared whether or not a session was started.
        adapter.destroy()
        scoring = false
        DLog.i(TAG, DLog.format(traceID, "stop scoring"))
    }

    companion object {
        private const val TAG = "DolphinSystemScorer"
    }
}
