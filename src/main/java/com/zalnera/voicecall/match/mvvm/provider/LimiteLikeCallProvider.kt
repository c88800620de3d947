/*
 * Binds time-limited love card items in a multi-type list adapter and drives playback on their
 * holders. create builds a LimiteLikeCallHolder with the current bottom margin, and convert hands
 * each item to bindHolder, which records position to holder in holderMap and in an LRU cache of
 * 30. Playback calls act only on holders found in holderMap. updateItemHeight and setGender change
 * state that is read at bind time, so they affect only items bound afterwards.
 */
package com.zalnera.voicecall.match.mvvm.provider

import android.content.Context
import android.util.LruCache
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getDp
import com.zalnera.voicecall.R
import com.zalnera.voicecall.match.model.bean.LimiteLikeCallBean
import com.zalnera.voicecall.match.mvvm.provider.holder.LimiteLikeCallHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader

/**
 * 限时心动音弹卡provider
 */
class LimiteLikeCallProvider : ItemProvider<ItemBean, DevViewHolder<ItemBean>>() {


    /**
     * Shared by every cover load: rounded corners of 20dp.
     */
    private val displayOptions: ImageLoaderOptions =
            ImageLoaderOptions.Builder()
                    .setRadius(20.getDp())
                    .setRounded()
                    .build()

    /**
     * 0 selects the male label background in bindHolder; any other value selects the female one.
     */
    private var gender = 0

    /**
     * Passed to each new holder and applied to the card on every bind; updateItemHeight switches
     * it between 142dp and 118dp.
     */
    private var cardBottomMargin = 142.getDp()


    /**
     * Position to holder, read by the playback methods; it is trimmed through the cache eviction,
     * clearHolders, or when its holder is bound to another position.
     */
    private val holderMap = mutableMapOf<Int, LimiteLikeCallHolder>()

    /**
     * Limits tracking to 30 positions: whenever an entry leaves the cache, entryRemoved drops the
     * same key from holderMap.
     */
    private val holderCache = object : LruCache<Int, LimiteLikeCallHolder>(30) {
        override fun entryRemoved(evicted: Boolean, key: Int, oldValue: LimiteLikeCallHolder?, newValue: LimiteLikeCallHolder?) {
            MethodTracer.i(30112)
            super.entryRemoved(evicted, key, oldValue, newValue)
            if (holderMap.containsKey(key)) {
                holderMap.remove(key);
            }
            MethodTracer.o(30112)
        }
    }

    /**
     * Clears the map first; evictAll then fires entryRemoved for each entry, which finds nothing
     * left to remove.
     */
    fun clearHolders() {
        MethodTracer.i(30120)
        holderMap.clear()
        holderCache.evictAll()
        MethodTracer.o(30120)
    }


    fun bindHolder(context: Context, helper: LimiteLikeCallHolder, data: LimiteLikeCallBean, position: Int) {

        MethodTracer.i(30116)
        // Resets the filter overlay to full alpha, because the holder may be reused.
        helper.getView<View>(R.id.bgFiltter).alpha = 1f

        // A recycled holder is dropped from the positions it was bound to before.
        holderMap.filterValues { it === helper }.keys.forEach {
            // filterValues builds a new map, so removing while iterating its keys is allowed; this
            // cache removal already clears the key from holderMap through entryRemoved.
            holderCache.remove(it)
            holderMap.remove(it)
        }
        // The cache put must come before the map put, because replacing an existing key fires
        // entryRemoved and deletes that key from holderMap.
        holderCache.put(position, helper);
        holderMap.put(position, helper)

        val cardView = helper.getView<ConstraintLayout>(R.id.limitedLikeContainerPlay)
        val cardParams: ConstraintLayout.LayoutParams = cardView.layoutParams as ConstraintLayout.LayoutParams
        // Set on every bind so that a margin changed by updateItemHeight reaches holders created
        // earlier.
        cardParams.bottomMargin = cardBottomMargin


        // Elvis binds tighter than !=, so this reads (voiceImgUrlType ?: 0) != 1: null or any
        // value other than 1 shows the video container and the video cover, and only 1 shows
        // voiceImgUrl.
        if (data.voiceImgUrlType ?: 0 != 1) {
            helper.getView<View>(R.id.playVideoContainr).visibility = View.VISIBLE
            // No image load is made when voiceVideoImgUrl is null.
            data.voiceVideoImgUrl?.let {
                LZImageLoader.getInstance().displayImage(it,
                        helper.getView<ImageView>(R.id.ivCardCover),
                        displayOptions)
            }

        } else {
            helper.getView<View>(R.id.playVideoContainr).visibility = View.INVISIBLE
            LZImageLoader.getInstance().displayImage(data.voiceImgUrl,
                    helper.getView<ImageView>(R.id.ivCardCover),
                    displayOptions)
        }


        helper.setText(R.id.tvCardDesc, data.voiceName)

        // For example, a duration of 15 is shown as 15'.
        helper.setText(R.id.tvCardDuration, "${data.voiceDuration}'")

        helper.getView<View>(R.id.bottomBg).visibility = View.VISIBLE


        val cardLabel = data.cardLabel
        // A null or empty label is hidden with GONE; setText still receives "" in that case.
        helper.getView<View>(R.id.tvCardLabel).visibility = if (!cardLabel.isNullOrEmpty()) View.VISIBLE else View.GONE
        helper.setText(R.id.tvCardLabel, data.cardLabel ?: "")
        helper.getView<View>(R.id.tvCardLabel).setBackgroundResource(if (gender == 0) {
            R.drawable.bg_limited_like_card_label_male
        } else {
            R.drawable.bg_limited_like_card_label_female
        })
        MethodTracer.o(30116)
    }


