/*
 * Turns an ad into a list item that a multi-adapter can show by copying index, type and banner
 * onto a new instance; the banner reference is shared, not duplicated.
 */
package com.zalnera.base.model.beans.adv

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class MediaAdvItemModel : MediaAdv(), ItemBean {
    companion object {
        fun toMediaAdvItemModel(adv: MediaAdv): MediaAdvItemModel {
            MethodTracer.i(52857)
            val itemModel = MediaAdvItemModel()
            itemModel.index = adv.index
            itemModel.type = adv.type
            itemModel.banner = adv.banner
            MethodTracer.o(52857)
            return itemModel
        }
    }
}
