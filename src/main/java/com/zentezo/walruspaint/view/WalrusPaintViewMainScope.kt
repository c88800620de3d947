/*
 * Each invocation creates a fresh MainScope, not one shared scope instance.
 */
package com.zentezo.walruspaint.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

private val mainScope: () -> CoroutineScope = {
    MainScope()
}