    fun createHolder(view: View): LimiteLikeCallHolder {
        MethodTracer.i(30114)
        val holder = LimiteLikeCallHolder(view, cardBottomMargin)
        MethodTracer.o(30114)
        return holder
    }

    /**
     * Matches only LimiteLikeCallBean items, which the cast in convert relies on.
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(30115)
        val result = item is LimiteLikeCallBean
        MethodTracer.o(30115)
        return result
    }

    /**
     * Starts playback at position and calls stopAll on every other tracked holder; an untracked
     * position only stops the others.
     */
    fun updatePlayingPosition(position: Int) {
        MethodTracer.i(30117)
        for (info in holderMap.entries) {
            if (info.key == position) {
                info.value.startPlayback()
            } else {
                info.value.stopAll()
            }
        }
        MethodTracer.o(30117)
    }

    /**
     * Only attaches video at position; unlike updatePlayingPosition, the other holders are left as
     * they are.
     */
    fun playAt(position: Int) {
        MethodTracer.i(30118)
        for (info in holderMap.entries) {
            if (info.key == position) {
                info.value.attachVideo()
            }
        }
        MethodTracer.o(30118)
    }

    /**
     * Does nothing when the position is not tracked.
     */
    fun stopAt(position: Int) {
        MethodTracer.i(30119)
        holderMap[position]?.stopAll()
        MethodTracer.o(30119)
    }


    /**
     * Releases video on every tracked holder but keeps each one in holderMap.
     */
    fun refreshAll() {
        MethodTracer.i(30121)
        for (item in holderMap.values) {
            item.releaseVideo()
        }
        MethodTracer.o(30121)
    }

    /**
     * Holders that are already bound keep their old margin until they are bound again.
     */
    fun updateItemHeight(fresh: Boolean) {
        MethodTracer.i(30122)
        cardBottomMargin = if (fresh) {
            142.getDp()
        } else {
            118.getDp()
        }
        MethodTracer.o(30122)
    }

    /**
     * Uses the item layout id as the view type.
     */
    override fun viewType(): Int {
        return R.layout.voicecall_item_limitelike_call
    }

    override fun layout(): Int {
        return R.layout.voicecall_item_limitelike_call
    }

    /**
     * Must return a LimiteLikeCallHolder, because convert casts the holder to that type.
     */
    override fun create(view: View): DevViewHolder<ItemBean> {
        MethodTracer.i(30123)
        val holder = createHolder(view)
        MethodTracer.o(30123)
        return holder
    }

    override fun convert(context: Context, helper: DevViewHolder<ItemBean>, item: ItemBean, position: Int) {
        MethodTracer.i(30124)
        bindHolder(context, helper as LimiteLikeCallHolder, item as LimiteLikeCallBean, position)
        MethodTracer.o(30124)
    }

    fun setGender(gender: Int) {
        this.gender = gender
    }
}
