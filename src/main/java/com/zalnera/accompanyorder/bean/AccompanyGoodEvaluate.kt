/*
 * Holds one evaluation's photo and text for a list item. Text starts empty, not null.
 */
package com.zalnera.accompanyorder.bean

import com.dorvinia.cylavik.common.base.models.bean.Photo
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class AccompanyGoodEvaluate : ItemBean {
    var userImg: Photo? = null
    var text: String? = ""

}
