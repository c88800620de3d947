/*
 * Binds PPSceneCard data to grid cells whose layout the base adapter inflates from getLayoutId.
 * Each bind sets the title, an online-count line and a background image loaded with placeholder
 * options shared by every cell.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.adapter

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.widget.ImageView
import android.widget.TextView

import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.models.bean.PPSceneCard
import com.dorvinia.cylavik.common.base.views.adapters.base.AbsRecylerAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.ViewHolder
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R

class MatchGridViewAdapter(list: List<PPSceneCard>) : AbsRecylerAdapter<PPSceneCard>(list) {

    var optionsImage: ImageLoaderOptions? = ImageLoaderOptions.Builder()
            .placeholder(R.drawable.default_image)//默认加载图片
            .build()

    override fun getLayoutId(): Int {
        return R.layout.view_game_match_grid_item
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, data: PPSceneCard?) {
        MethodTracer.i(73189)
        // With null data the cell is left as the recycled view had it.
        data?.let {
            val tvTitle = holder.getView(R.id.tv_match_card_title) as TextView?
            val tvOnline = holder.getView(R.id.tv_match_card_online) as TextView?
            val ivBg = holder.getView(R.id.tv_match_card_image) as ImageView?
            tvTitle?.text = it.title
            // The count and the localized suffix are joined with no separator, so 25 and a suffix
            // "S" give "25S". A missing online view throws at the !!.
            tvOnline?.text = String.format("%s%s", it.onLine, tvOnline!!.context.getString(R.string.live_make_friend_playing))
            // The shared options show default_image until imageUrl loads.
            LZImageLoader.getInstance().displayImage(it.imageUrl, ivBg, optionsImage)
        }
        MethodTracer.o(73189)
    }
}
