/*
 * Feeds a list of CommonMediaInfo into a banner, creating a video holder for media of type 1 and a
 * full-size image view for any other type. Each bound holder is kept in holderCache under its
 * adapter position. attachListener and stopAllVideos use that cache to start one video or stop
 * every cached one. Banner positions are mapped to list indices with getRealPosition before any
 * data is read.
 */
package com.zentezo.zalnera.user.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.databinding.UserProfileAlbumBannerVideoItemViewBinding
import com.zalnera.common.banner.adapter.BannerAdapter
import com.zalnera.common.utils.SimpleMediaListener
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.bean.CommonMediaInfo

@StabilityInferred(parameters = 0)
class UserProfileAlbumBannerAdapter(private val mediaList: List<CommonMediaInfo>) : BannerAdapter<CommonMediaInfo, RecyclerView.ViewHolder>(mediaList) {

    override fun getItemViewType(position: Int): Int {
        MethodTracer.i(31342)
        // A real position outside mediaList falls back to type 0, which createMediaHolder treats
        // as an image.
        val returnValue = if (getRealPosition(position) in mediaList.indices) {
            mediaList[getRealPosition(position)].type
        } else {
            0
        }
        MethodTracer.o(31342)
        return returnValue
    }

    /**
     * 缓存创建的 ViewHolder
     */
    private val holderCache = HashMap<Int, RecyclerView.ViewHolder>()

    /**
     * 创建 ViewHolder
     */
    open fun createMediaHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than 1 yields an image holder. The image fills its parent and is
        // center-cropped.
        MethodTracer.i(31343)
        // 1 表示视频类型
        val holder: RecyclerView.ViewHolder = if (viewType == 1) {
            val binding = UserProfileAlbumBannerVideoItemViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            UserProfileAlbumBannerVideoHolder(binding)
        } else {
            val imageView = AppCompatImageView(parent.context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            UserProfileAlbumBannerImageHolder(imageView)
        }
        MethodTracer.o(31343)
        return holder
    }

    /**
     * 绑定视图
     */
    open fun bindMediaView(holder: RecyclerView.ViewHolder, data: CommonMediaInfo, position: Int, size: Int) {}

    /**
     * super runs first, then the item at the real position is bound directly on the holder, so
     * showing media does not depend on bindMediaView, which is empty here. The cache key is the
     * raw adapter position rather than the real one, and entries are only overwritten, never
     * removed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        MethodTracer.i(31344)
        super.onBindViewHolder(holder, position, payloads)
        val realPosition = getRealPosition(position)
        when (holder) {
            is UserProfileAlbumBannerVideoHolder -> {
                val data = getData(realPosition)
                holder.bindMedia(data as CommonMediaInfo)
                holderCache[position] = holder
            }
            is UserProfileAlbumBannerImageHolder -> {
                val data = getData(realPosition)
                holder.bindMedia(data as CommonMediaInfo)
                holderCache[position] = holder
            }
        }
        MethodTracer.o(31344)
    }

    /**
     * 触发某个视频的播放
     */
    fun attachListener(position: Int, l: SimpleMediaListener) {
        MethodTracer.i(31345)
        // The holder is looked up under position + 1, so position 0 reads key 1. If nothing is
        // cached there, any cached video holder is used instead. Playback starts only when that
        // holder is a video holder that is not already playing.
        var holder = holderCache[position + 1] ?: findVideoHolder()
        (holder as? UserProfileAlbumBannerVideoHolder)?.let {
            if (!it.isPlaying()) {
                it.play(l)
            }
        }
        MethodTracer.o(31345)
    }

    /**
     * 在holder缓存中找到一个视频的holder
     */
    private fun findVideoHolder(): UserProfileAlbumBannerVideoHolder? {
        MethodTracer.i(31346)
        // HashMap iteration order is unspecified, so with several cached video holders the one
        // returned is not tied to any position.
        for (entry in holderCache.entries) {
            if (entry.value is UserProfileAlbumBannerVideoHolder) {
                val holder = entry.value as UserProfileAlbumBannerVideoHolder
                MethodTracer.o(31346)
                return holder
            }
        }
        MethodTracer.o(31346)
        return null
    }

    /**
     * 停止所有视频的播放
     */
    fun stopAllVideos() {
        MethodTracer.i(31347)
        // Stops every video holder ever cached here, including ones still stored under older
        // positions.
        for (entry in holderCache.entries) {
            if (entry.value is UserProfileAlbumBannerVideoHolder) {
                val holder = entry.value as UserProfileAlbumBannerVideoHolder
                holder.stop()
            }
        }
        MethodTracer.o(31347)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        MethodTracer.i(31348)
        val holder = createMediaHolder(parent, viewType)
        MethodTracer.o(31348)
        return holder
    }

    override fun onBindView(holder: RecyclerView.ViewHolder, data: CommonMediaInfo, position: Int, size: Int) {
        MethodTracer.i(31349)
        bindMediaView(holder, data, position, size)
        MethodTracer.o(31349)
    }
}
