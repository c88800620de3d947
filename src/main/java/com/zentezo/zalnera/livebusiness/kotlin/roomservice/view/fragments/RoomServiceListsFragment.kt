/*
 * Shows the service cards set for the current live room, lets them be dragged into a new order and
 * works out which system services can still be added. onMounted sets up the drag helper and
 * requests both the card list and the full option list. The observers in onBindLiveData copy the
 * results into dataSource and allConsumptionOptionLists, and both then call refreshUseOptions.
 * That method removes already-used card names from the options and passes what is left to
 * ConsumptionOptionManager. onLazyLoad builds the adapter over the shared dataSource list;
 * setSortAction toggles drag mode and, when drag mode ends, sends the current id order.
 */
package com.zentezo.zalnera.livebusiness.kotlin.roomservice.view.fragments

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.live.component.roomservice.manager.ConsumptionOptionManager
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.model.ConsumptionOptions
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.model.RoomConsumptionCardInfo
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.mvvm.viewmodels.RoomServiceListViewModel
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.network.RoomServceItemHelper
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.view.activitys.RoomServiceAddOrEditDialogActivity
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.view.adapters.RoomServiceListAdapter
import com.zalnera.common.mvvm.view.VmBaseFragment
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.ToastUtil
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.live.session.LiveSessionManager
import com.dorvinia.cylavik.sdk.platformtools.ResUtil
import java.util.Collections

class RoomServiceListsFragment : VmBaseFragment<RoomServiceListViewModel>() {

    /**
     * This is created in onLazyLoad and stays null until then.
     */
    private var roomServiceListAdapter: RoomServiceListAdapter? = null
    private var itemHelper: RoomServceItemHelper? = null

    /**
     * 当前房间已设置的服务卡片数据
     */
    private val dataSource = ArrayList<RoomConsumptionCardInfo>()
    /**
     * Set in onMounted to the player helper's id. The session manager's id is used instead when
     * the first is not positive, and the value stays 0 if neither is positive.
     */
    private var liveId: Long = 0L

    /**
     * 系统所有可设置的服务
     */
    private val allConsumptionOptions = HashMap<String, ConsumptionOptions>()

    /**
     * 系统所有可设置的服务列表
     */
    private val allConsumptionOptionLists = ArrayList<ConsumptionOptions>()

    /**
     * 当前房间还可添加的服务列表
     */
    private val useConsumptionOptions = ArrayList<ConsumptionOptions>()

    /**
     * This is cleared at the end of onMounted. While it is still true, onResume does not request
     * the card list.
     */
    private var isInit: Boolean = true

