/*
 * Adapter that shows a list of label strings, one per row. Every row uses the one layout given to
 * the constructor, and convert writes each item into that layout's rtvUserLabel text view.
 */
package com.zalnera.common.adapter

import android.view.ViewGroup
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.commonbusiness.R

class UserLabelTagAdapter(private val layoutResId: Int, data: List<*>) : BaseQuickAdapter<Any?, BaseViewHolder>(data) {

    // Every item uses the one layout given to the constructor.
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(getItemView(layoutResId, parent))

    override fun convert(helper: BaseViewHolder?, item: Any?) {
        // A null holder fails the !! check, and a non-String or null item throws at the cast, so
        // the data list must hold only non-null strings.
        setLabelText(helper!!, item as String)
    }

    protected fun setLabelText(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.rtvUserLabel, item)
    }

}
