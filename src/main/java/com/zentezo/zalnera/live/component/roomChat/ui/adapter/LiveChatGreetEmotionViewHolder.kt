/*
 * Holds the one image view that forms a whole emotion tile, exposed as emotionIcon for binding.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 *   全麦模式下，点击我也来一个弹出的全麦表情列表的item提供器
 */
class LiveChatGreetEmotionViewHolder(ivEmotionIcon: ImageView) : RecyclerView.ViewHolder(ivEmotionIcon){
    val emotionIcon = ivEmotionIcon

}
