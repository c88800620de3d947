package com.zalnera.common.network.common.viewmodel

import kotlinx.coroutines.CoroutineScope

// Nothing to clean up once the request completes.
internal suspend fun CommonBizViewModel.requestUserNeedBindPhoneOnFinally( scope: CoroutineScope) {
}
