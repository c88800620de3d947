/*
 * Callback for list items entering or leaving view.
 */
package com.dorvinia.cylavik.common.base.views.multiadapter

import com.dorvinia.cylavik.common.base.models.bean.ItemVisibleBean

/**
 * 列表子项可见监听
 *
 */
interface IRecyclerViewItemVisibleListener {

    fun onItemVisible(visibleItems: List<ItemVisibleBean>, invisibleItems: List<ItemVisibleBean>)

    /**
     * Empty default, so implementers may ignore scroll states.
     */
    fun onState(newState: Int) { }
}
