package com.zentezo.zalnera.live.component.roomSeat.ui.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalacePropInfo

/**
 * 宫殿逻辑相关
 */
interface ILivePalaceFlipperView {

    /**
     * 更新用户富贵等级
     * @param palaceValue 富贵等级
     * @param palaceIconUrl 富贵等级图标
     */
    fun updateUserPalace(palaceValue: String, palaceIconUrl: String?){
        // Default body only records the trace in and out; implementers that show a palace level
        // must override it.
        MethodTracer.i(7597)
        MethodTracer.o(7597)
    }

    /**
     * 更新用户道具富贵加成，默认不处理
     * @param propList 加成道具集合
     */
    fun updateUserProp(propList: List<LivePalacePropInfo>?){

    }

    /**
     * 获取当前富贵文字的大小
     */
    fun getPalaceTextSize(): Float {
        // Implementers that never override this report 8f as the current palace text size.
        return 8f
    }

    /**
     * 更新 富贵 文字的大小
     */
    fun updatePalaceTextSize(palaceTextSize: Float)
}