    /**
     * Adds 12dp of space below every row of the list.
     */
    class MyItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            MethodTracer.i(85429)
            super.getItemOffsets(outRect, view, parent, state)
            outRect.bottom = DensityUtils.dpToPx(12f)
            MethodTracer.o(85429)
        }
    }

    override fun bindViewModel(): Class<RoomServiceListViewModel> {
        return RoomServiceListViewModel::class.java;
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_room_service_list
    }

    override fun onMounted(view: View) {
        MethodTracer.i(95074)
        super.onMounted(view)
        itemHelper = RoomServceItemHelper()
        itemHelper!!.setOnItemTouchChangeListenter(object :
            RoomServceItemHelper.OnItemTouchChangeListenter {
            override fun onItemMoving(fromPosition: Int, toPosition: Int) {
                MethodTracer.i(105411)
                // A step whose target card has top set is ignored, so pinned cards are never
                // displaced by a swap.
                if (dataSource[toPosition].top) {
                    MethodTracer.o(105411)
                    return
                }
                // The swap is made in dataSource itself, so the id order later sent by
                // setSortAction matches what the list shows.
                Collections.swap(dataSource, fromPosition, toPosition)
                roomServiceListAdapter?.notifyItemMoved(
                    fromPosition,
                    toPosition
                )
                MethodTracer.o(105411)
            }
        })
        itemHelper?.attachToRecyclerView(getView()?.findViewById<RecyclerView>(R.id.recyclerview))

        val btn = getView()?.findViewById<ShapeTvTextView>(R.id.tvAddServiceButton)
        btn?.setOnClickListener {
            onAddServiceClick(it)
        }

        liveId = com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().liveId
        if (liveId <= 0L && LiveSessionManager.getInstance().liveId > 0L) {
            liveId = LiveSessionManager.getInstance().liveId
        }

        // Both results arrive through the LiveData observers registered in onBindLiveData, not as
        // return values.
        viewModel?.requestPPGetRoomConsumptionCardList(liveId)
        viewModel?.requestPPGetConsumptionOptionsList()
        isInit = false

        MethodTracer.o(95074)


    }

    override fun onResume() {
        MethodTracer.i(95075)
        super.onResume()
        if (!isInit) {
            // After the first mount, each resume reloads the card list. The observer then rebuilds
            // dataSource and the addable options.
            viewModel?.requestPPGetRoomConsumptionCardList(liveId)
        }
        MethodTracer.o(95075)

    }

    override fun onLazyLoad() {
        MethodTracer.i(95071)
        super.onLazyLoad()
        getView()?.findViewById<RecyclerView>(R.id.recyclerview)?.layoutManager =
            LinearLayoutManager(getContext())
        getView()?.findViewById<RecyclerView>(R.id.recyclerview)?.addItemDecoration(
            MyItemDecoration()
        )
        // The adapter gets the same dataSource instance, so clear, addAll and swaps on that list
        // are what it renders.
        roomServiceListAdapter =
            RoomServiceListAdapter(dataSource)
        roomServiceListAdapter!!.setOnSortBtnLongClickListenter(object :
            RoomServiceListAdapter.OnSortBtnLongClickListenter {
            override fun onClick(holder: RecyclerView.ViewHolder, position: Int) {
                MethodTracer.i(102800)
                // A long press on a row's sort button starts the helper's drag for that holder.
                itemHelper?.startDrag(holder)
                MethodTracer.o(102800)
            }
        })

        getView()?.findViewById<RecyclerView>(R.id.recyclerview)!!
            .setAdapter(roomServiceListAdapter);
        MethodTracer.o(95071)

    }

    override fun preInit() {
        MethodTracer.i(95073)
        super.preInit()
        MethodTracer.o(95073)
    }

    override fun onBindLiveData() {
        MethodTracer.i(95072)
        super.onBindLiveData()
        viewModel?.roomConsumptionCardList?.observe(this, Observer {
            onDataSourceChanged(it)
        })

        viewModel?.consumptionOptionsList?.observe(this, Observer {
            onAllOptionsChanged(it)
        })
        MethodTracer.o(95072)
    }

    private fun onDataSourceChanged(dataList: List<RoomConsumptionCardInfo>?) {
        MethodTracer.i(95078)
        dataList?.let {
            // The contents are replaced rather than the list being reassigned, because the adapter
            // holds this exact instance.
            dataSource.clear()
            dataSource.addAll(it)
            // Requires onLazyLoad to have already created the adapter; the !! operator throws
            // otherwise.
            roomServiceListAdapter!!.notifyDataSetChanged()
            refreshUseOptions()
        }
        MethodTracer.o(95078)
    }

    private fun onAllOptionsChanged(data: List<ConsumptionOptions>?) {
        MethodTracer.i(95079)
        data?.let {
            allConsumptionOptionLists.clear()
            for (option in it) {
                allConsumptionOptionLists.add(option)
            }
            // The full list is pushed first. When it is non-empty, refreshUseOptions then replaces
            // it with the still-addable subset.
            ConsumptionOptionManager.update(it)
            refreshUseOptions()
        }
        MethodTracer.o(95079)
    }

    /**
     * 刷新列表
     */
    @Synchronized
    private fun refreshUseOptions() {
        MethodTracer.i(95077)
        // Runs once the full option list is non-empty; with no cards yet, every option is
        // addable and the manager receives the full list.
        if (allConsumptionOptionLists.isNotEmpty()) {
            allConsumptionOptions.clear()
            for (option in allConsumptionOptionLists) {
                // Options are keyed by name, so duplicate names keep only the last one. For
                // example, options A, B and C with a card named B leave A and C.
                allConsumptionOptions[option.name] = option
            }
            for (info in dataSource) {
                if (allConsumptionOptions.containsKey(info.name)) {
                    allConsumptionOptions.remove(info.name)
                }
            }
            useConsumptionOptions.clear()
            // The resulting order follows HashMap iteration, not the order the server returned.
            for (entry in allConsumptionOptions) {
                useConsumptionOptions.add(entry.value)
            }
            ConsumptionOptionManager.update(useConsumptionOptions)
        }
        MethodTracer.o(95077)
    }

    /**
     * 设置是否可排序
     */
    fun setSortAction(iSort: Boolean) {
        MethodTracer.i(95076)
        for (info in dataSource) {
            // Every card gets the same flag, and the whole list is then rebound.
            info.canSort = iSort
        }
        roomServiceListAdapter?.notifyDataSetChanged()

        if (!iSort) { //停止拖拽后，排序请求数据交换
            //请求接口更新数组。
            var liveId = com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().liveId
            // This local liveId shadows the field and is resolved again here with the same
            // fallback rule.
            if (liveId <= 0L && LiveSessionManager.getInstance().liveId > 0L) {
                liveId = LiveSessionManager.getInstance().liveId
            }
            // Ids are taken in the current, possibly swapped, dataSource order. Cards 5, 7, 9 with
            // 9 dragged to the top send [9, 5, 7].
            val idList = ArrayList<Long>()
            for (info in dataSource) {
                idList.add(info.id)
            }
            viewModel?.requestPPMoveRoomConsumptionCard(liveId, idList)
        }
        getView()?.findViewById<ShapeTvTextView>(R.id.tvAddServiceButton)
            ?.setVisibility(if (iSort) View.GONE else View.VISIBLE)
        MethodTracer.o(95076)
    }

    /**
     * 新增服务按钮点击事件
     */
    private fun onAddServiceClick(v: View) {
        MethodTracer.i(95080)
        // The list is empty when the options have not loaded yet or every option is already used
        // by a card; a toast is shown instead.
        if (useConsumptionOptions.isNotEmpty()) {
            RoomServiceAddOrEditDialogActivity.startAdd(getContext()!!)
        } else {
            ToastUtil.showToast(getContext(), ResUtil.getString(R.string.live_service_add_error_tip));
        }
        MethodTracer.o(95080)
    }
}
