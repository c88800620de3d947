/*
 * Runs block in the caller's coroutine with scope as its argument.
 */
package com.zalnera.common.mvvm.viewmodel

import kotlinx.coroutines.CoroutineScope

internal suspend fun launchSafeBlock(
    scope: CoroutineScope,
    block: suspend (CoroutineScope) -> Unit,
) {
    block.invoke(scope)
}
