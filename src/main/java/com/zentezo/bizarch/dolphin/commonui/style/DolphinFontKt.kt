/*
 * Int.toDFont treats the number as a font resource id, giving a DolphinFont with no style
 * overrides.
 */
@file:JvmName("DolphinFontKt")

package com.zentezo.bizarch.dolphin.commonui.style

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

// 字体扩展函数
fun Int.toDFont() : DolphinFont {
    MethodTracer.i(64224)
    val dFont = DolphinFont(this)
    MethodTracer.o(64224)
    return dFont
}
