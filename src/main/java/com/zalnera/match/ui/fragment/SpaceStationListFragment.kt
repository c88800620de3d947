/*
 * Shows one page of user cards for a given position and loads it lazily the first time the page
 * becomes visible. The list data lives in a SingleLiveData owned by the fragment, which is handed
 * to the activity-scoped MatchSpaceStationVM so the query result is posted back here. The observer
 * toggles the empty hint, fills the adapter and arms a one-shot exposure flag. The custom layout
 * manager consumes that flag after the next layout. Item exposures and clicks are reported with
 * the current and target names read in onReadArguments, and a click on a card with a userId also
 * opens a private match with that user.
 */
package com.zalnera.match.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.bindView
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.listenerVerticalItemExposedEvent
import com.zalnera.common.utils.SingleLiveData
import com.zalnera.common.utils.startExposed
import com.zalnera.match.R
import com.zalnera.match.bean.SpaceStationUserCard
import com.zalnera.match.mvvm.MatchSpaceStationVM
import com.zalnera.match.ui.fragment.adapter.SpaceStationListAdapter
import com.zalnera.match.utils.MatchCobubEventUtil
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.lzlogan.Logz

const val POSITION = "position"

class SpaceStationListFragment : VmV2BaseFragment<MatchSpaceStationVM>() {

    companion object {

        /**
         * Stores the position under the "position" key, which positionLazy reads back, with 0 when
         * arguments are missing.
         */
        fun instance(position: Int): SpaceStationListFragment {
            MethodTracer.i(40580);
            val fragment = SpaceStationListFragment()
            val bundle = Bundle()
            bundle.putInt("position", position)
            fragment.arguments = bundle
            MethodTracer.o(40580);
            return fragment
        }

    }

    private val tag = "SpaceStationListFragment"

    //提示没有数据
    private val listEmptyCl by bindView<View>(R.id.listEmptyCl)

    //数据列表
    private val listRv by bindView<RecyclerView>(R.id.listRv)

    //适配器
    private var adapter: BaseQuickAdapter<SpaceStationUserCard, *>? = null

    private var targetName = ""
    private var mineName = ""

    private val listDataLiveData by lazy {
        MethodTracer.i(40590);
        val simpleLiveData = SingleLiveData<List<SpaceStationUserCard>>()
        MethodTracer.o(40590);
        simpleLiveData
    }

    private val positionLazy = lazy {
        MethodTracer.i(40592);
        val i = arguments?.getInt("position", 0) ?: 0
        MethodTracer.o(40592);
        i
    }

    //这个Fragment因为懒加载的，因此只有第一次可见的时候才需要查询数据
    private var pendingQuery = true

    /**
     * 当前只有在list刷新的数据之后才需要你曝光
     */
    private var needExposure: Boolean = false

    fun getPosition() = positionLazy.value

    private val spaceStationVmLazy = lazy {
        MethodTracer.i(40594);
        // Scoped to the hosting activity, so sibling fragments share one instance; activity!!
        // throws if this is read while detached.
        val value = ViewModelProvider(activity!!).get(MatchSpaceStationVM::class.java)
        MethodTracer.o(40594);
        value
    }

    protected val spaceStationVm by spaceStationVmLazy

    override fun initData() {
        MethodTracer.i(40603);
        super.initData()
        //设置订阅
        listDataLiveData.observe(this) { list ->

            MethodTracer.i(40581);
            Logz.tag(tag).d("收到数据变更回调 ${list.size}")
            // For an empty list the empty hint is shown and the adapter rows are cleared.
            if (list.isEmpty()) {
                listEmptyCl.setVisible()
                adapter?.setNewData(list)
                MethodTracer.o(40581);
                return@observe
            }
            listEmptyCl.setGone()
            // needExposure is set only for a non-empty list; an empty list leaves the previous
            // flag untouched.
            needExposure = true
            adapter?.setNewData(list)
            // Jumps back to the top so a refreshed list always starts at its first card.
            listRv.scrollToPosition(0)
            MethodTracer.o(40581);
        }
        MethodTracer.o(40603);
    }

    override fun initView(view: View) {
        MethodTracer.i(40601);
        listEmptyCl.setVisible()
        initRecyclerView()
        MethodTracer.o(40601);
    }

