/*
 * Lists greet emotions as 54dp rounded tiles. getItemViewType marks replied emotions with
 * VIEW_TYPE_SELF, and onCreateViewHolder gives those an SVGAImageView and all others an
 * AppCompatImageView. bindEmotion then branches on that view class to play the SVGA or load the
 * static image. setItems fills the list, and clicks from static tiles reach the one listener set
 * by setClickListener.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LiveSVGAUtils
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.zalnera.base.ext.click
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.svga.listener.OnSvgaDrawableLoadListener

/**
 *  全麦模式下，点击我也来一个弹出的全麦表情列表的适配器
 */
class LiveChatGreetEmotionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds a copy of the list given to setItems and is empty until then.
     */
    private val items = ArrayList<Any>()

    /**
     * Only one listener is kept, because setClickListener replaces it. While it is null, clicks do
     * nothing.
     */
    private var clickListener: ((emotion: Any) -> Unit)? = null

    fun createEmotionViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LiveChatGreetEmotionViewHolder {
        MethodTracer.i(2947)
        // The view type decides the view class here, and bindEmotion later branches on that class
        // rather than on isReplied.
        val iv: ImageView = if (viewType == VIEW_TYPE_SELF) {
            SVGAImageView(parent.context).apply {
                loops = 1
            }
        } else {
            AppCompatImageView(parent.context)
        }
        ShapeUtils.of(0)
            .cornerRadius(12f).solidColor(R.color.color_b2a3ff_20)
            .into(iv)
        val width = ViewUtils.dpToPx(54f)
        val height = ViewUtils.dpToPx(54f)

        iv.layoutParams = ViewGroup.LayoutParams(width, height)
        val liveChatGreetEmotionViewHolder = LiveChatGreetEmotionViewHolder(iv)
        MethodTracer.o(2947)
        return liveChatGreetEmotionViewHolder
    }

    fun bindEmotion(holder: LiveChatGreetEmotionViewHolder, position: Int) {
        MethodTracer.i(2949)
        val emotion = items[position] as LiveEmotion
        val view = holder.emotionIcon
        if (view is SVGAImageView) {
            val repeatCount = emotion.repeatCount
            // A repeatCount of 3 loops three times, while a zero or negative count falls back to
            // one loop.
            if (repeatCount > 0) {
                view.loops = repeatCount
            } else {
                view.loops = 1
            }
            // Failed loads are ignored and leave the view as it was.
            LiveSVGAUtils.loadEmotionSvga(view, emotion, object : OnSvgaDrawableLoadListener {
                override fun onLoadFailed() {
                }

                override fun onLoadSuccess(
                    innerDrawable: SVGADrawable,
                    svgaVideoEntity: SVGAVideoEntity?
                ) {
                    MethodTracer.i(2943)
                    view.setVideoItem(svgaVideoEntity)
                    // hadPlaySvga lives on the emotion object itself, so only the first bind of
                    // that object calls q(). Rebinds after scrolling step straight to 100%
                    // instead.
                    if (!emotion.hadPlaySvga) {
                        view.q()
                        emotion.hadPlaySvga = true
                    } else {
                        view.stepToPercentage(1.0, true)
                    }
                    MethodTracer.o(2943)
                }
            })
        } else {
            val iconUrl = emotion.image
            if (iconUrl != null && iconUrl.isNotEmpty()) {
                GlideUtils.loadWithDefault(view.context, iconUrl, view)
            } else {
                view.setImageResource(R.drawable.default_image)
            }
            // Only static tiles get a click handler, so replied SVGA tiles are not clickable here.
            view.click(1000) {
                MethodTracer.i(2944)
                // layoutPosition is read at click time, so the item reported is the one the holder
                // shows then, not the one it was first bound to.
                clickListener?.invoke(
                    items[holder.layoutPosition]
                )
                MethodTracer.o(2944)
            }
        }
        MethodTracer.o(2949)
    }

    override fun getItemViewType(position: Int): Int {
        MethodTracer.i(2946)
        val itemViewType: Int
        val liveEmotion = items[position] as LiveEmotion
        // A not-replied emotion falls back to the default type from RecyclerView.Adapter, which is
        // 0.
        if (liveEmotion.isReplied) {
            itemViewType = VIEW_TYPE_SELF
        } else {
            itemViewType = super.getItemViewType(position)
        }
        MethodTracer.o(2946)
        return itemViewType
    }

    fun setItems(items: List<Any>?) {
        MethodTracer.i(2950)
        // A null or empty argument leaves the list empty, and notifyDataSetChanged then redraws
        // every row.
        this@LiveChatGreetEmotionAdapter.items.clear()
        items?.let {
            if (!items.isEmpty()) {
                this@LiveChatGreetEmotionAdapter.items.addAll(items)
            }
        }
        notifyDataSetChanged()
        MethodTracer.o(2950)
    }

    fun setClickListener(listener: (emotion: Any?) -> Unit) {
        MethodTracer.i(2951)
        this@LiveChatGreetEmotionAdapter.clickListener = listener
        MethodTracer.o(2951)
    }

    override fun getItemCount(): Int {
        MethodTracer.i(2948)
        val size = items.size
        MethodTracer.o(2948)
        return size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        MethodTracer.i(2952)
        val vocalServiceEmotionViewHolder = createEmotionViewHolder(parent, viewType)
        MethodTracer.o(2952)
        return vocalServiceEmotionViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        MethodTracer.i(2953)
        // The cast holds because onCreateViewHolder only ever returns
        // LiveChatGreetEmotionViewHolder.
        bindEmotion(holder as LiveChatGreetEmotionViewHolder, position)
        MethodTracer.o(2953)
    }

    companion object {
        private const val VIEW_TYPE_SELF = 1001
    }
}
