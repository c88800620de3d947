/*
 * Shows scene cards in a three-column grid inside the base game main item view, supplying it with
 * an adapter, a grid layout manager, spacing and an options view. Cards arrive through
 * setPPSceneCards, which refills one list that the click handler also reads. A tap on a cell is
 * turned from a position into the matching card and passed to the listener, if one has been set.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.widgets

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.AdapterView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.adapter.MatchGridViewAdapter
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.models.bean.PPSceneCard
import com.dorvinia.cylavik.common.base.utils.DensityUtils

class MatchGridItemView : BaseGameMainItemView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Filled in place by setPPSceneCards and never reassigned, so the click handler below always
     * reads the current cards by position.
     */
    private var mPPSceneCards = ArrayList<PPSceneCard>()
    private var isMult = false

    interface OnMatchItemViewClickListenter {
        fun onMatchItemViewClick(card: PPSceneCard)
    }

    private var mOnMatchItemViewClickListenter: OnMatchItemViewClickListenter? = null


    /**
     * Builds the adapter over the card list and routes its item clicks to the match listener, so
     * clicks do nothing until setOnMatchItemViewClickListenter has been called.
     */
    override fun getContentAdapter(): RecyclerView.Adapter<*> {
        MethodTracer.i(105674)
        val adapter= MatchGridViewAdapter(mPPSceneCards)
        adapter.setOnItemClickListener(object : AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                MethodTracer.i(100868)
                // The position is used directly as an index into mPPSceneCards, so the adapter's
                // positions must match the order of this list.
                mOnMatchItemViewClickListenter?.onMatchItemViewClick(mPPSceneCards[position])
                MethodTracer.o(100868)
            }

        })
        MethodTracer.o(105674)
        return adapter
    }

    override fun getContentLayoutManager(): RecyclerView.LayoutManager {
        MethodTracer.i(105675)
        // Three columns, which is the same count the item decoration's modulo assumes.
        val layoutManager = GridLayoutManager(context,3)
        MethodTracer.o(105675)
        return layoutManager
    }

    /**
     * Spaces cells by column: left cells get a right gap, middle cells get gaps on both sides,
     * right cells get a left gap, and every cell gets a bottom gap, all 6dp.
     */
    class MyItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            MethodTracer.i(106111)
            super.getItemOffsets(outRect, view, parent, state)
            val position: Int = parent.getChildAdapterPosition(view)
            val leftRight = DensityUtils.dpToPx(6f)
            //0 1 2
            var positionTitle = position % 3
            // Example: the item at adapter position 4 gives 4 % 3 = 1, a middle cell, so it gets
            // both side gaps. A view with no adapter position (-1) gives -1 in Kotlin, matches no
            // branch and gets only the bottom gap.
            if (positionTitle == 0) {
                outRect.right = leftRight
            }
            if (positionTitle == 1) {
                outRect.left = leftRight
                outRect.right = leftRight
            }
            if (positionTitle == 2) {
                outRect.left = leftRight
            }
            outRect.bottom = leftRight
            MethodTracer.o(106111)
        }
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        MethodTracer.i(105676)
        val itemDecoration= MyItemDecoration()
        MethodTracer.o(105676)
        return itemDecoration
    }

    fun setOnMatchItemViewClickListenter(listener: OnMatchItemViewClickListenter) {
        MethodTracer.i(105671)
        mOnMatchItemViewClickListenter = listener
        MethodTracer.o(105671)
    }


    /**
     * A null list is ignored and keeps the current cards. A non-null list, even an empty one,
     * replaces all cards and asks the base view to refresh.
     */
    fun setPPSceneCards(card: ArrayList<PPSceneCard>?) {
        MethodTracer.i(105673)
        card?.let {
            mPPSceneCards.clear()
            mPPSceneCards.addAll(it)
            notifyListChanged()
        }
        MethodTracer.o(105673)
    }

    override fun getOptionsView(tag: String, clickListenter: View.OnClickListener): View {
        MethodTracer.i(105672)
        val optionView = OptionIconfView(context)
        optionView.text = tag
        optionView.textSize = 20f
        optionView.setPadding(0, 0, 0, 0)
        // Puts the option text against the right edge, centred vertically.
        optionView.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
        optionView.setOnClickListener(clickListenter)
        MethodTracer.o(105672)
        return optionView
    }
}
