/*
 * Collects per-key replacement bitmaps and texts for an effect in mutable maps, which the Walrus
 * player reads when building its own dynamic entity.
 */
package com.zentezo.bizarch.dolphin.commonui.effectplayer

import android.graphics.Bitmap
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Dolphin 动效动态数据
 */
class DolphinEffectPlayerDynamicEntity {

    /**
     * keyName 对应图片
     */
    val bitmaps: MutableMap<String, Bitmap> = mutableMapOf()

    /**
     * keyName 对应文字
     */
    val texts: MutableMap<String, String> = mutableMapOf()

    /**
     * keyName 对应文字（带样式）
     */
    val textStyles: MutableMap<String, DolphinEffectPlayerDynamicTextStyle> = mutableMapOf()

    fun addBitmap(key: String, bitmap: Bitmap?) {
        MethodTracer.i(59117)
        // Empty keys and null bitmaps are ignored, and a repeated key overwrites the earlier
        // entry.
        if (key.isNotEmpty() && bitmap !== null) {
            bitmaps[key] = bitmap
        }
        MethodTracer.o(59117)
    }

    fun addText(key: String, text: String?) {
        MethodTracer.i(59119)
        if (key.isNotEmpty() && !text.isNullOrEmpty()) {
            // Stored in textStyles, not texts, with size, color and bold left null.
            textStyles[key] = DolphinEffectPlayerDynamicTextStyle(text)
        }
        MethodTracer.o(59119)
    }


}
