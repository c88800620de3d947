/*
 * One preview entry in the DecorateEntrance list. Every field is nullable, so readers must check
 * each one.
 */
package com.dordalio.protocol.assets.bean

import com.zentezo.itnet.lthrift.Struct

data class DecoratePreviewInfo(
    @JvmField var title: String?, // 装饰一级分类标题
    @JvmField var previewUrl: String?, // 预览资源url
    @JvmField var count: Int?, // 装饰数量
    @JvmField var status: Int?,    // 材质状态
) : Struct
