/*
 * Declares an image viewer that shows a list of DetailImage items together with author details and
 * an optional audio controller. Its setters attach an avatar-click block and a dismiss callback.
 */
package com.dorvinia.cylavik.common.base.router.provider.trend

import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import com.dorvinia.cylavik.common.mediacontroller.CommonAudioController

interface IDraggedImageViewer {
    /**
     * Only duration, isSelf, controller and the 120 by 120 thumbnail size have defaults.
     */
    fun show(
        source: List<DetailImage>,
        to: Int,
        avatar: String,
        name: String,
        content: String?,
        duration: Int = 0,
        userId: Long,
        isSelf: Boolean = false,
        controller: CommonAudioController? = null,
        thumbWidth: Int = 120,
        thumbHeight: Int = 120,
    )
    /**
     * block is nullable, so null may be passed.
     */
    fun setAvatarBlock(userStatus: Int, block: (() -> Unit)?)
    fun setOnDismissListener(l: () -> Unit)
}
