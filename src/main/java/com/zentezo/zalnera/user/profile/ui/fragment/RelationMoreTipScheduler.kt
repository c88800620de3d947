/*
 * Waits until a deadline has passed and the UI reports stable, then calls show once per start,
 * re-checking through injected timer and clock callbacks. A single tickRunnable is always removed
 * before being re-posted, so at most one tick is pending. Eligibility loss on any tick cancels the
 * whole run. deadlineMillis starts at 0, so without extendDeadline the first stable tick shows.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

/**
 * “等多久再展示 more tip”的调度器。
 *
 * 与具体 View 解耦，通过注入 postDelayed/removeCallbacks/nowMillis/isEligible/isStable/show 工作。
 *
 * `start` 后 `scheduled` 为 true，每次 tick 复判 `isEligible` 与 `isStable`；
 * `extendDeadline()` 将截止时间后移并重新开始轮询。
 */
class RelationMoreTipScheduler(
    private val postDelayed: (Runnable, Long) -> Unit,
    private val removeCallbacks: (Runnable) -> Unit,
    private val nowMillis: () -> Long,
    private val isEligible: () -> Boolean,
    private val isStable: () -> Boolean,
    private val show: () -> Unit,
) {
    private var deadlineMillis: Long = 0L
    private var scheduled: Boolean = false

    private val tickRunnable = Runnable { checkAndShow() }

    fun start() {
        scheduled = true
        scheduleTick(0)
    }

    fun extendDeadline() {
        // Example: now 1000 gives deadline 1100 and a tick in 100ms; repeated calls keep pushing
        // it later.
        deadlineMillis = nowMillis() + 100L
        // When not scheduled, only the deadline moves, and a later start honors it.
        if (scheduled) scheduleTick(100L)
    }

    fun reschedule() {
        if (scheduled) scheduleTick(0)
    }

    fun cancel() {
        scheduled = false
        removeCallbacks(tickRunnable)
    }

    private fun scheduleTick(delay: Long) {
        removeCallbacks(tickRunnable)
        postDelayed(tickRunnable, delay)
    }

    private fun checkAndShow() {
        if (!scheduled) return
        if (!isEligible()) {
            cancel()
            return
        }
        val now = nowMillis()
        // Example: deadline 1100, now 1040, so the next tick comes in 60ms.
        if (now < deadlineMillis) {
            val wait = deadlineMillis - now
            scheduleTick(wait)
            return
        }
        if (!isStable()) {
            // 尚未稳定时 16ms 后再检查一次
            scheduleTick(16L)
            return
        }
        // Cleared before show so reschedule or extendDeadline post nothing until start runs again.
        scheduled = false
        show()
    }

    private companion object
}
