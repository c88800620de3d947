/*
 * Shows trend search results, reports when trend rows are seen, and draws thin dividers between
 * neighbouring trend rows. When the base fragment passes in the visible items, onItemsVisible
 * reports each new visible trend at once and records it in shownItems. It then calls
 * scheduleExposureReport, which checks the same batch again over the next three seconds and sends
 * a second report recorded in pendingItems. Each new batch cancels the previous timer through the
 * shared disposable. initView adds a decoration that sets bottom gaps per view type and paints
 * dividers inside the trend gap.
 */
package com.zentezo.zalnera.search.ui.home.fragment

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.bean.SearchTrendBean
import com.zentezo.zalnera.search.cobub.SearchCobubEventUtils
import com.zentezo.zalnera.search.databinding.SearchFragmentSearchTrendBinding
import com.zentezo.zalnera.search.ui.home.adapter.provider.SearchEmptyProvider
import com.zentezo.zalnera.search.ui.home.adapter.provider.SearchRecommendTitleProvider
import com.zentezo.zalnera.search.ui.home.adapter.provider.SearchTrendProvider
import com.zentezo.zalnera.search.ui.view.SearchTrendItemView
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.isVisible
import com.dorvinia.cylavik.common.base.models.bean.ItemVisibleBean
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class SearchTrendFragment :
    SearchBaseFragment<SearchFragmentSearchTrendBinding>(SearchFragmentSearchTrendBinding::inflate),
    ISearchResultContract {

    companion object {
        /**
         * Bottom gap under each trend row; onDraw centres the divider inside this same gap, so
         * both stay in step only while they read this one value.
         */
        private val trendSpacing = getDp(18)
    }

    /**
     * Emits on the main thread at 1, 2 and 3 seconds after the call. On each tick, every trend row
     * from this batch that is still visible and not yet in pendingItems is reported with the last
     * flag false, then recorded so later ticks skip it.
     */
    private fun scheduleExposureReport(visibleItems: List<ItemVisibleBean>) {
        MethodTracer.i(35458)
        // Drops the previous batch's timer; if a new batch arrives 0.5 s after the last, the old
        // ticks never fire and the new first tick lands 1.5 s after the first call.
        disposable?.dispose()
        disposable = Flowable
            .intervalRange(0L, 3L, 1L, 1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                visibleItems.forEach { bean ->
                    val trendBean = bean.holder?.data as? SearchTrendBean
                    if (trendBean != null && trendBean.trendId !in pendingItems) {
                        bean.holder?.itemView?.apply {
                            // Checked again on each tick, so a row scrolled away before the first
                            // tick is reported only if it is visible on a later one.
                            if (isVisible()) {
                                ModuleServiceUtil.TrendService.trendModuleService.reportTrendItemExposureEvent(
                                    trendBean.trendId, trendBean.user?.userId ?: 0L, trendBean.trendType, 0, bean.position, false
                                )
                                pendingItems.add(trendBean.trendId)
                            }
                        }
                    }
                }
            }
            .subscribe()
        MethodTracer.o(35458)
    }

    /**
     * Reading recyclerView goes through binding, so this must run once the binding is inflated;
     * only the trend provider receives keywordProvider.
     */
    override fun createAdapter(): LzMultipleItemAdapter<ItemBean> {
        MethodTracer.i(35460)
        val adapter = LzMultipleItemAdapter<ItemBean>(
            recyclerView, *arrayOf<ItemProvider<*, *>>(
                SearchTrendProvider(keywordProvider),
                SearchEmptyProvider(),
                SearchRecommendTitleProvider(),
            )
        )
        MethodTracer.o(35460)
        return adapter
    }

    override val recyclerView: RecyclerView
        get() {
        MethodTracer.i(35459)
        val recyclerView = binding.recyclerView
        MethodTracer.o(35459)
        return recyclerView
    }

    override val searchTab: Int
        get() = 4

    /**
     * Runs the base handling first. Each visible trend row not in shownItems is then reported
     * twice right away: once with the flag true, and once as a search result exposure carrying the
     * fixed label string, the trend id and the position as text.
     */
    override fun onItemsVisible(visibleItems: List<ItemVisibleBean>) {
        MethodTracer.i(35457)
        super.onItemsVisible(visibleItems)
        visibleItems.forEach { bean ->
            val trendBean = bean.holder?.data as? SearchTrendBean
            if (trendBean != null && trendBean.trendId !in shownItems) {
                bean.holder?.itemView?.apply {
                    if (isVisible()) {
                        ModuleServiceUtil.TrendService.trendModuleService.reportTrendItemExposureEvent(
                            trendBean.trendId, trendBean.user?.userId ?: 0L, trendBean.trendType, 0, bean.position, true
                        )
                        SearchCobubEventUtils.reportSearchResultExposure(
                            1, "\u52a8\u6001", "0", trendBean.trendId.toString(), bean.position.toString(), trendBean.reportJson
                        )
                        shownItems.add(trendBean.trendId)
                    }
                }
            }
        }
        // Runs after the immediate reports and gets the same batch, so the delayed check covers
        // exactly these rows.
        scheduleExposureReport(visibleItems)
        MethodTracer.o(35457)
    }

    override fun initView(view: View) {
        MethodTracer.i(35456)
        super.initView(view)
        // The paint, margin and rect below are built once with the decoration and reused on every
        // draw pass, so onDraw allocates nothing.
        binding.recyclerView.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                val dividerPaint: Paint = Paint().apply {
                    color = getColor(R.color.nb_black_3)
                    isAntiAlias = true
                }
                val horizontalMargin = getDp(16)

                val dividerRect = Rect()

                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    MethodTracer.i(35455)
                    // The base call zeroes outRect, so view types not matched below get no gap.
                    super.getItemOffsets(outRect, view, parent, state)
                    val itemPosition = parent.getChildAdapterPosition(view)
                    val viewType = parent.adapter?.getItemViewType(itemPosition)
                    when (viewType) {
                        R.layout.search_item_search_empty -> outRect.bottom = 0
                        R.layout.search_item_search_recommend_title -> outRect.bottom = getDp(16f)
                        R.layout.search_item_search_trend -> outRect.bottom = trendSpacing
                    }
                    MethodTracer.o(35455)
                }

                override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                    MethodTracer.i(35454)
                    super.onDraw(canvas, parent, state)
                    // Walks adjacent pairs of attached children; with zero or one child the range
                    // is empty. A divider appears only between two consecutive trend rows, never
                    // after a title, before the empty row or below the last trend row.
                    for (i in 0 until parent.childCount - 1) {
                        val child = parent.getChildAt(i)
                        val nextChild = parent.getChildAt(i + 1)
                        if (child is SearchTrendItemView && nextChild != null && nextChild is SearchTrendItemView) {
                            // child.bottom + trendSpacing is the bottom of the gap, where the next
                            // row's top begins, so the divider is centred inside the gap. For example,
                            // with bottom 500 and spacing 54, it starts (54 - 1dp) / 2 below 500 and
                            // spans 1dp. ItemDecoration.onDraw paints beneath the children, so it is
                            // kept clear of the next row.
                            val dividerTop = child.bottom + (trendSpacing - getDp(1f)) / 2
                            dividerRect.set(
                                parent.left + horizontalMargin,
                                dividerTop,
                                parent.right - horizontalMargin,
                                dividerTop + getDp(1f)
                            ) // 横向留出间距
                            canvas.drawRect(dividerRect, dividerPaint)
                        }
                    }
                    MethodTracer.o(35454)
                }
            }
        )
        MethodTracer.o(35456)
    }
}
