/*
 * Binds the "add" entry of a song-sheet grid and picks the small or regular layout and label by
 * whether spanCount is 4. bindItem remembers the last holder it bound, so setItemAlpha can later
 * fade and disable that item. Until the first bind, setItemAlpha has no effect. isInstance admits
 * only SingSheetBeans marked as the add item.
 */
package com.zalnera.music.ui.adapter

import android.content.Context
import android.view.View
import com.zalnera.music.R
import com.zalnera.music.bean.SingSheetBean
import com.zalnera.music.ui.adapter.holder.SingSheetAddViewHolder
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

class SingSheetAddProvider(private val spanCount: Int) : ItemProvider<SingSheetBean, SingSheetAddViewHolder>() {
    /**
     * Only the most recently bound holder is kept. Holders bound earlier are no longer reached by
     * setItemAlpha.
     */
    private var viewHolder: SingSheetAddViewHolder? = null
    fun bindItem(context: Context, helper: SingSheetAddViewHolder, data: SingSheetBean, position: Int) {
        viewHolder = helper
        // Exactly 4 selects the small string. Any other count, such as 3 or 5, uses the regular
        // one, and both are formatted with uploadCont.
        if (spanCount == 4 ) {
            helper.setText(R.id.tvAddSingSheet, PPResUtil.getString4(R.string.music_sing_sheet_add_small, data.uploadCont))
        }else{
            helper.setText(R.id.tvAddSingSheet, PPResUtil.getString4(R.string.music_sing_sheet_add, data.uploadCont))
        }
    }

    fun createViewHolder(root: View): SingSheetAddViewHolder {
        return SingSheetAddViewHolder(root)
    }

    // The add item is only clickable while fully opaque
    fun setItemAlpha(alpha: Float) {
        viewHolder?.itemView?.setAlpha(alpha)
        // The comparison is an exact float match, so 1f enables the view while 0.5f or even 0.999f
        // disables it.
        viewHolder?.itemView?.isEnabled = alpha == 1f
    }

    override fun convert(context: Context, helper: SingSheetAddViewHolder, getData: SingSheetBean, position: Int) {
        bindItem(context, helper, getData, position)
    }

    override fun create(root: View): SingSheetAddViewHolder {
        return createViewHolder(root)
    }

    override fun isInstance(getData: Any, position: Int): Boolean {
        return getData is SingSheetBean && getData.isAddItem()
    }

    override fun layout(): Int {
        return if (spanCount == 4 ){
            R.layout.music_sing_sheet_add_item_view_small
        }else{
            R.layout.music_sing_sheet_add_item_view
        }
    }

    /**
     * Matches layout() branch for branch, so each span-count variant gets its own view type.
     */
    override fun viewType(): Int {
        return if (spanCount == 4 ){
            R.layout.music_sing_sheet_add_item_view_small
        }else{
            R.layout.music_sing_sheet_add_item_view
        }
    }
}
