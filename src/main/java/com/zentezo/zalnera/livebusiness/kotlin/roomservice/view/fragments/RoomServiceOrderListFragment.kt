/*
 * Shows the current live room's consumption cards in a list, as a fragment built on the shared
 * view-model list base. onMounted reads the live id from LivePlayerHelper, asks the view model to
 * request the card list and notifies LiveRoomToaster. The view model's LiveData then feeds
 * updateOrderList, which refills dataSource and refreshes the adapter. The adapter wraps that same
 * dataSource list, so changing it in place is enough for the adapter to see the new cards.
 */
package com.zentezo.zalnera.livebusiness.kotlin.roomservice.view.fragments

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.model.UserConsumptionCard
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.mvvm.viewmodels.RoomServiceListOrderViewModel
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.view.adapters.RoomServiceOrderListAdapter
import com.zalnera.common.mvvm.view.VmBaseListFragment
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.common.utils.LiveRoomToaster
import com.dorvinia.cylavik.sdk.platformtools.ResUtil

class RoomServiceOrderListFragment: VmBaseListFragment<RoomServiceListOrderViewModel>() {

    /**
     * Stays 0 until onMounted copies the live id from LivePlayerHelper; the request and the
     * toaster call both use that copy.
     */
    private var liveId = 0L

    private var roomServiceOrderListAdapter: RoomServiceOrderListAdapter? = null

    /**
     * The adapter holds this exact list object, so it must be changed in place with clear and
     * addAll; assigning a new list would leave the adapter showing stale rows.
     */
    private var dataSource = arrayListOf<UserConsumptionCard>()

    private fun updateOrderList(
        roomServiceOrderListFragment: RoomServiceOrderListFragment,
        userConsumptionCardList: List<UserConsumptionCard>?
    ) {
        MethodTracer.i(88614)
        // A null result skips the whole update, so the previous rows and empty-view state stay as
        // they were.
        userConsumptionCardList?.let {
            roomServiceOrderListFragment.dataSource.clear()
            roomServiceOrderListFragment.dataSource.addAll(it)

            // Notify only after the swap so the adapter rebinds against the new contents.
            roomServiceOrderListAdapter?.notifyDataSetChanged()

            val isEmpty = roomServiceOrderListFragment.dataSource.size <= 1
            roomServiceOrderListFragment.showEmptyView(isEmpty, R.string.ic_order_empty,
                ResUtil.getString(R.string.live_service_order_list_empty))
        }
        MethodTracer.o(88614)
    }

    /**
     * Refresh and load-more do nothing, so the list is loaded only by the request in onMounted.
     */
    override fun doOnRefreshListener() {
    }

    override fun doOnLoadMoreListener() {
    }

    override fun preInit() {
        MethodTracer.i(88610)
        super.preInit()
        MethodTracer.o(88610)
    }

    override fun onBindLiveData() {
        MethodTracer.i(88609)
        super.onBindLiveData()
        // The fragment is the lifecycle owner, so updates arrive only while it is active and the
        // observer is dropped when it is destroyed.
        getViewModel()?.userConsumptionCardResultLiveData?.observe(this) {
            updateOrderList(this@RoomServiceOrderListFragment, it)
        }
        MethodTracer.o(88609)
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        MethodTracer.i(88612)
        // Each call builds a new adapter and stores it, so updateOrderList always notifies the one
        // most recently returned.
        roomServiceOrderListAdapter = RoomServiceOrderListAdapter(dataSource)
        MethodTracer.o(88612)
        return roomServiceOrderListAdapter as RoomServiceOrderListAdapter
    }

    override fun getLayouyManager(): RecyclerView.LayoutManager {
        MethodTracer.i(88611)
        val layoutManager = LinearLayoutManager(context)
        MethodTracer.o(88611)
        return layoutManager
    }

    override fun onMounted(view: View) {
        MethodTracer.i(88613)
        super.onMounted(view)
        liveId = com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().liveId
        // If the view model is null, the safe call skips the request and the list stays empty.
        getViewModel()?.requestPPGetUserConsumptionCardList(liveId)
        LiveRoomToaster.onOrderListMounted(liveId)
        MethodTracer.o(88613)
    }

    override fun bindViewModel(): Class<RoomServiceListOrderViewModel> {
        return RoomServiceListOrderViewModel::class.java
    }
}
