package transaction

import java.util.concurrent.atomic.AtomicLong

/**
 * Ids of the long link's connect transactions (one per connect attempt; its reports carry it).
 * Ids grow within a process and start from the clock, so runs do not repeat each other's ids.
 */
object TransactionIdGenerator {

    private val last = AtomicLong(0L)

    @JvmStatic
    fun generate(): Long {
        val now = System.currentTimeMillis()
        return last.updateAndGet { prev -> if (now > prev) now else prev + 1 }
    }
}
