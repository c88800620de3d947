/*
 * Hosts the room-service list screen under a toolbar whose right-hand text button switches the
 * list into and out of a sort mode. getFragment and needTitleBar store what they return in fields,
 * so toggleSort can later reach the same fragment and toolbar. Each tap flips canSort, hands the
 * new value to the fragment, swaps the button label between the sort and finish strings, and
 * reloads the title bar with the changed builder.
 */
package com.zentezo.zalnera.livebusiness.kotlin.roomservice.view.activitys

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zentezo.component.tekiapm.cobra.core.CobraTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.view.fragments.RoomServiceListsFragment
import com.zentezo.zalnera.component.AbstractComponent
import com.dorvinia.cylavik.commonbusiness.base.views.ToolBarBuilder
import com.dorvinia.cylavik.commonbusiness.base.views.activitys.AbstractZalneRaActivity
import com.dorvinia.cylavik.sdk.platformtools.ResUtil

internal class LiveRoomServiceManagerActivity : AbstractZalneRaActivity() {

    /**
     * Toolbar built in needTitleBar, kept so toggleSort can change its right text and pass it back
     * to reloadTitleBar.
     */
    private var mToolBarBuilder: ToolBarBuilder? = null

    /**
     * Starts false, matching the sort label set in needTitleBar; it is true only while the list is
     * in sort mode.
     */
    private var canSort = false

    /**
     * Set in getFragment; while it is still null, toggleSort's safe call skips the fragment but
     * still updates the toolbar.
     */
    private var mRoomServiceListsFragment: RoomServiceListsFragment? = null

    override fun needTitleBar(builder: ToolBarBuilder.Builder?): ToolBarBuilder {
        MethodTracer.i(103031)
       // Sets the title, the sort label as right text, and a click handler that runs toggleSort,
       // then builds against this activity and stores the result before the closing trace call.
       return builder!!.setTitle(ResUtil.getString(com.dorvinia.cylavik.livebusiness.R.string.live_handle_service_manager_title))
                .setRightText(ResUtil.getString(com.dorvinia.cylavik.livebusiness.R.string.live_handle_service_manager_title_sort))
                .setRightClickListener {
                    toggleSort()
                }
                .build(this)
                .also {
                    mToolBarBuilder = it
                }.also {
                    MethodTracer.o(103031)
                }
    }

    override fun getFragment(): Fragment {
        MethodTracer.i(103032)
        return RoomServiceListsFragment().also {
            mRoomServiceListsFragment = it
        }.also {
            MethodTracer.o(103032)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        MethodTracer.i(103033)
        super.onCreate(bundle)
        initToolBar(-1)
        MethodTracer.o(103033)
    }
    /**
     * No presenter is bound for this screen.
     */
    override fun bindPresenter(): AbstractComponent.IPresenter? = null
    private fun toggleSort() {
        MethodTracer.i(103034)
        // Example: the first tap turns false into true, the fragment gets true and the button
        // shows the finish label; a second tap restores false and the sort label.
        canSort = !canSort
        mRoomServiceListsFragment?.setSortMode(canSort)

        mToolBarBuilder!!.rightText = if (canSort) ResUtil.getString(com.dorvinia.cylavik.livebusiness.R.string.live_handle_service_manager_title_sort_finish)
        else ResUtil.getString(com.dorvinia.cylavik.livebusiness.R.string.live_handle_service_manager_title_sort)

        // The builder is reloaded only after its right text is set, so the reload works from the
        // new label.
        reloadTitleBar(mToolBarBuilder)
        MethodTracer.o(103034)
    }
    override fun onBackPressed() {
        MethodTracer.i(103035)
        super.onBackPressed()
        CobraTracer.onBackPressed()
        MethodTracer.o(103035)
    }

    companion object {
        /**
         * Opens the screen with an explicit intent that carries no extras.
         */
        fun start(context: Context) {
            MethodTracer.i(105402)
            context.startActivity(Intent(context, LiveRoomServiceManagerActivity::class.java))
            MethodTracer.o(105402)
        }
    }
}
