package com.zentezo.component.share.lzsharesdk.ui.interfaces

import android.content.Context

/** Told which platform the user picked in the share panel. */
interface OnShareItemClickListener {
    fun OnShareItemClick(context: Context, platform: Int)
}
