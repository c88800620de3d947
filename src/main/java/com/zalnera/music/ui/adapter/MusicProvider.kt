/*
 * Binds one song row in a multi-type list. convert and create route to bindMusicItem and
 * createMusicViewHolder, which fill in the number, title, play-state icon, style tag, cover,
 * duration and counts. Four views in the row share one click listener. At click time it looks the
 * song up again from the adapter and passes it to the callback set through setItemClickListener2.
 * Until that setter is called, clicks do nothing.
 */
package com.zalnera.music.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.zalnera.base.model.beans.MusicBean
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.utils.NumberUtil
import com.zalnera.music.R
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView
import kotlin.collections.getOrNull

class MusicProvider : ItemProvider<MusicBean, DevViewHolder<MusicBean>>() {
    /**
     * Null until setItemClickListener2 is called, and clicks are silently dropped while it stays
     * null.
     */
    private var itemClickListener: ((pos: Int, data: MusicBean, itemView: View) -> Unit)? = null

    fun bindMusicItem(context: Context, helper: DevViewHolder<MusicBean>, data: MusicBean, position: Int) {
        // The shown number is 1-based, so position 0 displays 1.
        helper.setText(R.id.tvNumber, "${position + 1}")
        helper.setText(R.id.tvMusicName, data.workName)
        // The icon text follows the bean's playing flag only at bind time, so a row must be
        // rebound for its icon to track a play-state change.
        if (data.isPlaying()) {
            helper.setText(R.id.btnPlayState, context.getString(R.string.ic_music_pause))
        } else {
            helper.setText(R.id.btnPlayState, context.getString(R.string.ic_music_play))
        }

        // A null or empty style name takes the run branch and calls setGone(..., false). Otherwise
        // the tag gets setGone(..., true) and the text.
        data.styleName.takeIf { !it.isNullOrEmpty() }?.let {
            helper.setGone(R.id.tvMusicStyle, true)
            helper.setText(R.id.tvMusicStyle, data.styleName)
        } ?: run {
            helper.setGone(R.id.tvMusicStyle, false)
        }

        // A null or empty path falls back to the default drawable, so a recycled row never keeps
        // the previous song's cover.
        data.coverPath.takeIf { !it.isNullOrEmpty() }?.let {
            GlideUtils.loadWithDefault(context, data.coverPath
                    ?: "", helper.getView<View>(R.id.ivMusicCover) as ImageView)
        } ?: run {
            helper.getView<ImageView>(R.id.ivMusicCover).setImageResource(R.drawable.default_image)
        }
        helper.setText(R.id.tvMusicDuration, TimeTransUtils.formatTime(data.duration))
        // A new listener object is built on every bind, constructed with 800, and handles clicks
        // in onNoDoubleClick.
        val clickListener = object : OnLizhiClickListener(800) {
            override fun onNoDoubleClick(v: View) {
                val adapter = helper?.getAdapter()
                // The holder's adapter position is read at click time rather than using the bound
                // position, which may be stale after items are inserted or removed.
                val position = helper?.bindingAdapterPosition ?: 0
                // Adapter positions include header rows, so the header count is subtracted: with
                // one header and position 3, the song is data[2]. An unbound holder reports -1,
                // which getOrNull turns into null.
                val musicItemData = adapter?.data?.getOrNull(position - (adapter.headerLayoutCount)) as MusicBean?
                if (musicItemData != null) {
                    // The callback receives the adapter position with headers included, not the
                    // data index.
                    itemClickListener?.invoke(position, musicItemData, v)
                }
            }
        }
        // Both counts go through NumberUtil.formatCount with 1, 10000 and unit "w", and then a
        // fixed label is appended.
        helper.setText(R.id.tvLikeCount, NumberUtil.formatCount(data.likeCount, 1, 10000, unit = "w") + "点赞")
        helper.setText(R.id.tvCommentCount, " / " + NumberUtil.formatCount(data.commentCount, 1, 10000, unit = "w") + "评论")
        // The background, play button, comment count and like count share one listener, so the
        // callback can tell them apart only by the view it receives.
        helper.getView<View>(R.id.viewBg).setOnClickListener(clickListener)
        (helper.getView<View>(R.id.btnPlayState) as ShapeTextView).setOnClickListener(clickListener)
        helper.getView<View>(R.id.tvCommentCount).setOnClickListener(clickListener)
        helper.getView<View>(R.id.tvLikeCount).setOnClickListener(clickListener)
    }

    fun setItemClickListener2(listener: ((pos: Int, data: MusicBean, itemView: View) -> Unit)) {
        itemClickListener = listener
    }

    override fun convert(context: Context, helper: DevViewHolder<MusicBean>, getData: MusicBean, position: Int) {
        bindMusicItem(context, helper, getData, position)
    }

    override fun create(root: View): DevViewHolder<MusicBean> {
        return createMusicViewHolder(root)
    }

    override fun isInstance(getData: Any, position: Int): Boolean {
        return getData is MusicBean
    }

    override fun layout(): Int {
        return R.layout.music_item_view_music
    }

    override fun viewType(): Int = R.layout.music_item_view_music

    fun createMusicViewHolder(root: View): DevViewHolder<MusicBean> {
        val helper = DevViewHolder<MusicBean>(root)
        (helper?.getView<View>(R.id.tvMusicStyle) as ShapeTvTextView).setEnableTouchEvent(false)
        return helper
    }
}
