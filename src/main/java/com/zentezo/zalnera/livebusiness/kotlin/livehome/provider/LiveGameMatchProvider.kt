/*
 * Binds LiveGameMatchCardInfo items to the live_game_match_item_view layout. The game name goes
 * into tvName, and the background image URL is loaded into ivCover through GlideUtils. Any object
 * of that class is accepted.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.provider

import android.content.Context
import android.widget.ImageView
import com.zentezo.zalnera.livebusiness.kotlin.livehome.models.LiveGameMatchCardInfo
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.livebusiness.R

class LiveGameMatchProvider: LzItemProvider<LiveGameMatchCardInfo>() {

    override fun layout(): Int {
        return R.layout.live_game_match_item_view
    }

    override fun viewType(): Int {
        return R.layout.live_game_match_item_view
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        return item is LiveGameMatchCardInfo
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        // Generic types are erased at runtime, so this cast checks only that the holder is an
        // LzViewHolder, not its type argument.
        val helper = holder as LzViewHolder<LiveGameMatchCardInfo>
        val item = bean as LiveGameMatchCardInfo
        bindMatchCard(context, helper, item, position)
    }

    fun bindMatchCard(context: Context, helper: LzViewHolder<LiveGameMatchCardInfo>,
                      data: LiveGameMatchCardInfo, position: Int) {
        helper.setText(R.id.tvName, data.gameName)
        // A null backgroundInfo or a null url is passed to GlideUtils.loadSimple as an empty
        // string instead of null.
        GlideUtils.loadSimple(context, data.backgroundInfo?.url
            ?: "",
           helper.getView<ImageView>(R.id.ivCover))
    }
}
