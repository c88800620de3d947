/*
 * Runnable, posted to the main thread, that toasts the prompt message of a skill order response
 * and does nothing if the response is null or lacks a prompt.
 */
package zalnera.kotlin.profile.mvvm.viewmodels

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder

class SubmitOrderPromptTask(private val order: ZalneRaBusiness.ResponseSubmitUserSkillOrder?) : Runnable {

    override fun run() {
        if (null != order && order.hasPrompt()) {
            ToastUtils.showToast(AppContextHolder.getContext(), order.prompt.msg)
        }
    }
}
