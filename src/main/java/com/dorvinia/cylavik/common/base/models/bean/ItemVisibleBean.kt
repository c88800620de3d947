/*
 * Pairs an adapter item position with its view holder, which may be null.
 */
package com.dorvinia.cylavik.common.base.models.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder

class ItemVisibleBean(val position: Int, val holder: DevViewHolder<*>?)
