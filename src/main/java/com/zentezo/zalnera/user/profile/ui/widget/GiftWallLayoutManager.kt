/*
 * Lays out items in a three-column grid and always reports that vertical scrolling is impossible.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class GiftWallLayoutManager(context: Context) : GridLayoutManager(context,3) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
