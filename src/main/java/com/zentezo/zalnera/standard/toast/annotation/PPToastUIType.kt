/*
 * Integer constants for the toast layout: mini 1 for short text, normal 2 for longer text.
 */
package com.zentezo.zalnera.standard.toast.annotation

/**
 * 土司的UI类型
 */
annotation class PPToastUIType {
    companion object {
        /**
         * UI迷你型，一般用于文字较少的土司展示
         */
        const val MINI = 1
        /**
         * UI普通型，一般用于文字较多的土司展示
         */
        const val NORMAL = 2
    }
}
