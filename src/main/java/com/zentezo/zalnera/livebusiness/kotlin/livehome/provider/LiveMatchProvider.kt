/*
 * List item provider for HomeMatchRoomListPresenter entries. It claims those items, inflates
 * view_live_home_match and creates a LiveMatchViewHolder. On bind, it passes the presenter to the
 * holder's LiveHomeMatchView and the view to the presenter, then asks the presenter to refresh.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.provider

import android.content.Context
import android.view.View
import com.zentezo.zalnera.livebusiness.kotlin.common.widgets.LiveHomeMatchView
import com.zentezo.zalnera.livebusiness.kotlin.livehome.presenters.HomeMatchRoomListPresenter
import com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.holders.LiveMatchViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R

class LiveMatchProvider : ItemProvider() {

    /**
     * Overwritten on every bind, so it holds only the view of the most recently bound item.
     */
    private var matchView: LiveHomeMatchView? = null

    override fun g(): Int {
        return R.layout.view_live_home_match
    }

    /**
     * Matches on the presenter type alone; position is ignored.
     */
    override fun e(item: Any, position: Int): Boolean {
        return item is HomeMatchRoomListPresenter
    }

    override fun create(view: View): BaseViewHolder {
        return createViewHolder(view)
    }


    override fun m(): Int {
        return R.layout.view_live_home_match
    }

    override fun a(context: Context, holder: DevViewHolder, bean: ItemBean, i: Int) {
        // Unchecked casts: a holder that is not a LiveMatchViewHolder, or a bean that is not a
        // HomeMatchRoomListPresenter, throws ClassCastException.
        bindData(context,
                holder as LiveMatchViewHolder,
                bean as HomeMatchRoomListPresenter,
                i)
    }

    fun createViewHolder(view: View): LiveMatchViewHolder {
        return LiveMatchViewHolder(view)
    }

    fun bindData(context: Context, helper: LiveMatchViewHolder,
                 data: HomeMatchRoomListPresenter, position: Int) {
        matchView = helper.H()
        matchView?.let {
            it.d(context)
            it.setPresenter(data)
            data.l(it)
        }
        // Runs even when the holder yields no view, so the presenter refreshes in every case.
        data.toRefresh(true)
    }
}
