/*
 * Adapter item carrying nullable title text; the no-arg constructor leaves content null.
 */
package com.zentezo.zalnera.trend.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class TrendCommentTitle : ItemBean {

    var content: String? = null

    constructor() {}
    constructor(trendTitle: String) {
        content = trendTitle
    }
}
