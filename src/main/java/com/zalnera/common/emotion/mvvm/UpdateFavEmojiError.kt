/*
 * Reports a failed favorite-emoji update by showing a short toast through the application context.
 * It also logs the throwable together with the option and the emotion id. It reads and changes no
 * view model state.
 */
package com.zalnera.common.emotion.mvvm

import android.widget.Toast
import com.zalnera.base.ext.getString
import com.zalnera.base.utils.safeToast.SafeToast
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

private fun updateFavEmojiError(
    option: Int,
    id: Long,
    it: ResponseThrowable
) {
    SafeToast.show(
        ApplicationContext.getAppContext(),
        getString(R.string.common_emoji_update_fail),
        Toast.LENGTH_SHORT
    )
    PPCommonLogServiceProvider.get()
        .commonEmoji.e(
            it, "updateFavEmoji error >>> options=${option},emotionId=${id}"
        )
}
