/*
 * Holds a PlayPopularCardItemView and forwards visibility changes to it as onCardVisible and
 * onCardInvisible calls. The layout is adjusted once, when the holder is created, so every bind
 * reuses the same setup.
 */
package com.zentezo.zalnera.player.ui.adapter.providers.holders

import android.view.View
import android.view.ViewGroup
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.bean.PlayerUserCard
import com.zentezo.zalnera.player.ui.widget.PlayPopularCardItemView
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder

class PlayerPopularCardHolder(view: View) : LzViewHolder<PlayerUserCard>(view) {

    var popularCardView: PlayPopularCardItemView

    init {
        popularCardView =
            getView(R.id.playPopularCardItemView)
        // The SVGA view and the skills background are hidden, and the card's left and top margins
        // are set to 0. This happens only at construction, so later binds do not undo these
        // changes.
        popularCardView.svgaPlayerView.visibility = View.GONE

        val layoutParams =
            popularCardView.cardView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = 0
        layoutParams.topMargin = 0

        popularCardView.playerUserSkillsBg.visibility = View.GONE
    }

    override fun onViewInvisible() {
        super.onViewInvisible()
        popularCardView.onCardInvisible()
    }

    override fun onViewVisible() {
        super.onViewVisible()
        popularCardView.onCardVisible()
    }

    /**
     * onViewEnter(true) drives the card the same way as onViewVisible, and onViewEnter(false) the
     * same way as onViewInvisible.
     */
    override fun onViewEnter(enter: Boolean) {
        super.onViewEnter(enter)
        if (enter) {
            popularCardView.onCardVisible()
        } else {
            popularCardView.onCardInvisible()
        }
    }
}
