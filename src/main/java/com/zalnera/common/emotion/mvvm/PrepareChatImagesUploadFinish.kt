/*
 * Ends a chat image upload batch. It stops loading only if the shared flag shows that
 * startChatImagesUpload turned it on. If any upload failed, it shows a toast with the number of
 * failures.
 */
package com.zalnera.common.emotion.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.isNotEmpty
import com.zalnera.base.utils.safeToast.SafeToast
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import kotlin.jvm.internal.Ref

internal fun EmojiViewModel.finishChatImagesUpload(
    loadingShown: Ref.BooleanRef,
    failUploads: List<BaseMedia>,
) {
    MethodTracer.i(46613)
    if (loadingShown.element) {
        stopLoading()
    }
    if (failUploads.isNotEmpty()) {
        // The failure count fills the tip string's format argument, so 2 failed uploads pass 2.
        SafeToast.show(
            ApplicationContext.getAppContext(),
            PPResUtil.getString(R.string.common_chat_upload_err_tips, failUploads.size),
            0
        )
    }
    MethodTracer.o(46613)
}
