/*
 * Fills three category cards from a list of match-card data and turns a tap on a card into an
 * onCardClick call. bindView creates the view binding. bindData writes each item's cateId as the
 * card's tag, along with its title and a background from its image URL. The click handlers read
 * that tag together with the same-index item in mData. vb is lateinit, so touching the cards
 * before bindView has run throws.
 */
package com.zentezo.zalnera.livebusiness.kotlin.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.zalnera.livebusiness.kotlin.bean.LiveHomeCateMatchCard
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.ViewPphomeHeaderMatchSisterListBinding

/**
 * 首页匹配卡片控件
 * 展示左、中、右三个分类卡片
 */
class LiveHomeMatchSisterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLiveHomeMatchView(context, attrs, defStyleAttr) {

    private lateinit var vb: ViewPphomeHeaderMatchSisterListBinding


    override fun bindClickListeners() {
        vb.leftCardView.setOnClickListener { onLeftClick(this, it) }
        vb.middleCardView.setOnClickListener { onMiddleClick(this, it) }
        vb.rightCardView.setOnClickListener { onRightClick(this, it) }
    }

    /**
     * The layout returned here must contain leftCardView, middleCardView and rightCardView,
     * because bindView binds the inflated view with this binding class.
     */
    override fun getLayoutId() = R.layout.view_pphome_header_match_sister_list


    override fun bindView(view: View) {
        super.bindView(view)
        vb = ViewPphomeHeaderMatchSisterListBinding.bind(view)
    }

    /**
     * Only the first three positions map to cards; extra items are stored in mData but not drawn.
     * mData and the cards are replaced only when isFirst is true, so clicks read the list shown.
     */
    override fun bindData(data: MutableList<LiveHomeCateMatchCard>, isFirst: Boolean) {
        if (isFirst) mData = data
        // When isFirst is false the loop still walks the list but writes nothing, so the cards and
        // mData keep their earlier values.
        for (i in data.indices) {
            val matchItemCardData = data[i]
            if(isFirst){
                // 填充对应数据
                if (i == INDEX_LEFT) {
                    vb.leftCardView.apply {
                        // The tag is the only place the card keeps its cateId, and the click
                        // handlers cast it back to String.
                        tag = matchItemCardData.cateId
                        title = matchItemCardData.title
                        background = getCardBackground(matchItemCardData.bgImgUrl)
                    }
                } else if (i == INDEX_MIDDLE) {
                    vb.middleCardView.apply {
                        tag = matchItemCardData.cateId
                        title = matchItemCardData.title
                        background = getCardBackground(matchItemCardData.bgImgUrl)
                    }
                } else if (i == INDEX_RIGHT) {
                    vb.rightCardView.apply {
                        tag = matchItemCardData.cateId
                        background = getCardBackground(matchItemCardData.bgImgUrl)
                        title = matchItemCardData.title
                    }
                }
            }

        }
    }

    /**
     * This override only calls super and adds no behaviour.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Each handler takes the owning view explicitly and opens with CobraClickReport.d on the
     * tapped view. Each one ends with CobraClickReport.c(0), which also runs when the click is
     * ignored.
     */
    companion object {

        private fun onLeftClick(view: LiveHomeMatchSisterView, view1: View) {
            CobraClickReport.d(view1)
            val tag = view.vb.leftCardView.tag
            // A card with no tag, or a view whose mData is still null, skips onCardClick.
            if (tag != null && view.mData != null) {
                // getOrNull returns null when mData has fewer items than the index, so a short
                // list leaves that card inert, and a null title is passed as an empty string.
                val data = view.mData!!.getOrNull(view.INDEX_LEFT)
                if (data != null) {
                    view.onCardClick(tag as String, data.title ?: "")
                }
            }
            CobraClickReport.c(0)
        }

        private fun onMiddleClick(view: LiveHomeMatchSisterView, view1: View) {
            CobraClickReport.d(view1)
            val tag = view.vb.middleCardView.tag
            if (tag != null && view.mData != null) {
                val data = view.mData!!.getOrNull(view.INDEX_MIDDLE)
                if (data != null) {
                    view.onCardClick(tag as String, data.title ?: "")
                }
            }
            CobraClickReport.c(0)
        }

        private fun onRightClick(view: LiveHomeMatchSisterView, view1: View) {
            CobraClickReport.d(view1)
            val tag = view.vb.rightCardView.tag
            if (tag != null && view.mData != null) {
                val data = view.mData!!.getOrNull(view.INDEX_RIGHT)
                if (data != null) {
                    view.onCardClick(tag as String, data.title ?: "")
                }
            }
            CobraClickReport.c(0)
        }
    }


}
