/*
 * Generic callback contract through which a banner view reports clicks on, and visibility of, its
 * data items.
 */
package com.zalnera.common.widget.banner

import android.content.Context
import android.view.View

interface IPPBannerViewV2Listener<T> {


    fun onBannerClick(c: Context, data: T, bannerPosition: Int, viewPosition: Int)

    fun onBannerVisible(item: View?, data: T, bannerPosition: Int, viewPosition: Int)

}
