/*
 * Invoked as a suspend function with a ResponseThrowable, it returns immediately and leaves all
 * state untouched.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.zalnera.common.mvvm.v2.helper.ResponseThrowable

class MainDataErrorHandler() {
    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") throwable: ResponseThrowable) {
 /* Failures are ignored. */ }
}
