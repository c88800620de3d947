/*
 * Integer constants for toast placement: top 1, center 2 and bottom 3; numbering starts at 1, so 0
 * names no position.
 */
package com.zentezo.zalnera.standard.toast.annotation

/**
 * PPToastLocation
 * 土司的展示位置
 */
annotation class PPToastLocation {
    companion object {
        /**
         * 位置在上方
         */
        const val TOP = 1
        /**
         * 位置在中间
         */
        const val CENTER = 2
        /**
         * 位置在下方
         */
        const val BOTTOM = 3
    }
}
