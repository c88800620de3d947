package com.zentezo.bizarch.conch.manager

import kotlinx.coroutines.CompletableDeferred

/**
 * Suspends until [done] is completed.
 */
internal suspend fun awaitRunningTaskCompletion(done: CompletableDeferred<Unit>) {
    // Returns at once if already completed; rethrows if it was completed exceptionally.
    done.await()
}
