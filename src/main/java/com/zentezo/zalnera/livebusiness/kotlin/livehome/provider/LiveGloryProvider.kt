/*
 * Supplies the glory live row to a multi-type list adapter: it claims items that are
 * LiveHomeGloryItemModel, uses one layout id as both layout and view type, and builds a
 * GloryViewHolder for each row. On bind, convert casts its arguments and passes them to bindData,
 * which hands the glory cards to the holder. Every holder built by one provider gets the same
 * itemIds set.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.provider

import android.content.Context
import android.view.View

import com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.holders.GloryViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.livehome.models.LiveHomeGloryItemModel

/**
 *  荣耀直播
 */
class LiveGloryProvider : ItemProvider() {

    /**
     * One set per provider instance, passed by reference to each GloryViewHolder that buildHolder
     * creates, so those holders all share its contents.
     */
    private val itemIds = hashSetOf<Long>()

    override fun create(view: View): BaseViewHolder {
        return buildHolder(view)
    }

    override fun getLayoutId(): Int {
        return R.layout.view_glory_live
    }

    /**
     * The view type reuses the layout resource id, so it stays distinct from other providers that
     * do the same with their own layouts.
     */
    override fun getViewType(): Int {
        return R.layout.view_glory_live
    }

    override fun isItemType(item: Any, position: Int): Boolean {
        return item is LiveHomeGloryItemModel
    }

    override fun convert(
        context: Context?,
        holder: DevViewHolder?,
        bean: ItemBean?,
        position: Int
    ) {
        // Context is force-unwrapped and both casts are unchecked, so the holder must come from
        // create and the bean must have passed isItemType.
        bindData(context!!, holder as GloryViewHolder, bean as LiveHomeGloryItemModel, position)
    }

    fun bindData(context: Context, helper: GloryViewHolder, data: LiveHomeGloryItemModel, position: Int) {
        val glories = data.gloryLiveList?.gloryCards
        // If the list or its cards are null, setData is skipped and the holder keeps whatever it
        // showed before.
        if (glories != null) {
            helper.setData(glories)
        }
    }


    fun buildHolder(view: View): GloryViewHolder {
        return GloryViewHolder(view, itemIds)
    }
}
