/*
 * Takes a ResponseThrowable as a suspending call and returns without touching it or any state.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.zalnera.common.mvvm.v2.helper.ResponseThrowable

class AssistDataErrorHandler() {
    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") throwable: ResponseThrowable) {
 /* Failures are ignored. */ }
}
