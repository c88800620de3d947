/*
 * Holds the Int tab ids 1 to 5 used by SearchTabBean; SOURCE retention keeps the annotation out of
 * compiled classes.
 */
package com.zentezo.zalnera.search.bean

import kotlin.annotation.AnnotationRetention

/**
 * 顶部搜索结果各个Tab的类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class SearchTabType {

    companion object {
        /** 综合 */
        const val COMPREHENSIVE = 1

        /** 房间 */
        const val ROOM = 2

        /** 用户 */
        const val USER = 3

        /** 动态 */
        const val TREND = 4

        /** 音乐 */
        const val MUSIC = 5

    }
}
