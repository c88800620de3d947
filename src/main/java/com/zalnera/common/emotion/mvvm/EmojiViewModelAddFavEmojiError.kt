/*
 * Handles a failed favourite add. It shows a short failure toast through the application context,
 * so no Activity is needed, then logs the throwable.
 */
package com.zalnera.common.emotion.mvvm

import android.widget.Toast
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getString
import com.zalnera.base.utils.safeToast.SafeToast
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import com.dorvinia.cylavik.common.base.models.bean.BizImage
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

internal fun onAddFavEmojiError(bizImage: BizImage, throwable: ResponseThrowable) {

    MethodTracer.i(46548)
    SafeToast.d(ApplicationContext.getAppContext(), getString(R.string.common_emoji_fav_fail), Toast.LENGTH_SHORT)
    // Both the id and the image are logged, because either may identify the request, depending on
    // which addFavEmoji path ran.
    PPCommonLogServiceProvider.get().commonEmoji.e(throwable,
        "addFavEmoji error >>> emotionId=${bizImage.bizId},image=${bizImage.bizImage}")
    MethodTracer.o(46548)
}
