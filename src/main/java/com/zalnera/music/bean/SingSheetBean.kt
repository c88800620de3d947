/*
 * Mutable item for a multi-type adapter, holding an image, an aspect ratio, uploadCont text and
 * playlist fields.
 */
package com.zalnera.music.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class SingSheetBean : ItemBean {
    var itemType: Int = 0

    var imgUrl: String? = null

    var aspectRatio: Double = 1.0
    /**
     * Starts as "0/9"; the setter just stores the value between tracer calls.
     */
    var uploadCont: String = "0/9"
        set(value) {
            MethodTracer.i(42373)
            field = value
            MethodTracer.o(42373)
        }
    var playlistId: Long? = 0L
    var orderNum: Int? = 0

    // item type 1 marks the "add" entry
    fun isAddItem(): Boolean = itemType == 1
}
