/*
 * Adapter for a single-choice list of game rooms. Each model wraps a nullable GameRoomCard
 * together with a selected flag. Binding copies the card's name and the flag into the row's
 * TextView and attaches a click listener bound to that row's position. A click clears every flag,
 * marks the clicked model, shows a toast with the game name and refreshes all rows. After a click,
 * at most one row is therefore shown as selected.
 */
package com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.adapters

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.widget.TextView

import com.zentezo.zalnera.livebusiness.kotlin.gameroom.beans.GameRoomCard
import com.dorvinia.cylavik.common.base.views.adapters.base.AbsRecylerAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.ViewHolder
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.common.utils.LiveRoomToaster

class GameChooseRoomAdapter(list: List<GameRoomCardModel>) : AbsRecylerAdapter<GameChooseRoomAdapter.GameRoomCardModel>(list) {

    override fun getLayoutId(): Int {
        return R.layout.item_choose_game_view
    }

    private fun onItemClick(position: Int) {
        MethodTracer.i(97921);
        // All flags are cleared first so the previous choice is dropped. Null entries in the list
        // are skipped by the safe call.
        for (model in mList) {
            model?.selected = false
        }
        if (getItem(position) != null) {
            getItem(position).selected = true

            // The card is force-unwrapped here. Listeners are only attached in bindCardModel when
            // the card is non-null.
            LiveRoomToaster.show(getItem(position).mGameRoomCard!!.gameName)
            // A full refresh is needed because the previously selected row must also be rebound to
            // drop its highlight.
            notifyDataSetChanged()
        }
        MethodTracer.o(97921);
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, t: GameRoomCardModel?) {
        MethodTracer.i(97922);
        bindCardModel(holder, position, t)
        MethodTracer.o(97922);
    }

    fun bindCardModel(holder: ViewHolder, position: Int, model: GameRoomCardModel?) {
        MethodTracer.i(97920);
        // Rows whose model or card is null are left untouched, so they keep whatever text, state
        // and listener the view already had.
        if (model != null && model.mGameRoomCard != null) {
            (holder.getConvertView() as TextView).text = model.mGameRoomCard!!.gameName
            (holder.getConvertView() as TextView).isSelected = model.selected

            (holder.getConvertView() as TextView).setOnClickListener { onItemClick(position) }
        }
        MethodTracer.o(97920);
    }

    /**
     * The selected flag lives on the model rather than the view, so it survives rows being
     * recycled while scrolling.
     */
    open class GameRoomCardModel(var mGameRoomCard : GameRoomCard?) {
        var selected = false

        companion object {

            fun createEmpty(): GameRoomCardModel {
                MethodTracer.i(103392);
                val createEmpty = GameRoomCardModel(GameRoomCard.createEmpty())
                MethodTracer.o(103392);
                return createEmpty
            }
        }
    }
}