    override fun onReadArguments(savedInstanceState: Bundle?) {
        MethodTracer.i(40602);
        super.onReadArguments(savedInstanceState)
        // An empty name is stored when either lookup yields null, for example when the header
        // LiveData has no value yet; clicks and exposures are then tracked with empty names.
        targetName = spaceStationVm.queryConsInfo(getPosition())?.name.orEmpty()
        mineName = spaceStationVm.spaceStationHeaderInfoLiveData.value?.mineConsInfo?.name.orEmpty()
        MethodTracer.o(40602);
    }


    /**
     * 做数据加载
     */
    fun loadData() {
        MethodTracer.i(40607);
        // Unlike onVisibilityChanged, this queries without checking pendingQuery, so it also
        // reloads pages that already loaded.
        spaceStationVm.querySpaceStationUserCardList(getPosition(), listDataLiveData)
        MethodTracer.o(40607);
    }

    override fun setupContent() {

    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_space_station_list
    }

    override fun getViewModel(): BaseV2ViewModel {
        MethodTracer.i(40609);
        val matchSpaceStationVM = spaceStationVm
        MethodTracer.o(40609);
        return matchSpaceStationVM
    }

    private fun initRecyclerView() {
        MethodTracer.i(40604);
        adapter = SpaceStationListAdapter(requireContext()).apply {
            setOnClickChildEventListener(object : SpaceStationListAdapter.OnClickChildEventListener {
                override fun onClickChildEvent(position: Int, userId: Long?, eventType: Int) {
                    MethodTracer.i(40583);
                    MatchCobubEventUtil.trackStarCardClick(mineName, targetName, eventType, userId, position)
                    MethodTracer.o(40583);
                }

                override fun onItemExposed(position: Int, userId: Long?) {
                    MethodTracer.i(40584);
                    this@SpaceStationListFragment.onItemExposed(position)
                    MethodTracer.o(40584);
                }

            })
        }
        //添加点击监听
        adapter?.setOnItemClickListener { adapter, view, position ->

            onItemClick(adapter, view, position)
        }
        // onLayoutCompleted runs after every layout, but exposure fires only once per refreshed
        // list. For example, a 5-item list sets needExposure; the next layout has itemCount 5, so
        // startExposed reports the visible cards and clears the flag. Layouts caused later by
        // scrolling see the flag false and report nothing here.
        listRv.layoutManager = object : LinearLayoutManager(requireContext(),
                RecyclerView.VERTICAL,
                false) {

            override fun onLayoutCompleted(state: RecyclerView.State) {
                MethodTracer.i(40587);
                super.onLayoutCompleted(state)
                if (state.itemCount != 0 && needExposure) {
                    listRv.startExposed { onItemExposed(it) }
                    needExposure = false
                }
                MethodTracer.o(40587);
            }
        }
        listRv.adapter = adapter
        // Registers onItemExposed a second time, through the shared vertical-exposure helper,
        // separately from the layout-driven startExposed call.
        listRv.listenerVerticalItemExposedEvent(this::onItemExposed)
        MethodTracer.o(40604);
    }

    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        MethodTracer.i(40606);
        super.onVisibilityChanged(isVisibleToUser)
        // The first visible callback triggers the query and clears pendingQuery, so returning to
        // this page later does not reload it.
        if (isVisibleToUser && pendingQuery) {
            spaceStationVm.querySpaceStationUserCardList(getPosition(), listDataLiveData)
            pendingQuery = false
        }
        MethodTracer.o(40606);
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        MethodTracer.i(40608);
        // The item is looked up in this fragment's own adapter field, not the adapter passed in.
        val item = this.adapter?.data?.get(position)
        // A card without a userId opens no private match, but the click is still tracked below
        // with event type 3.
        item?.userId?.let {
            ModuleServiceUtil.MatchService.matchModuleService.userMatcherToPrivate(0, it)
        }
        item?.let {
            MatchCobubEventUtil.trackStarCardClick(mineName, targetName, 3, it.userId, position)
        }
        MethodTracer.o(40608);
    }


    private fun onItemExposed(position: Int) {
        MethodTracer.i(40605);
        // When the adapter yields no item for the position, nothing is tracked.
        adapter?.getItem(position)?.let {
            MatchCobubEventUtil.trackStarCardExpose(mineName, targetName, it.userId, position)
        }
        MethodTracer.o(40605);
    }
}
