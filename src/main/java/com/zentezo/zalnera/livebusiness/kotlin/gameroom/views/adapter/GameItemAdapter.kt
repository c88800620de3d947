/*
 * Shows game room cards in a recycler list. Each row is inflated from view_game_main_item and
 * bound from a GameRoomCard in one of three looks, checked in order: placeholder, "create room"
 * entry, or a full room card. Rows are recycled, so every branch sets the visibility of both the
 * info layout and the create layout again. Every bind uses the same image options.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.adapter

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.livebusiness.kotlin.gameroom.beans.GameRoomCard
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecylerAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.ViewHolder
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R

class GameItemAdapter(list: ArrayList<GameRoomCard>) : BaseRecylerAdapter<GameRoomCard>(list) {
    /**
     * Built once per adapter and passed to every image load in onBindViewHolder, so each cover
     * shows default_image until its URL loads.
     */
    var optionsImage: ImageLoaderOptions? = ImageLoaderOptions.Builder()
            .placeholder(R.drawable.default_image)//默认加载图片
            .build()
    override fun onCreateViewLayoutID(parent: ViewGroup?, viewType: Int): View {
        MethodTracer.i(80487)
        // A null parent throws here. Because attachToRoot is false, the recycler attaches the row
        // itself, while the parent's layout params still apply to the inflated view.
        val inflater = LayoutInflater.from(parent!!.context)
        var inflate = inflater.inflate(R.layout.view_game_main_item, parent, false)
        MethodTracer.o(80487)
        return inflate
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, data: GameRoomCard?) {
        MethodTracer.i(80488)
        // If holder is null, every view below is null. The safe calls then do nothing, but the !!
        // on rlGameCardView in each branch throws.
        val llGameRoomCreateView = holder?.getView(R.id.llGameRoomCreateView) as LinearLayout?
        val tvGameRoomName = holder?.getView(R.id.tvGameRoomName) as TextView?
        val tvGameRoomNum = holder?.getView(R.id.tvGameRoomNum) as TextView?
        val rlGameCardView = holder?.getView(R.id.rlGameCardView) as CardView?
        val llGameInfoLayout = holder?.getView(R.id.llGameInfoLayout) as LinearLayout?
        val ivGameCardView: ImageView? = holder?.getImageView(R.id.ivGameCardView)
        // With null data nothing is rebound, so a recycled row keeps whatever the previous card
        // set.
        data?.let {
            // isHolder is tested before isCreateRoom, so a card with both flags is drawn as a
            // placeholder.
            if (it.isHolder) {
                // placeholder card: only the dimmed background is shown
                llGameInfoLayout?.visibility = View.GONE
                llGameRoomCreateView?.visibility = View.GONE
                // The name and number texts are not cleared here. They stay hidden only because
                // the info layout is GONE.
                rlGameCardView!!.setCardBackgroundColor(ContextCompat.getColor(rlGameCardView!!.context, R.color.color_0c000000))
            } else if (it.isCreateRoom) {
                // "create room" entry card
                llGameInfoLayout?.visibility = View.GONE
                llGameRoomCreateView?.visibility = View.VISIBLE
                rlGameCardView!!.setCardBackgroundColor(ContextCompat.getColor(rlGameCardView!!.context, R.color.color_9ba3bb))
            } else {
                try {
                    // bgColor is written as hex padded to eight digits, so a value like 0xFF3366CC
                    // gives "#ff3366cc" and 0x0F3366CC gives "#0f3366cc"; values longer than eight
                    // digits make parseColor throw, and the card then keeps its previous background.
                    var colorString = String.format("#%08x", it.bgColor)
                    rlGameCardView!!.setCardBackgroundColor(Color.parseColor(colorString))
                } catch (e: Exception) {
                    // Only the colour step is guarded. The visibility, text and image steps below
                    // still run after a failure.
                    e.printStackTrace()
                }
                llGameInfoLayout?.visibility = View.VISIBLE
                llGameRoomCreateView?.visibility = View.GONE
                tvGameRoomName?.setText(it.name)
                // Formatting with %s turns any roomNum into its string form, so 12 becomes "12"
                // and a null becomes "null".
                tvGameRoomNum?.setText(String.format("%s", it.roomNum))
                LZImageLoader.getInstance().displayImage(it.imageUrl, ivGameCardView, optionsImage)
            }
        }
        MethodTracer.o(80488)
    }
}
