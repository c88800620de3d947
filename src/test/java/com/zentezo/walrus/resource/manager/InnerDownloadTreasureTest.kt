/*
 * Exercises InnerDownloadTreasureOnRequestListGranted against a fresh WalrusTreasureManager.
 * Calling grant invokes it once, so the manager's listenerMap gets a download listener keyed by
 * the caller's listener. Each test then calls that download listener's onComplete directly and
 * reads what the caller heard. The flag passed to onComplete picks the path: true leads to the
 * failure answer and false to the result.
 */
package com.zentezo.walrus.resource.manager

import android.app.Application
import com.zentezo.walrus.bridge.model.treasure.WalrusTreasureResourceResult
import com.zentezo.walrus.download.bean.WalrusImageRequest
import com.zentezo.walrus.download.bean.WalrusResourcePriority
import com.zentezo.walrus.resource.callback.WalrusTreasureResourceListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The treasure download step in its second form: a granted request list registers a download
 * listener under the caller's; a download that ends in failure unregisters it and answers the
 * caller with no result and the failure summary, one that succeeds answers the result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InnerDownloadTreasureTest {

    /**
     * Keeps the last answer and counts the calls, so a test can tell a single answer from several.
     */
    private class Heard : WalrusTreasureResourceListener {
        var result: WalrusTreasureResourceResult? = null
        var message: String? = null
        var calls = 0
        override fun onResult(result: WalrusTreasureResourceResult?, errorMessage: String?) {
            this.result = result
            message = errorMessage
            calls++
        }
    }

    /**
     * Builds the granted step with fixed arguments and invokes it with the given result and a
     * one-entry image request list; this invocation is what registers the download listener under
     * caller.
     */
    private fun grant(manager: WalrusTreasureManager, caller: Heard, result: WalrusTreasureResourceResult) {
        InnerDownloadTreasureOnRequestListGranted(
            manager, caller, WalrusResourcePriority.values().first(), "{}", listOf("g1")
        ).invoke(result, listOf(WalrusImageRequest().apply { id = "img" }))
    }

    @Test
    fun aFailedDownloadUnregistersAndAnswersNoResult() {
        val manager = WalrusTreasureManager()
        val caller = Heard()
        grant(manager, caller, WalrusTreasureResourceResult())
        // The !! fails the test at once if granting did not register a listener for caller.
        val download = manager.listenerMap[caller]!!

        download.onComplete(true)

        assertFalse(manager.listenerMap.containsKey(caller))
        assertEquals(1, caller.calls)
        assertNull(caller.result)
        assertTrue(caller.message!!.startsWith("treasureResourceFail:"))
    }

    @Test
    fun aFinishedDownloadAnswersTheResult() {
        val manager = WalrusTreasureManager()
        val caller = Heard()
        val result = WalrusTreasureResourceResult()
        grant(manager, caller, result)

        manager.listenerMap[caller]!!.onComplete(false)

        // assertSame: the caller receives the very object that was passed to grant, not an equal
        // one.
        assertSame(result, caller.result)
        assertNull(caller.message)
    }
}
