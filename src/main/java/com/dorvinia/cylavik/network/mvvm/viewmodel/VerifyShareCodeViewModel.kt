/*
 * Sends a share code to the repository for verification. On a response with rcode 0 it clears the
 * clipboard and, if the response carries a prompt, logs the popup event and shows that prompt
 * under the share-code title. A prompt of type 16 first resets the live home report with source
 * "sharepage".
 */
package com.dorvinia.cylavik.network.mvvm.viewmodel

import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.R
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.manager.LizhiClipboardManager
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.network.mvvm.repository.VerifyShareCodeRepository
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class VerifyShareCodeViewModel : BaseV2ViewModel() {

    companion object

    /**
     * Lazily created on the first verification call.
     */
    private val repository by lazy { VerifyShareCodeRepository() }

    fun requestVerifyShareCode(shareCode: String) {
        Logz.tag("VerifyShareCodeViewModel").d("code: $shareCode")
        fetch(repository.verifyShareCode(shareCode), success = { data ->
            if (data.hasRcode() && data.rcode == 0) {
                // Cleared on every rcode-0 response, even when no prompt follows.
                LizhiClipboardManager.getInstance().clearClipboard()
                if (data.hasPrompt()) {
                    Logz.tag("VerifyShareCodeViewModel").i("action=${data.prompt?.action.orEmpty()}")
                    UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_LIZHI_TOKEN_POPUP")
                    // This reset runs before the prompt is shown, so it happens whether or not the
                    // user confirms.
                    if (data.prompt.type == 16) {
                        ModuleServiceUtil.LiveService.liveCommonModuleService.resetLiveHomeReport(
                                "",
                                "sharepage",
                                LiveHomeExposureSource.ComeServerSource.ofType(0))
                    }
                    ShowUtils.showPromptById(
                            R.string.share_code_title, data.prompt,
                            Runnable {
                                // Runs only from the prompt's confirm callback, separately from
                                // the popup event logged before the prompt is shown.
                                UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_LIZHI_TOKEN_POPUP_OK")
                            })
                }
            }
        })
    }
}
