/*
 * View holder for SingSheetBean rows that reports through canDrag that its row cannot be dragged;
 * it adds no views or behavior of its own.
 */
package com.zalnera.music.ui.adapter.holder

import android.view.View

import com.zalnera.music.bean.SingSheetBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder

class SingSheetAddViewHolder(private val rootView: View) : LzViewHolder<SingSheetBean>(rootView) {

    override fun canDrag(): Boolean = false
}
