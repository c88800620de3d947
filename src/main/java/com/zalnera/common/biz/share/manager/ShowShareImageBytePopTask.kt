/*
 * Shows the share-image popup by forwarding every argument, in order, to
 * ShareManager.showShareImagePop.
 */
package com.zalnera.common.biz.share.manager

import androidx.fragment.app.FragmentActivity

fun showShareImageBytePopTask(
    activity: FragmentActivity,
    popTitle: String,
    popContent: String,
    imagePath: String,
    qqRedirectUrl: String,
    listener: OnThirdPlatformShareCallback?,
    specialPlatform: SharePlatformType,
) {
    // Four arguments are Strings, so swapping any of them would still compile but show the wrong
    // text or image.
    ShareManager.showShareImagePop(
        activity,
        popTitle,
        popContent,
        imagePath,
        qqRedirectUrl,
        listener,
        specialPlatform
    )
}
