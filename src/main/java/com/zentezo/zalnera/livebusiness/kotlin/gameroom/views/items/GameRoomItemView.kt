/*
 * Shows one game room as a fixed-height list row with its cover image, title and a selection mark,
 * and reports taps on the row along with that room. Construction inflates the layout and attaches
 * the click handler. setData then fills the views and stores the room in currentData, which the
 * click handler reads, so a tap before any non-null setData reports nothing.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.items

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.zentezo.zalnera.livebusiness.kotlin.gameroom.beans.GameRoomInfo
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R

class GameRoomItemView (context: Context?) : RelativeLayout(context) {

    init {
       init(context)
    }

    @SuppressLint("CheckResult")
    private fun init(context: Context?){
        View.inflate(context,R.layout.open_game_room_list_item,this)
        // Width fills the parent and height is 88dp converted to pixels, replacing any layout
        // params set before this point.
        layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(88f))
        this.setOnClickListener {
            onItemViewClick(it)
        }

    }

    /**
     * 房间列表图片加载参数
     */
    private var displayImageOptions: ImageLoaderOptions? = null

    /**
     * Builds the options on first use (RGB_565 decoding, center crop, default placeholder) and
     * returns the same cached instance afterwards.
     */
    private fun getRadioDisplayImageOptions(): ImageLoaderOptions? {
        if (displayImageOptions == null) {
            displayImageOptions = ImageLoaderOptions.Builder()
                .decodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
                .centerCrop()
                .placeHolder(R.drawable.default_image)
                .build()
        }
        return displayImageOptions
    }

    private var itemClickListener: OnItemClickListenter? = null
    /**
     * Set only by setData when it gets non-null data, and read when the row is tapped.
     */
    var currentData: GameRoomInfo ?= null

    var onItemClickListenter: OnItemClickListenter?
        get() = itemClickListener
        set(value){itemClickListener = value}

    @SuppressLint("SetTextI18n")
    fun setData(data : GameRoomInfo?){
        // Null data leaves both the views and currentData unchanged, so the row keeps showing and
        // reporting the previous room.
        if (data != null) {
            currentData = data
            if (displayImageOptions == null) {
                displayImageOptions = getRadioDisplayImageOptions()
            }
            LZImageLoader.getInstance().displayImage(
                data.coverUrl,
                this.findViewById<ImageView>(R.id.iv_GameBg) as ImageView,
                displayImageOptions
            )
            this.findViewById<TextView>(R.id.tv_Game_Title).setText(data.title + "")
            // Both branches set the visibility, so filling the row with new data never leaves the
            // previous room's selection mark showing.
            if (data.isSelected){
                this.findViewById<IconFontTextView>(R.id.select_state).visibility = View.VISIBLE
            }else{
                this.findViewById<IconFontTextView>(R.id.select_state).visibility = View.GONE
            }
        }
    }

    //分发游戏房间列表子项点击事件
    private fun onItemViewClick(v: View?){
        // The listener is called only when both a room and a listener are present.
        if (currentData != null && onItemClickListenter != null){
            this.onItemClickListenter?.onItemClick(currentData!!)
        }
    }

    /**
     * The listener receives the room last passed to setData when the row is tapped.
     */
    interface OnItemClickListenter{
        fun onItemClick(gameRoomInfo: GameRoomInfo)
    }
}
