/*
 * Contract for an image item exposing a business id, one of the type codes 0 to 3, an image
 * string, its size, aspect ratio and a dynamic image URL.
 */
package com.dorvinia.cylavik.common.base.models.bean

/**
 * 业务图片包装类
 */
interface BizImage {
    companion object {
        const val BIZ_TYPE_LOCAL = 0
        const val BIZ_TYPE_DEF = 1
        const val BIZ_TYPE_FAV = 2
        const val BIZ_TYPE_DYNAMIC = 3
    }
    fun getBizId(): Long

    fun getBizType(): Int

    fun getBizImage(): String

    fun getBizImageWidth(): Int

    fun getBizImageHeight(): Int

    fun getBizAspect(): Float

    fun getBizImageDynamicImageUrl(): String
}
