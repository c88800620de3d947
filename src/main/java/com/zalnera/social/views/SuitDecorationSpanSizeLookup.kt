/*
 * Assigns span size 2 to each item so items fill rows three at a time, and widens the one or two
 * leftover items at the end to span 6 or 3.
 */
package com.zalnera.social.views

import androidx.recyclerview.widget.GridLayoutManager

class SuitDecorationSpanSizeLookup(private val itemCount: Int) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {

        // For 7 items, 7 % 3 = 1, so position 6 gets 6. For 8 items, positions 6 and 7 get 3 each.
        return when (itemCount % 3) {
            //当模为0时全部是2
            0 -> {
                return 2
            }

            //当模为1时，代表有 4作为剩余,最后一个占6 其余2
            1 -> {
                if (position == itemCount - 1) {
                    6
                } else {
                    2
                }
            }

            //当模为2时，代表有 3、4两个剩余,最后两个个占3 其余2
            else -> {
                when (position) {
                    itemCount - 1, itemCount -2 -> 3
                    else -> 2
                }
            }
        }


    }
}
