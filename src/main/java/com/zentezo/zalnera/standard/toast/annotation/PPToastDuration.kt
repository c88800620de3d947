/*
 * Integer constants for toast display length, short 0 and long 1; no retention is set.
 */
package com.zentezo.zalnera.standard.toast.annotation

/**
 * 持续时间
 */
annotation class PPToastDuration {
    companion object {
        /**
         * 持续时间短
         */
        const val SHORT = 0
        /**
         * 持续时间长
         */
        const val LONG = 1
    }
}
