/*
 * Abstract recycler adapter base over user label beans that keeps a selection list and is
 * multi-select whenever maxSelectCount exceeds 1.
 */
package com.zalnera.common.adapter

import com.zalnera.common.bean.UserLabelBean
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecylerAdapter

abstract class BaseUserLabelMultipleAdapter(list: ArrayList<out UserLabelBean>, private val maxSelectCount: Int = 1) :
    BaseRecylerAdapter<UserLabelBean>(list as List<UserLabelBean>?) {

    private var selectedItems = ArrayList<UserLabelBean>()

    private var multiSelect = maxSelectCount > 1
}
