/*
 * Places the find-player page's empty module in its own row. isInstance picks the module items,
 * and the layout id doubles as the view type. create wraps the inflated view in the holder, and
 * convert leaves the row as the layout draws it.
 */
package com.zentezo.zalnera.player.ui.adapter.providers

import android.content.Context
import android.view.View
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.bean.PlayerDynamicModuleInfo
import com.zentezo.zalnera.player.bean.PlayerPageModuleType
import com.zentezo.zalnera.player.ui.adapter.providers.holders.PlayerTypeDynamicEmptyHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

/**
 * The find-player page's empty module (PlayerPageModuleType.TYPE_EMPTY): layout view_play_type_dynamic_empty,
 * nothing to bind.
 */
class PlayerTypeDynamicEmptyProvider : ItemProvider<PlayerDynamicModuleInfo, PlayerTypeDynamicEmptyHolder>() {

    override fun layout(): Int = R.layout.view_play_type_dynamic_empty

    /**
     * Using the layout id as the view type gives all empty rows one recycled view pool.
     */
    override fun viewType(): Int = R.layout.view_play_type_dynamic_empty

    /**
     * The type check comes first, so items of any other class return false before moduleType is
     * read.
     */
    override fun isInstance(item: Any, position: Int): Boolean =
        item is PlayerDynamicModuleInfo && item.moduleType == PlayerPageModuleType.TYPE_EMPTY

    override fun create(view: View): PlayerTypeDynamicEmptyHolder = PlayerTypeDynamicEmptyHolder(view, this)

    /**
     * Intentionally empty: the row's content is fixed, whatever the data and position.
     */
    override fun convert(context: Context, helper: PlayerTypeDynamicEmptyHolder, data: PlayerDynamicModuleInfo, position: Int) {
    }
}
