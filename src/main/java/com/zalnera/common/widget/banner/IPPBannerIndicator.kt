/*
 * Contract for a banner indicator: its view, plus count and index updates.
 */
package com.zalnera.common.widget.banner

import android.view.View

interface IPPBannerIndicator {
    val view: View

    fun onCountChanged(count: Int)

    fun onIndexChanged(index: Int)
}
