/*
 * Shows one page of emoji as a four-column grid, where title rows span the full width and every
 * other item fills one cell. setGroupData loads a group's expressions into the adapter and records
 * its id and version, then onBindData, also run on attach, subscribes to view-model live data only
 * for the favourites group. Those subscriptions either rebuild the list from recent plus favourite
 * emoji or apply single add, move and remove options, each compared against groupVersion so stale
 * updates are dropped. Listeners and style live in fields that the item providers read through
 * lambdas, so they can change after construction.
 */
package com.zalnera.common.emotion

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.base.ext.dp
import com.zalnera.common.emotion.adapter.EmojiAddProvider
import com.zalnera.common.emotion.adapter.EmojiItemProvider
import com.zalnera.common.emotion.adapter.EmojiTitleProvider
import com.zalnera.common.emotion.bean.EmojiGroupInfo
import com.zalnera.common.emotion.bean.EmojiInfo
import com.zalnera.common.emotion.bean.EmojiOption
import com.zalnera.common.emotion.mvvm.EmojiViewModel
import com.zalnera.common.mvvm.PPVMOwnsProviders
import com.zalnera.common.utils.LifecycleOwnerRegistry
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.utils.ScreenUtil
import com.dorvinia.cylavik.commonbusiness.databinding.CommonEmojiPagerItemLayoutBinding

class EmojiPageItemLayout : FrameLayout {
    private val binding: CommonEmojiPagerItemLayoutBinding
    private var viewModel: EmojiViewModel? = null

    private var itemClickListener: ((EmojiInfo) -> Unit)? = null
    private var itemOptionBlock: ((EmojiOption) -> Unit)? = null
    private var dismissEmojiCallback: ((Any?) -> Unit)? = null
    /**
     * -100 marks a page that has not loaded a group yet, which setGroupData checks; afterwards it
     * holds the newest version applied.
     */
    private var groupVersion: Long = -100
    private var groupId: Long = 0L
    private var style: Int = 0

