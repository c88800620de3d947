/*
 * Holds an hour rank view and a week rank view inflated from one binding. Each gets its own
 * background drawable once in init, and both are filled from one SearchAllStarRankWrapperBean.
 * Binding always passes both lists through, even when they are null or empty. A search-page
 * exposure is reported only when at least one list has items.
 */
package com.zentezo.zalnera.search.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.bean.SearchAllStarRankWrapperBean
import com.zentezo.zalnera.search.common.buriedPoint.SearchBuriedPointServiceProvider
import com.zentezo.zalnera.search.databinding.SearchViewAllStarRankContainerBinding

/**
 * All Star 排行榜容器，包含小时榜和周榜。
 */
class SearchAllStarRankContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Passing true adds the inflated layout to this view during construction; it runs before init,
     * which already uses the binding.
     */
    private val binding: SearchViewAllStarRankContainerBinding =
        SearchViewAllStarRankContainerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.hourRankView.setRankBackground(R.drawable.search_ic_all_star_hour_rank_bg)
        binding.weekRankView.setRankBackground(R.drawable.search_ic_all_star_week_rank_bg)
    }

    /**
     * 绑定小时榜与周榜数据，有数据时上报曝光。
     */
    fun bindAllStarRank(allStarRank: SearchAllStarRankWrapperBean) {
        MethodTracer.i(35537)
        binding.hourRankView.setRanks(allStarRank.hourRanks)
        binding.weekRankView.setRanks(allStarRank.weekRanks)

        // If hourRanks is empty and weekRanks has two items, the exposure is still reported; if
        // both are null or empty, reporting is skipped. Each call that has data reports again.
        if (!allStarRank.hourRanks.isNullOrEmpty() || !allStarRank.weekRanks.isNullOrEmpty()) {
            SearchBuriedPointServiceProvider.getInstance().search.reportSearchPage()
        }
        MethodTracer.o(35537)
    }
}
