/*
 * Holds a footnote's category name, description, preview icon and text and background colors as
 * one Struct.
 */
package com.dordalio.protocol.home.model

import com.zentezo.itnet.lthrift.Struct

/**
 * Every field is nullable.
 */
data class structFootnote(
    @JvmField var categoryName: String?, //分类名称
    @JvmField var color: String?, //文字颜色
    @JvmField var bgColor: String?, //背景颜色
    @JvmField var categoryDesc: String?, //描述
    @JvmField var previewIcon: String?, //预览图标
) : Struct
