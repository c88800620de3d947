/*
 * Builds and binds the row view for a PlayerPopularCard in a list adapter. Each created row is a
 * PlayPopularCardItemView, and only the most recently created one is kept in a field. Binding
 * fills the view with the card and sets listeners that report card clicks and card exposures,
 * tagged with the type name and type given to the constructor. The resume, pause and visibility
 * methods start or stop banner scrolling on that one stored view.
 */
package com.zentezo.zalnera.player.ui.adapter.providers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.player.bean.PlayerPopularCard
import com.zentezo.zalnera.player.bean.PlayerUserCard
import com.zentezo.zalnera.player.tracker.PlayerBannerTracker
import com.zentezo.zalnera.player.ui.widget.PlayPopularCardItemView
import com.zentezo.zalnera.player.util.ExposureReporter
import com.dorvinia.cylavik.common.base.views.adapters.LZItemViewProvider
import com.dorvinia.cylavik.lzlogan.Logz

class PlayPopularCardItemViewProvider(typeName: String?, type: Long) :
    LZItemViewProvider<PlayerPopularCard, PlayPopularCardItemViewProvider.Holder>() {

    private var typeName:String ? = null

    private var type: Long? = null

    private var logTag = "PlayPopularCardItemViewProvider"

    /**
     * Overwritten on each onCreateViewHolder, so it points only at the last row view created.
     */
    private var cardItemView: PlayPopularCardItemView? = null

    init {
        this.typeName = typeName
        this.type = type
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        cardItemView = PlayPopularCardItemView(parent.context)
        return Holder(cardItemView!!)
    }

    override fun onBindViewHolder(holder: Holder, card: PlayerPopularCard, position: Int) {
        with(holder.itemView as PlayPopularCardItemView) {
            this.bindData(card)
            // Listeners are set again on each bind, so a recycled view reports for the card it
            // currently shows.
            this.setOnCardClickListenter(object: PlayPopularCardItemView.OnCardClickListenter {
                override fun onCardClick(position: Int, card: PlayerUserCard) {
                    //点击item埋点
                    PlayerBannerTracker.trackCardClick(card.id, "recommend", position, typeName)
                }
            })

            this.setOnCardExposureListenter(object : PlayPopularCardItemView.OnCardExposureListenter {
                override fun onExposure(position: Int, card: PlayerUserCard) {
                    //曝光埋点
                    ExposureReporter.trackCardExposure(type, typeName, position, card)
                }

            })
        }
    }

    fun onResumeBannerScroll(){
        // Does nothing until at least one row view has been created.
        if (cardItemView != null) {
            Logz.tag(logTag).d("onResumeBannerScroll")
            cardItemView?.resumeBannerScroll()
        }
    }

    fun onPauseBannerScroll() {
        if (cardItemView != null) {
            Logz.tag(logTag).d("onPauseBannerScroll")
            cardItemView?.pauseBannerScroll()
        }
    }

    /**
     * Resumes banner scrolling when true and pauses it when false.
     */
    fun onCheckViewsVisibility(ifNeedResume: Boolean) {
        if (ifNeedResume) {
            onResumeBannerScroll()
        } else {
            onPauseBannerScroll()
        }
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
