/*
 * Carries no data; only its type sets it apart from other ItemBean items.
 */
package com.zentezo.zalnera.trend.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class TrendCommentEmpty : ItemBean {

}
