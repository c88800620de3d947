/*
 * Extension helpers that wrap a drawable resource ID or a URL string in a DolphinImageRes through
 * its matching public constructor, leaving the other source unset.
 */
@file:JvmName("DolphinImageResKt")

package com.zentezo.bizarch.dolphin.commonui.style

import androidx.annotation.DrawableRes

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 将图片资源ID转换为图片资源
 */
fun @receiver:DrawableRes Int.toDImageRes(): DolphinImageRes {
    MethodTracer.i(64775)
    val dolphinImageRes = DolphinImageRes(this)
    MethodTracer.o(64775)
    return dolphinImageRes
}

/**
 * 将图片地址转换为图片资源
 */
fun String.toDImageUrl(): DolphinImageRes {
    MethodTracer.i(64779)
    val dolphinImageRes = DolphinImageRes(this)
    MethodTracer.o(64779)
    return dolphinImageRes
}
