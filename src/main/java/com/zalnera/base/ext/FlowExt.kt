package com.zalnera.base.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects the flow for as long as the owner lives (in its lifecycle scope, on the main thread),
 * handing each value to [block].
 */
fun <T> Flow<T>.collect(owner: LifecycleOwner, block: (T) -> Unit): Job =
    owner.lifecycleScope.launch { this@collect.collect { block(it) } }
