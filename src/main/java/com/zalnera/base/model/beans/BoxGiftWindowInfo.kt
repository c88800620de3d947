/*
 * Describes a box-gift window's luck state and its gift, built from a business message or from
 * explicit values. getBoxGiftWindowInfoList converts a received list one element at a time through
 * the message constructor. compareGiftWindowDiff tells whether two snapshots differ in their luck
 * values. loalHasInfo records whether the object was built with data.
 */
package com.zalnera.base.model.beans

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import java.io.Serializable

class BoxGiftWindowInfo : Serializable {
    /**
     * getter/setter 魔盒id
     */
    var boxGiftId: Long = 0

    /**
     * getter/setter currentLucky
     * 获取当前幸运值
     */
    var currentLucky = 0

    /**
     * getter/setter lucky
     * 获取突破当前幸运值阈值
     */
    var lucky = 0

    /**
     * getter/setter windowGift
     * 该魔盒窗口中的礼物信息
     */
    var windowGift: BoxGiftWindowGift? = null
    /**
     * The message constructor sets this to true; the other constructor stores whatever the caller
     * passes.
     */
    var loalHasInfo: Boolean = false
    /**
     * hasInfo has no default, so a caller who relies on the defaults for the earlier parameters
     * must pass it by name.
     */
    constructor(
        boxGiftId: Long = 0L,
        currentLucky: Int = 0,
        lucky: Int = 0,
        windowGift: BoxGiftWindowGift? = null,
        hasInfo: Boolean,
    ) : super() {
        this.boxGiftId = boxGiftId
        this.currentLucky = currentLucky
        this.lucky = lucky
        this.windowGift = windowGift
        this.loalHasInfo = hasInfo
    }

    constructor(windowInfo: ZalneRaBusiness.structPPBoxGiftWindowInfo) {
        // This is set before any field check, so it is true even when the message carries none of
        // the fields.
        loalHasInfo = true
        if (windowInfo.hasBoxGiftId()) {
            boxGiftId = windowInfo.boxGiftId
        }
        if (windowInfo.hasCurrentLucky()) {
            currentLucky = windowInfo.currentLucky
        }
        if (windowInfo.hasLucky()) {
            lucky = windowInfo.lucky
        }
        // When the message has no gift, windowGift stays null.
        if (windowInfo.hasWindowGift()) {
            val windowGiftInfo = windowInfo.windowGift
            windowGift = BoxGiftWindowGift(windowGiftInfo)
        }
    }

    companion object {
        /**
         * 比较两次返回的幸运值是否有更新
         */
          fun compareGiftWindowDiff(oldBox: BoxGiftWindowInfo, newBx: BoxGiftWindowInfo): Boolean {
            MethodTracer.i(52812)
            // Only currentLucky and lucky are compared, while boxGiftId and windowGift are
            // ignored. For example, old 10/100 against new 10/120 gives true, but equal luck
            // values with a different gift give false.
            val diff = oldBox.currentLucky != newBx.currentLucky || oldBox.lucky != newBx.lucky
            MethodTracer.o(52812)
            return diff
        }

          /**
           * Keeps the input order and creates one object per element, so an empty list yields an
           * empty list.
           */
          fun getBoxGiftWindowInfoList(list: List<ZalneRaBusiness.structPPBoxGiftWindowInfo>): List<BoxGiftWindowInfo> {
            MethodTracer.i(52811)
            val boxGiftWindowInfoList: MutableList<BoxGiftWindowInfo> = mutableListOf()
            for (info in list) {
                boxGiftWindowInfoList.add(BoxGiftWindowInfo(info))
            }
            MethodTracer.o(52811)
            return boxGiftWindowInfoList
        }
    }


}
