/*
 * Checks how the re-dispatcher holds gift effects under a package id until that package's download
 * finishes, and when it hands them to the callback. A finish while every held gift has repeat type
 * 1 replays nothing. Once a gift of type 3 joins, the next finish replays all held gifts in the
 * order they were added and empties the package's entry.
 */
package com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.dispatcher

import android.app.Application
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect
import com.dorvinia.cylavik.common.base.models.bean.live.LiveGiftRepeatEffect
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalReDispatcherTest {

    /**
     * Each built gift shares realTransactionId 100. It differs only by transaction id, repeat sum
     * and repeat type, and gets the default resource message.
     */
    private fun gift(transactionId: Long, sum: Int, repeatType: Int) = LiveGiftEffect().apply {
        setTransactionId(transactionId)
        realTransactionId = 100L
        setLiveGiftEffectResource(LZModelsPtlbuf.liveGiftEffectResource.getDefaultInstance())
        liveGiftRepeatEffect = LiveGiftRepeatEffect().apply {
            this.sum = sum
            type = repeatType
        }
    }

    @Test
    fun giftsWaitingForTheirPackageReplayOnlyOnceTheComboHasEnded() {
        val replayed = mutableListOf<LiveGiftEffect>()
        val dispatcher = LocalReDispatcher { replayed.add(it) }
        val first = gift(1L, 5, 1)
        dispatcher.addRetryEffect(7L, first)
        dispatcher.addRetryEffect(7L, gift(2L, 8, 1))

        // Both held gifts are type 1, so nothing replays. The first gift's sum already reads 8,
        // which is the second gift's sum, not its own 5.
        dispatcher.onDownloadFinish(7L)
        assertTrue(replayed.isEmpty())
        assertEquals(8, first.liveGiftRepeatEffect.sum)

        // The third gift has type 3 and sum 9, and with it the next finish replays all three by
        // transaction id 1, 2, 3.
        dispatcher.addRetryEffect(7L, gift(3L, 9, 3))
        dispatcher.onDownloadFinish(7L)
        assertEquals(listOf(1L, 2L, 3L), replayed.map { it.transactionId })
        // The first gift keeps 8 after the replay, not the third gift's 9.
        assertEquals(8, first.liveGiftRepeatEffect.sum)
        assertTrue(dispatcher.effectsByPackage.isEmpty())
    }
}
