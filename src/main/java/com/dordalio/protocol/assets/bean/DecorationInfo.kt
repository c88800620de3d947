/*
 * Describes one decoration by id, name, category, thumbnail and CommonEffect, each held as a
 * nullable public var.
 */
package com.dordalio.protocol.assets.bean

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.CommonEffect

data class DecorationInfo(
    @JvmField var decorationId: Long?, // 装饰id
    @JvmField var name: String?, // 装饰名
    @JvmField var type: Int?, // 一级分类
    @JvmField var thumbUrl: String?,
    @JvmField var effect: CommonEffect?, // 装饰特效
) : Struct
