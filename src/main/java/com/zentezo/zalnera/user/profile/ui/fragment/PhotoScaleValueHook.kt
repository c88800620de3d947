/*
 * Fixes the photo viewer's zoom range: the minimum scale is always 1.0 whatever is suggested,
 * while the suggested maximum passes through unchanged.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import com.zentezo.zalnera.user.profile.ui.widget.largeview.PPLargeImageView

class PhotoScaleValueHook internal constructor() :
    PPLargeImageView.CriticalScaleValueHook {

    override fun getMinScale(
        view: PPLargeImageView?,
        index: Int,
        count: Int,
        suggestMinScale: Float
    ): Float = 1.0f

    override fun getMaxScale(
        view: PPLargeImageView?,
        index: Int,
        count: Int,
        suggestMaxScale: Float
    ): Float = suggestMaxScale
}
