/*
 * Shows any prompt carried by a lives-info response, then hands successful responses to the
 * callback and caches them in the repository.
 */
package com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.viewmodel

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.repository.StartLiveProfileRepository
import com.dorvinia.cylavik.authentication.utils.PromptUtil

private fun handleMyLivesInfo(
    builder: ZalneRaBusiness.ResponsePPMyLivesInfo.Builder,
    onGetCallback: (data: ZalneRaBusiness.ResponsePPMyLivesInfo) -> Unit,
    repository: StartLiveProfileRepository,
) {
    if (builder.hasPrompt()) {
        PromptUtil.getInstance().showPrompt(builder.prompt)
    }
    // A missing rcode counts as failure, so nothing is delivered or cached, though a prompt may
    // already have been shown.
    if (builder.hasRcode() && builder.rcode == 0) {
        onGetCallback(builder.build())
        repository.cacheMyLives(builder.build())
    }
}
