/*
 * Holds the item view of a HomeMatchRoomListPresenter list cell as a LiveHomeMatchView;
 * constructing it with any other View type throws ClassCastException.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.holders

import android.view.View
import com.zentezo.zalnera.livebusiness.kotlin.common.widgets.LiveHomeMatchView
import com.zentezo.zalnera.livebusiness.kotlin.livehome.presenters.HomeMatchRoomListPresenter
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder

class LiveMatchViewHolder(view: View) : LzViewHolder<HomeMatchRoomListPresenter>(view){

    private val itemView = view;
    private var liveHomeMatchView: LiveHomeMatchView? = view as LiveHomeMatchView;

}
