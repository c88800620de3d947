package com.zalnera.common.adapter

import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.commonbusiness.R

/**
 * Each item is expected to be a String; the cast in convert throws ClassCastException otherwise.
 */
class UserLabelTagAdapter(layoutResId: Int, data: List<*>) : BaseQuickAdapter(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: Any?) {
        // A null holder throws here through the non-null assertion.
        setLabelText(helper!!, item as String)
    }

    protected fun setLabelText(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.rtvUserLabel, item)
    }

}
