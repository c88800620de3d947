/*
 * Shows one song row for MusicBean items. It hands the bean and the position it receives to the
 * row's SearchMusicItemView, which does the actual binding.
 */
package com.zentezo.zalnera.search.ui.home.adapter.provider

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import android.content.Context
import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.ui.view.SearchMusicItemView
import com.zalnera.base.model.beans.MusicBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

/**
 * 单曲 Provider
 */
class SearchMusicProvider : LzItemProvider<MusicBean>() {

    override fun viewType(): Int = R.layout.search_item_search_music

    override fun layout(): Int = R.layout.search_item_search_music

    override fun isInstance(item: Any, position: Int): Boolean {
        return item is MusicBean
    }

    /**
     * The position is forwarded unchanged from convert, so the view sees the same index the
     * adapter gave this provider. Nothing is bound when the root is not a SearchMusicItemView.
     */
    override fun convert(context: Context, helperHolder: DevViewHolder<*>, dataItem: ItemBean, position: Int) {
        val helper = helperHolder as LzViewHolder<*>
        val data = dataItem as MusicBean
        (helper.itemView as? SearchMusicItemView)?.bind(data, position)
    }
}
