/*
 * Shows three category cards (left, middle, right) filled from a list of match cards, and starts a
 * match for whichever card is tapped. bindView attaches the binding. updateData writes each card's
 * category id into its view tag, sets its title and background, and keeps the list in mData.
 * loadData registers click handlers that read the tag and the stored list back, so a tap does
 * something only after updateData has run with isFirst true.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zentezo.zalnera.live.livehome.bean.LiveHomeCateMatchCard
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.ViewPphomeHeaderMatchSisterListBinding

class LiveHomeMatchSisterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseLiveHomeMatchView(context, attrs, defStyleAttr) {

    private lateinit var vb: ViewPphomeHeaderMatchSisterListBinding

    override val layoutId: Int = R.layout.view_pphome_header_match_sister_list

    /**
     * updateData and loadData both read vb, so this must run first; reaching vb earlier throws for
     * an uninitialised lateinit.
     */
    override fun bindView(view: View) {
        super.bindView(view)
        vb = ViewPphomeHeaderMatchSisterListBinding.bind(view)
    }

    override fun updateData(data: List<LiveHomeCateMatchCard>, isFirst: Boolean) {
        // mData is replaced and the cards are redrawn only when isFirst is true, so both stay in step.
        if (isFirst) mData = data
        data.forEachIndexed { index, matchCard ->
            if (!isFirst) return@forEachIndexed
            // Only list positions that match the three index constants are drawn. Further entries
            // are ignored, and a shorter list leaves the missing cards as they were.
            when (index) {
                INDEX_LEFT -> {
                    vb.leftSisterCard.apply {
                        setTag(matchCard.cateId)
                        setTitle(matchCard.title)
                        setBackground(nullToEmpty(matchCard.bgImgUrl))
                    }
                }

                INDEX_MIDDLE -> {
                    vb.middleSisterCard.apply {
                        setTag(matchCard.cateId)
                        setTitle(matchCard.title)
                        setBackground(nullToEmpty(matchCard.bgImgUrl))
                    }
                }

                INDEX_RIGHT -> {
                    vb.rightSisterCard.apply {
                        tag = matchCard.cateId
                        setBackground(nullToEmpty(matchCard.bgImgUrl))
                        setTitle(matchCard.title)
                    }
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun loadData() {
        // Each card's tag holds its category id, set in updateData
        vb.leftSisterCard.setOnClickListener { view ->
            val cateId = view.tag ?: return@setOnClickListener
            // A tap does nothing when the tag is unset or mData has no entry at this position. The
            // title comes from that stored entry and is empty when null.
            val card = mData?.getOrNull(INDEX_LEFT) ?: return@setOnClickListener
            startMatch(cateId as String, card.title.orEmpty())
        }
        vb.middleSisterCard.setOnClickListener { view ->
            val cateId = view.tag ?: return@setOnClickListener
            val card = mData?.getOrNull(INDEX_MIDDLE) ?: return@setOnClickListener
            startMatch(cateId as String, card.title.orEmpty())
        }
        vb.rightSisterCard.setOnClickListener { view ->
            val cateId = view.tag ?: return@setOnClickListener
            val card = mData?.getOrNull(INDEX_RIGHT) ?: return@setOnClickListener
            startMatch(cateId as String, card.title.orEmpty())
        }
    }
}
