/*
 * Shows the room-service order list in a list-style dialog activity, with a title link into the
 * service management screen for users who may edit. onCreate finds the title view, shows it only
 * when LiveMessageService reports host or staff edit rights, and wires its click to close this
 * dialog, open LiveRoomServiceManagerActivity, and report the click with the current live id.
 * onBindViewAction places a RoomServiceOrderListFragment in the container, and the remaining
 * lifecycle hooks are empty.
 */
package com.zentezo.zalnera.livebusiness.kotlin.roomservice.view.activitys

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zentezo.component.tekiapm.cobra.core.CobraTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.view.fragments.RoomServiceOrderListFragment
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.common.helper.LiveMessageService
import com.dorvinia.cylavik.livebusiness.common.util.LiveRoomToaster
import com.dorvinia.cylavik.livebusiness.manager.LiveUserManager
import com.dorvinia.cylavik.livebusiness.live.views.dialogs.AbstractDialogActivity
import com.dorvinia.cylavik.livebusiness.live.views.dialogs.createListDialogIntent

internal class RoomServiceOrderListDialogActivity : AbstractDialogActivity() {
    /**
     * Title view looked up in onCreate; if the lookup returns null, the safe call skips both the
     * visibility and the click setup.
     */
    private var orderManagerView: TextView? = null

    override fun onIntentData(bundle: Bundle?) {
        //do nothing
    }

    override fun onCreated() {
        //do nothing
    }

    override fun onDestroyed() {
        // 没什么可销毁的
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_live_service_order_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(98671)
        super.onCreate(savedInstanceState)
        orderManagerView = findViewById(R.id.tv_live_service_order_title)
        orderManagerView?.apply {
            // Either right is enough: a host without staff rights still sees the link, and a user
            // with neither gets GONE, so the click handler can never fire.
            visibility = if (LiveMessageService.canHostEdit() || LiveMessageService.canStaffEdit()) View.VISIBLE else View.GONE

            setOnClickListener {
                // The dialog is asked to finish before the manager screen starts, then the click
                // is reported; this activity still serves as the launch context because finish
                // only schedules the close.
                finish()
                LiveRoomServiceManagerActivity.start(this@RoomServiceOrderListDialogActivity)
                // The live id is read from the LiveUserManager instance at click time, not when
                // the dialog opened.
                LiveRoomToaster.onServiceManagerClick(LiveUserManager.getInstance().getLiveId())
            }
        }
        MethodTracer.o(98671)
    }

    override fun onBindViewAction(view: View?) {
        MethodTracer.i(98673)
        // Adds the order list fragment only when the container does not already hold one, such as
        // a fragment restored after recreation.
        if (supportFragmentManager.findFragmentById(R.id.contanier) == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.contanier, RoomServiceOrderListFragment())
                    .commit()
        }
        MethodTracer.o(98673)
    }

    override fun onBackPressed() {
        MethodTracer.i(98678)
        super.onBackPressed()
        CobraTracer.onBackPressed()
        MethodTracer.o(98678)
    }

    companion object {
        /**
         * Uses the list-dialog intent helper, whereas the add and edit form uses
         * createDialogIntent.
         */
        fun start(context: Context) {
            MethodTracer.i(109317)
            context.startActivity(context.createListDialogIntent(RoomServiceOrderListDialogActivity::class.java))
            MethodTracer.o(109317)
        }
    }
}
