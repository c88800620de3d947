/*
 * Binds a music row in a multi-type list on a user profile. Each MusicBean row shows a 1-based
 * index, the name, a play or pause glyph, an optional style tag, the cover image and the duration.
 * Taps on the row background are debounced. Each tap passes the current adapter position and the
 * bean looked up from the adapter's data to a listener set through setOnItemClickListener.
 */
package com.zentezo.zalnera.user.profile.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.zentezo.zalnera.user.R
import com.zalnera.base.model.beans.MusicBean
import com.zalnera.base.ext.click
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView

class UserProfileMusicProvider : ItemProvider<MusicBean, DevViewHolder<MusicBean>>() {

    private var onItemClickListener: ((position: Int, itemBean: MusicBean) -> Unit)? =
        null

    override fun layout(): Int {
        return R.layout.user_profile_item_view_music
    }

    /**
     * The layout id doubles as the view type id.
     */
    override fun viewType(): Int {
        return R.layout.user_profile_item_view_music
    }

    override fun create(view: View): DevViewHolder<MusicBean>? {
        val holder = DevViewHolder<MusicBean>(view)
        // Touch events are disabled on the play state and style views once per holder, when it is
        // created, not on every bind.
        holder.getView<ShapeTextView>(R.id.btnPlayState).setEnableTouchEvent(false)
        holder.getView<ShapeTvTextView>(R.id.tvMusicStyle).setEnableTouchEvent(false)
        return holder
    }

    override fun isInstance(
        item: Any,
        position: Int
    ): Boolean {
        return item is MusicBean
    }

    override fun convert(
        context: Context,
        helper: DevViewHolder<MusicBean>,
        data: MusicBean,
        position: Int
    ) {
        // position is 0-based, so the first row shows 1.
        helper.setText(R.id.tvNumber, (position + 1).toString())
        helper.setText(R.id.tvMusicName, data.workName)
        if (data.isPlaying()) {
            helper.setText(R.id.btnPlayState, context.getString(R.string.ic_music_pause))
        } else {
            helper.setText(R.id.btnPlayState, context.getString(R.string.ic_music_play))
        }
        if (data.styleName.isNullOrEmpty()) {
            helper.setVisible(R.id.tvMusicStyle, false)
        } else {
            helper.setVisible(R.id.tvMusicStyle, true)
            helper.setText(R.id.tvMusicStyle, data.styleName)
        }
        // A missing cover falls back to the default drawable. Setting an image on every bind also
        // replaces any image left over from a recycled row.
        if (data.coverPath.isNullOrEmpty()) {
            helper.getView<ImageView>(R.id.ivMusicCover).setImageResource(R.drawable.default_image)
        } else {
            GlideUtils.loadWithDefault(context, data.coverPath ?: "", helper.getView<ImageView>(R.id.ivMusicCover))
        }
        // The duration is in seconds.
        helper.setText(R.id.tvMusicDuration, TimeTransUtils.formatTime(data.duration))
        // The click handler is set again on every bind with an 800 ms debounce. The position is
        // read at click time rather than captured, so it still matches after items move.
        helper.getView<View>(R.id.viewBg).click(800L) {
            val adapter = helper.getAdapter()
            val bindingAdapterPosition = helper.bindingAdapterPosition
            (adapter?.getData()?.getOrNull(bindingAdapterPosition - adapter.getHeaderLayoutCount()) as MusicBean?)?.let {
                onItemClickListener?.invoke(bindingAdapterPosition, it)
            }
        }
    }

    fun setOnItemClickListener(l: (position: Int, itemBean: MusicBean) -> Unit) {
        onItemClickListener = l
    }
}
