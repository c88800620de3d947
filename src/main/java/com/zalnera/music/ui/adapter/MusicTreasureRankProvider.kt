package com.zalnera.music.ui.adapter

import android.content.Context
import android.view.View
import com.zalnera.base.model.beans.MusicBean
import com.zalnera.music.R
import com.zalnera.music.bean.MusicTreasureRankBean
import com.zalnera.music.ui.widget.MusicTreasureRankItemView
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

/**
 * Binds one treasure-rank row by handing the bean to the MusicTreasureRankItemView in its layout.
 * On each bind, the callback stored by setItemClickListener3 is copied into that view's itemClick.
 * convert casts the generic holder and item to the rank types before delegating.
 */
class MusicTreasureRankProvider : LzItemProvider<MusicTreasureRankBean>() {
    /**
     * Null until set, and rows bound while it is null receive a null itemClick.
     */
    private var itemClickListener: ((view: View, bean: MusicBean, isPlayState: Boolean) -> Unit)? = null

    fun bindRankItem(context: Context, helper: LzViewHolder<MusicTreasureRankBean>, data: MusicTreasureRankBean, position: Int) {
        (helper.getView<View>(R.id.muiscRankItemView) as MusicTreasureRankItemView).apply {
            bind(data)
            // The callback is copied at bind time, so a listener set later reaches only rows bound
            // after that.
            itemClick = itemClickListener
        }
    }

    fun setItemClickListener3(listener: ((view: View, bean: MusicBean, isPlayState: Boolean) -> Unit)) {
        itemClickListener = listener
    }

    override fun convert(context: Context, helper: DevViewHolder<*>, getData: ItemBean, position: Int) {
        // Unchecked casts. isInstance guarantees the item is a MusicTreasureRankBean before
        // convert is reached.
        bindRankItem(context, helper as LzViewHolder<MusicTreasureRankBean>, getData as MusicTreasureRankBean, position)
    }

    override fun isInstance(getData: Any, position: Int): Boolean {
        return getData is MusicTreasureRankBean
    }

    override fun layout(): Int {
        return R.layout.music_item_view_music_treasure_rank
    }

    override fun viewType(): Int = R.layout.music_item_view_music_treasure_rank
}
