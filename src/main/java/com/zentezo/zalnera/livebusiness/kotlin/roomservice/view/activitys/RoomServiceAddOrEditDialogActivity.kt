/*
 * Shows a dialog-style activity that holds the form for adding a new room-service card or editing
 * an existing one. The launch intent decides the mode: startEdit puts the card in as a
 * Serializable extra, startAdd puts nothing, and onBindViewAction checks for that extra to pick
 * which RoomServiceAddOrEditFragment factory it calls. The other lifecycle hooks are left empty,
 * so all setup happens when the views are bound.
 */
package com.zentezo.zalnera.livebusiness.kotlin.roomservice.view.activitys

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.os.Bundle
import android.view.View
import com.zentezo.component.tekiapm.cobra.core.CobraTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.model.RoomConsumptionCardInfo
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.view.fragments.RoomServiceAddOrEditFragment
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.live.views.dialogs.AbstractDialogActivity
import com.dorvinia.cylavik.livebusiness.live.views.dialogs.createDialogIntent

internal class RoomServiceAddOrEditDialogActivity : AbstractDialogActivity() {

    override fun onIntentData(bundle: Bundle?) {
        // 没什么可处理的
    }

    override fun onCreated() {
        // 没什么可初始化的
    }

    override fun onDestroyed() {
        // 没什么可销毁的
    }

    /**
     * This layout must contain the view with id contanier that onBindViewAction fills.
     */
    override fun getLayoutId() = R.layout.activity_edit_or_add_service

    override fun onBindViewAction(view: View?) {
        MethodTracer.i(74129)
        // The presence of the extra alone picks edit mode; without it the form opens empty for
        // adding.
        val fragment = when {
            intent.hasExtra(EXTRA_CARD_INFO) -> {
                // The cast expects the RoomConsumptionCardInfo that startEdit stored; a value of
                // any other type throws ClassCastException here.
                val cardInfo = intent.getSerializableExtra(EXTRA_CARD_INFO) as RoomConsumptionCardInfo
                RoomServiceAddOrEditFragment.newInstance(cardInfo)
            }
            else -> RoomServiceAddOrEditFragment.newInstance()
        }

        // Adds the fragment only when the container does not already hold one, such as a
        // fragment restored after recreation.
        if (supportFragmentManager.findFragmentById(R.id.contanier) == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.contanier, fragment)
                    .commit()
        }
        MethodTracer.o(74129)
    }

    override fun onBackPressed() {
        MethodTracer.i(74130)
        super.onBackPressed()
        CobraTracer.onBackPressed()
        MethodTracer.o(74130)
    }

    companion object {
        /**
         * One key shared by startEdit, which writes it, and onBindViewAction, which checks and
         * reads it.
         */
        private val EXTRA_CARD_INFO = "edit"

        /**
         * Launches in edit mode, with the given card attached under EXTRA_CARD_INFO.
         */
        fun startEdit(context: Context, option: RoomConsumptionCardInfo) {
            MethodTracer.i(87184)
            context.startActivity(context.createDialogIntent(RoomServiceAddOrEditDialogActivity::class.java).also {
                it.putExtra(EXTRA_CARD_INFO, option)
            })
            MethodTracer.o(87184)
        }

        /**
         * Launches in add mode; with no card extra, the fragment comes from the no-argument
         * factory.
         */
        fun startAdd(context: Context) {
            MethodTracer.i(87185)
            context.startActivity(context.createDialogIntent(RoomServiceAddOrEditDialogActivity::class.java))
            MethodTracer.o(87185)
        }
    }
}