    private val adapter: LzMultipleItemAdapter<EmojiInfo>

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        @Suppress("LeakingThis")
        binding = CommonEmojiPagerItemLayoutBinding.inflate(LayoutInflater.from(context), this)
        binding.recyclerView.apply {
            val recyclerView = this
            layoutManager = GridLayoutManager(context, GRID_SPACE_COUNT)
            itemAnimator = null
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Every item gets 16dp on both sides; the bottom gap then depends on the view
                    // type, tighter under titles.
                    outRect.set(16.dp, 0, 16.dp, 0)
                    val position = parent.getChildAdapterPosition(view)
                    when (recyclerView.adapter?.getItemViewType(position)) {
                        R.layout.common_emoji_title_view -> {
                            outRect.bottom = 12.dp
                        }
                        else -> {
                            outRect.bottom = 20.dp
                        }
                    }
                }

            })
            // Subtracts the left and right 16dp insets of all four columns before dividing, e.g.
            // if 16.dp is 48px on a 1080px screen, (1080 - 8 * 48) / 4 = 174px per item.
            val itemWidth = (ScreenUtil.getScreenWidth(recyclerView.context) - 16.dp * 8) / GRID_SPACE_COUNT
            // The providers get lambdas, not values, so each bind reads the current listeners and
            // style; the add provider's click goes to the same callback as the item provider's
            // dismiss callback.
            this@EmojiPageItemLayout.adapter = LzMultipleItemAdapter<EmojiInfo>(this, EmojiItemProvider(GRID_SPACE_COUNT, itemWidth, onItemClickListener = { itemClickListener?.invoke(it) }, onDismissEmojiCallback = { dismissEmojiCallback?.invoke(it) }, onItemOptionListener = { itemOptionBlock?.invoke(it) }, styleBlock = { style }, findColumnIndexBlock = { getSpanIndex(it) }, firstFavEmoji = { isAddItem(it) }), EmojiAddProvider(itemWidth, onItemClickListener = { dismissEmojiCallback?.invoke(it) }, styleBlock = { style }), EmojiTitleProvider { style })
            this.adapter = this@EmojiPageItemLayout.adapter
            (layoutManager as? GridLayoutManager)?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Title rows take all four spans, so they always start a new row; every other
                    // type takes one.
                    return when (recyclerView.adapter?.getItemViewType(position)) {
                        R.layout.common_emoji_title_view -> GRID_SPACE_COUNT
                        else -> 1
                    }
                }
            }
        }
    }

    private fun isAddItem(position: Int): Boolean {
        // True only for the item right after the add entry; position 0 has no predecessor and
        // positions past the end are rejected.
        return 1 <= position && position < adapter.data.size && adapter.data.getOrNull(position - 1)?.emotionId == EMOJI_ID_ADD_ITEM
    }

    private fun getSpanIndex(position: Int): Int {
        val gridLayoutManager = binding.recyclerView.layoutManager as? GridLayoutManager
        return gridLayoutManager?.let {
            // Uses the lookup's span index, falls back to position modulo span count, and returns
            // the raw position without a grid manager.
            it.spanSizeLookup?.getSpanIndex(position, it.spanCount)?: position % it.spanCount
        }?: position
    }

    private fun onBindData() {
        if (groupId != EMOJI_FAV_GROUP_ID) {
            // Other groups drop any owner from an earlier favourites binding so its observers
            // stop.
            LifecycleOwnerRegistry.detach(this)
            return //仅收藏分组监听数据变化
        }
        // Without a view model, requests one and returns; the callback stores it and runs this
        // method again.
        val viewModel = this.viewModel ?: run {
            PPVMOwnsProviders.of(this, EmojiViewModel::class.java, {
                this.viewModel = it
                onBindData()
            })
            return
        }
        // Registering only once per attached owner keeps repeated calls from setGroupData and
        // onAttachedToWindow from adding duplicate observers.
        if (!LifecycleOwnerRegistry.isAttached(this)) {
            val lifecycleOwner = LifecycleOwnerRegistry.attach(this)
            viewModel.getFavListChangedLiveData().observe(lifecycleOwner, Observer {
                // A full rebuild happens only for a version newer than the one already shown.
                if (it > groupVersion) {
                    groupVersion = it
                    adapter.setNewData(viewModel.getLatelyEmojiList() + viewModel.getFavEmojiList())
                }
            })
            viewModel.getFavItemChangedLiveData().observe(lifecycleOwner, Observer { option ->
                val versionVal = option.version ?: return@Observer
                //先找最近使用里的item
                val locations = ArrayList(adapter.data.filter {
                    // Counts the recent section: the lately marker plus entries flagged as
                    // recently used.
                    it.emotionId == EMOJI_ID_LATELY || it.isLatelyUsed
                })
                // Skips the recent entries and two more, e.g. a marker with three recent items
                // gives 4 + 2 = 6; shorter lists ignore the option.
                val favPosition = locations.size + 2
                if (adapter.data.size < favPosition) return@Observer
                //已更新过的不处理
                if (versionVal <= groupVersion) return@Observer
                when (option.option) {
                    // 0 inserts at favPosition, 1 moves the existing non-recent copy there, 2
                    // removes it.
                    0 -> {
                        adapter.addData(favPosition, option.info)
                    }
                    1 -> {
                        val index = adapter.data.indexOfFirst { it.emotionId == option.info.emotionId && !it.isLatelyUsed }
                        if (index >= 0) {
                            adapter.moveData(index, favPosition)
                        }
                    }
                    2 -> {
                        val index = adapter.data.indexOfFirst { it.emotionId == option.info.emotionId && !it.isLatelyUsed }
                        if (index > 0 ) {
                            adapter.remove(index)
                        }
                    }
                }
                // Recording the version makes a repeated or older option a no-op.
                groupVersion = versionVal
            })
            // Recent-list changes rebuild the whole list with no version check.
            viewModel.getLatelyListChangedLiveData().observe(lifecycleOwner, Observer {
                adapter.setNewData(viewModel.getLatelyEmojiList() + viewModel.getFavEmojiList())
            })
        }
    }

    fun setGroupData(data: EmojiGroupInfo, style: Int) {
        this.style = style
        // Style is stored first, but data reloads only for a new group, the first load, or a newer
        // version.
        if (groupId == data.groupId && groupVersion != -100L && groupVersion >= data.groupVersion) return //更新过的不处理
        groupVersion = data.groupVersion
        groupId = data.groupId
        adapter.setNewData(data.expressions)
        onBindData()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rebinding on attach restores observers after the view returns to a window.
        onBindData()
    }

    fun setListeners(onClick: ((EmojiInfo) -> Unit)?, onItemOptionClick: ((EmojiOption) -> Unit)?, onAddClick: ((Any?) -> Unit)? = null) {
        itemClickListener = onClick
        itemOptionBlock = onItemOptionClick
        dismissEmojiCallback = onAddClick
    }
    companion object {
        private const val GRID_SPACE_COUNT = 4
        /**
         * Sentinel ids: the add entry, the recent-section marker, and the favourites group that
         * alone gets live updates.
         */
        private const val EMOJI_ID_ADD_ITEM = -100L
        private const val EMOJI_ID_LATELY = -102L
        private const val EMOJI_FAV_GROUP_ID = -999L
    }
}
