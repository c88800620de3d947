/*
 * Shows recent search keywords as wrapping chips, limited to four rows, with an empty placeholder
 * and a delete icon. setHistoryData() displays the list in reverse of the given order, toggles
 * between the list and the empty view, and reports exposure of the keywords. Tapping a chip hands
 * its keyword to the callback set through setOnSearchHistoryClick() and reports the click. The
 * delete icon clears the stored history and the adapter together.
 */
package com.zentezo.zalnera.search.ui.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.cobub.SearchCobubEventUtils
import com.zentezo.zalnera.search.databinding.SearchViewRecentSearchBinding
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.click
import com.zalnera.common.layoutmanager.FlexboxLayoutManagerCustom
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.commonbusiness.base.utils.SearchSharedPreferencesUtils

/**
 * 搜索页面--最近搜索
 */
class SearchRecentSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val mBinding = SearchViewRecentSearchBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Initialized before the init block runs, so setupRecyclerView can attach it.
     */
    private val mAdapter = SearchRecentHistoryAdapter()
    //点击搜索历史的回调
    private var historyClickCallback: ((String) -> Unit)? = null

    init {
        setupRecyclerView()
        initClickListeners()
    }

    private fun setupRecyclerView() {
        mBinding.historyList.run {
            // Chips flow left to right and wrap onto new rows; setMaxLines(4) on the custom
            // manager caps how many rows are laid out.
            layoutManager = FlexboxLayoutManagerCustom(context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
                setMaxLines(4)
            }
            adapter = mAdapter
        }
    }

    private fun initClickListeners() {
        mAdapter.setOnItemClickListener { _, _, position ->
            if(mAdapter.data.isNotEmpty()) {
                val keyword = mAdapter.data[position]
                historyClickCallback?.invoke(keyword)
                SearchCobubEventUtils.reportSearchHistoryClick("1", keyword)
            }
        }
        mBinding.deleteIconView.click {
            // Clears persisted history by writing an empty string under the search_history key;
            // this view never reads that key back itself.
            SearchSharedPreferencesUtils.putString("search_history", "")
            // Empties the displayed chips so that updateVisibility, which checks the adapter's
            // data, swaps in the empty view.
            mAdapter.setNewData(null)
            updateVisibility()
        }
    }

    fun setHistoryData(datas: List<String>) {
        // Reversed so the last entry appears first: [a, b, c] displays c, b, a, while the exposure
        // report below keeps the order a,b,c.
        mAdapter.setNewData(datas.reversed())
        updateVisibility()
        SearchCobubEventUtils.reportSearchHistoryExposureDetail(datas.joinToString(","), "")
    }

    fun setOnSearchHistoryClick(callback: ((String) -> Unit)?) {
        this.historyClickCallback = callback
    }

    private fun updateVisibility() {
        // The two calls use opposite conditions, so exactly one of the empty view and the list is
        // visible.
        mBinding.emptyView.quickVisible(mAdapter.data.isEmpty())
        mBinding.historyList.quickVisible(mAdapter.data.isNotEmpty())
    }

    inner class SearchRecentHistoryAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.search_item_recent_history) {
        override fun convert(holder: BaseViewHolder, item: String) {
            bindHistoryItem(holder, item)
        }

        protected fun bindHistoryItem(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tvRecentHistory,  item)
            // The rounded background, with radius 20, is rebuilt on every bind of a chip.
            ShapeUtils.of(GradientDrawable.RECTANGLE).cornerRadius(20f).solidColor(R.color.nb_black_4).into(holder.getView(R.id.tvRecentHistory))
        }
    }

    companion object
}
