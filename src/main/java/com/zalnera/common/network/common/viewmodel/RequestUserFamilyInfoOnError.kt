package com.zalnera.common.network.common.viewmodel

import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import kotlinx.coroutines.CoroutineScope

// Failures are ignored here.
internal suspend fun  CommonBizViewModel.requestUserFamilyInfoOnError(scope: CoroutineScope, throwable: ResponseThrowable) {
}
