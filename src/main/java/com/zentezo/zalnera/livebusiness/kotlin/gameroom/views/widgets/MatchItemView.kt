/*
 * Shows scene cards in a vertical list that has two styles, chosen by the isMult flag. In multi
 * style every card is kept and shown with the multi adapter. In single style only the first card
 * is kept and shown with the single adapter. onChangeStyle flips the style and reloads the list,
 * and setPPSceneCards filters incoming cards by the current style, so the style should be set
 * before the cards arrive. Taps in either style are mapped from a position back to a card and
 * passed to the listener.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.widgets

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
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
    /**
     * Decides both which adapter getContentAdapter builds and how many cards setPPSceneCards
     * keeps; it starts false, meaning single style.
     */
    private var isMult = false

    interface OnMatchItemViewClickListenter {
        fun onMatchItemViewClick(card: PPSceneCard)
    }

    private var mOnMatchItemViewClickListenter: OnMatchItemViewClickListenter? = null


    override fun getContentAdapter(): RecyclerView.Adapter<*> {
        MethodTracer.i(103526)
        // Both branches wrap the same list and forward clicks the same way; they differ only in
        // the adapter class.
        if (isMult) {
            val adapter = MatchMultItemAdapter(mPPSceneCards)
            adapter.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    MethodTracer.i(109618)
                    // Indexes mPPSceneCards by the clicked position, so the adapter's positions
                    // must line up with this list.
                    mOnMatchItemViewClickListenter?.onMatchItemViewClick(mPPSceneCards[position])
                    MethodTracer.o(109618)
                }

            })
            MethodTracer.o(103526)
            return adapter
        }
        val adapter = MatchItemAdapter(mPPSceneCards)
        adapter.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                MethodTracer.i(78573)
                mOnMatchItemViewClickListenter?.onMatchItemViewClick(mPPSceneCards[position])
                MethodTracer.o(78573)
            }

        })
        MethodTracer.o(103526)
        return adapter

    }

    override fun getContentLayoutManager(): RecyclerView.LayoutManager {
        MethodTracer.i(103527)
        // One card per row, vertically.
        val layoutManager = LinearLayoutManager(context)
        MethodTracer.o(103527)
        return layoutManager
    }

    class MyItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            MethodTracer.i(107026)
            super.getItemOffsets(outRect, view, parent, state)
            // Each row gets an 11dp gap below it, with no side spacing.
            outRect.bottom = DensityUtils.dpToPx(11f)
            MethodTracer.o(107026)
        }
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        MethodTracer.i(103528)
        val itemDecoration = MyItemDecoration()
        MethodTracer.o(103528)
        return itemDecoration
    }

    fun setOnMatchItemViewClickListenter(listener: OnMatchItemViewClickListenter) {
        MethodTracer.i(103522)
        mOnMatchItemViewClickListenter = listener
        MethodTracer.o(103522)
    }


    /**
     * In single style a list of three cards leaves just the first in the view, and an empty list
     * clears it. A null list is ignored.
     */
    fun setPPSceneCards(card: ArrayList<PPSceneCard>?) {
        MethodTracer.i(103524)
        card?.let {
            mPPSceneCards.clear()
            // The style is read here, on arrival, so a later onChangeStyle does not re-filter the
            // cards already stored. Switching from single to multi shows one card until new cards
            // are set.
            if (isMult) {
                mPPSceneCards.addAll(it)
            } else if (it.isNotEmpty()) {
                mPPSceneCards.add(it[0])
            }
            notifyListChanged()
        }
        MethodTracer.o(103524)
    }

    /**
     * Synchronized on the view, so two calls cannot both see a different style and reload twice.
     */
    @Synchronized
    fun onChangeStyle(mult: Boolean) {
        MethodTracer.i(103525)
        // Asking for the current style again returns early and skips the reload.
        if (this.isMult == mult) {
            MethodTracer.o(103525)
            return
        }
        this.isMult = mult
        // The flag must change before the reload so that the base view can pick the adapter for
        // the new style.
        reloadListView()
        MethodTracer.o(103525)
    }

    override fun getOptionsView(tag: String, clickListenter: View.OnClickListener): View {
        MethodTracer.i(103523)
        // Unlike the grid view, the option view keeps its default size, padding and gravity.
        val optionView = OptionView(context)
        optionView.text = tag
        optionView.setOnClickListener(clickListenter)
        MethodTracer.o(103523)
        return optionView
    }

}
