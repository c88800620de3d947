/*
 * Receives a ResponseThrowable through a suspending operator call and does nothing with it, so no
 * state or result changes.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.zalnera.common.mvvm.v2.helper.ResponseThrowable

class PreloadAssistDataErrorHandler() {
    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") throwable: ResponseThrowable) {
 /* Failures are ignored. */ }
}
