/*
 * Maps a possibly null protobuf structSecondaryTab into a holder of tab options and a default
 * selected option id. Each option is converted through PPTabOptionInfo.from, and a null input
 * yields null rather than an empty object.
 */
package com.zalnera.common.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness

class PPPageSecondaryTabData {

    /**
     * Stays null when the message's option list is null. Otherwise it holds one PPTabOptionInfo
     * per option, in message order.
     */
    var tabOptionList : MutableList<PPTabOptionInfo>? = null

    /**
     * -1 is the value before from copies the message's id.
     */
    var defSelectedOptionId : Int = -1

    companion object {

        /**
         * tab类型 关注
         */
        const val OPTION_TYPE_FRIEND = 4

        const val OPTION_TYPE_FOLLOW_TREND = 5

        /**
         * tab类型 朋友圈
         */
        const val OPTION_TYPE_TREND_SQUARE = 6

        /**
         * tab类型 消息
         */
        const val OPTION_TYPE_MSG = 3

        @JvmStatic
        fun from(pageSecondaryTabData:ZalneRaBusiness.structSecondaryTab?):PPPageSecondaryTabData? {
            // The enter and exit tracer calls share the id 45630 and bracket the whole method, so
            // an early return added inside it would skip the matching exit call.
            MethodTracer.i(45630)
            var  pPPageSecondaryTabData : PPPageSecondaryTabData ?= null
            if(pageSecondaryTabData != null) {
                pPPageSecondaryTabData = PPPageSecondaryTabData()
                pPPageSecondaryTabData.defSelectedOptionId  = pageSecondaryTabData.defSelectedOptionId
                pPPageSecondaryTabData.tabOptionList = pageSecondaryTabData.tabOptionListList?.let { list->
                    val newList  = mutableListOf<PPTabOptionInfo>()
                    list.forEach {  item->
                        newList.add(PPTabOptionInfo.from(item))
                    }
                    return@let newList
                }
            }
            MethodTracer.o(45630)
            return pPPageSecondaryTabData
        }
    }
}
