/*
 * Holds one emotion's image link, name, sizing values, SVGA and GIF links, repeat settings and
 * state, all as nullable mutable fields; EmotionGroup collects these in its expressions list.
 */
package com.dordalio.protocol.liveroom.model

/**
 * As a data class, equals, hashCode and copy cover all ten constructor fields, including the
 * repeatStopImages list.
 */
data class Emotion @JvmOverloads constructor(
        /** 表情 Id */
        @JvmField var emotionId: Long?,
        /** 表情图片 */
        @JvmField var imageUrl: String?,
        /** 表情名称 */
        @JvmField var name: String?,
        /** 图片宽高比 */
        @JvmField var aspect: kotlin.Double?,
        /** 图片缩放系数 */
        @JvmField var factor: kotlin.Double?,
        /** SVGA 动画链接地址 */
        @JvmField var svgaUrl: String?,
        @JvmField var repeatCount: Int?,
        @JvmField var repeatStopImages: List<String>?,
        @JvmField var gifUrl: String?,
        @JvmField var state: Int?
) : com.zentezo.itnet.lthrift.Struct
