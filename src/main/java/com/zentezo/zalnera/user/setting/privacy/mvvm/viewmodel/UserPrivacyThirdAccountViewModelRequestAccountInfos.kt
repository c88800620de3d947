/*
 * Extension that calls stopLoading only when the caller passed true for showLoading.
 */
package com.zentezo.zalnera.user.setting.privacy.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal suspend fun UserPrivacyThirdAccountViewModel.stopLoadingIfShown(showLoading: Boolean) {
    MethodTracer.i(33960)
    if (showLoading) stopLoading()
    MethodTracer.o(33960)
}
