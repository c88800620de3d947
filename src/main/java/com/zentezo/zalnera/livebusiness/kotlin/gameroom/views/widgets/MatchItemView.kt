package com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.adapter.MatchItemAdapter
import com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.adapter.MatchMultItemAdapter
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.models.bean.PPSceneCard
import com.dorvinia.cylavik.common.base.utils.DensityUtils

class MatchItemView : BaseGameMainItemView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var mPPSceneCards = ArrayList<PPSceneCard>()
    private var isMult = false

    interface OnMatchItemViewClickListenter {
        fun onMatchItemViewClick(card: PPSceneCard)
    }

    private var mOnMatchItemViewClickListenter: OnMatchItemViewClickListenter? = null


    override fun getContentAdapter(): RecyclerView.Adapter<*> {
        BlockTracer.begin(103526)
        // The adapter type is chosen from isMult when the adapter is created, so onChangeStyle has
        // to rebuild the list for a style change to take effect.
        if (isMult) {
            val adapter = MatchMultItemAdapter(mPPSceneCards)
            adapter.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    BlockTracer.begin(109618)
                    // Position indexes mPPSceneCards, the same list instance passed to the
                    // adapter, so clicks map to the card shown at that row.
                    mOnMatchItemViewClickListenter?.onMatchItemViewClick(mPPSceneCards[position])
                    BlockTracer.end(109618)
                }

            })
            BlockTracer.end(103526)
            return adapter
        }
        val adapter = MatchItemAdapter(mPPSceneCards)
        adapter.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                BlockTracer.begin(78573)
                mOnMatchItemViewClickListenter?.onMatchItemViewClick(mPPSceneCards[position])
                BlockTracer.end(78573)
            }

        })
        BlockTracer.end(103526)
        return adapter

    }

    override fun getContentLayoutManager(): RecyclerView.LayoutManager {
        BlockTracer.begin(103527)
        val layoutManager = LinearLayoutManager(context)
        BlockTracer.end(103527)
        return layoutManager
    }

    class MyItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            BlockTracer.begin(107026)
            super.getItemOffsets(outRect, view, parent, state)
            // 11dp space under every row, including the last one.
            outRect.bottom = DensityUtils.dpToPx(11f)
            BlockTracer.end(107026)
        }
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        BlockTracer.begin(103528)
        val itemDecoration = MyItemDecoration()
        BlockTracer.end(103528)
        return itemDecoration
    }

    fun setOnMatchItemViewClickListenter(listener: OnMatchItemViewClickListenter) {
        BlockTracer.begin(103522)
        mOnMatchItemViewClickListenter = listener
        BlockTracer.end(103522)
    }


    fun setPPSceneCards(card: ArrayList<PPSceneCard>?) {
        BlockTracer.begin(103524)
        card?.let {
            mPPSceneCards.clear()
            // In single style only the first card is kept; an empty input leaves the list empty,
            // so the adapter shows nothing.
            if (isMult) {
                mPPSceneCards.addAll(it)
            } else if (it.isNotEmpty()) {
                mPPSceneCards.add(it[0])
            }
            notifyListChanged()
        }
        BlockTracer.end(103524)
    }

    /**
     * Returns early when the style is unchanged so the list is not rebuilt needlessly.
     */
    @Synchronized
    fun onChangeStyle(mult: Boolean) {
        BlockTracer.begin(103525)
        if (this.isMult == mult) {
            BlockTracer.end(103525)
            return
        }
        // The stored cards were filtered under the old style; after switching to multi style only
        // the one kept card remains until setPPSceneCards is called again.
        this.isMult = mult
        reloadListView()
        BlockTracer.end(103525)
    }

    override fun getOptionsView(tag: String, clickListenter: View.OnClickListener): View {
        BlockTracer.begin(103523)
        val optionView = OptionView(context)
        optionView.text = tag
        optionView.setOnClickListener(clickListenter)
        BlockTracer.end(103523)
        return optionView
    }

}
