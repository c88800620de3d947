/*
 * Shows a pull-to-refresh list of rooms the user recently entered, with an empty-state view and a
 * back button. initView looks up the views and wires the list, refresh layout and header. initData
 * asks the view model for the list with true, and each pull-to-refresh asks again with the default
 * argument. The observer on recentlyEnterRooms copies each emission into the adapter, switches the
 * empty view and ends the refresh spinner. Tapping a room opens its live studio only when
 * liveState is 1 and liveId is positive, and shows a toast otherwise.
 */
package com.zentezo.zalnera.user.setting.privacy.ui.activity

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.setting.privacy.adapter.UserPrivacyRecentlyEnterRoomProvider
import com.zentezo.zalnera.user.setting.privacy.bean.UserPrivacyRecentlyEnterRoomBean
import com.zentezo.zalnera.user.setting.privacy.mvvm.viewmodel.UserPrivacyRecentlyEnterRoomViewModel
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.zalnera.common.mvvm.v2.view.VmV2BaseActivity
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.authentication.ui.widgets.Header
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * <p>描述: 隐私设置-最近进房</p>
 */
class UserPrivacyRecentlyEnterRoomActivity : VmV2BaseActivity<UserPrivacyRecentlyEnterRoomViewModel>() {
    private lateinit var mHeader: Header
    private lateinit var mRefreshLayout: SmartRefreshLayout
    private lateinit var mEmptyView: View
    private lateinit var mRvEnterRoom: RecyclerView
    private var mAdapter: LzMultipleItemAdapter<UserPrivacyRecentlyEnterRoomBean>? = null
    /**
     * Backing list given to the adapter; it is cleared and refilled on every emission, so the same
     * list instance is passed to setNewData each time.
     */
    private val mRoomList = mutableListOf<UserPrivacyRecentlyEnterRoomBean>()

    override fun getLayoutReIds(): Int {

        return R.layout.user_privacy_activity_recently_enter_room
    }

    override fun initView() {
        MethodTracer.i(34000)
        super.initView()
        mHeader = findViewById(R.id.header)
        mRefreshLayout = findViewById(R.id.smartRefresh)
        mEmptyView = findViewById(R.id.clEmptyContainer)
        initRecyclerView()
        initRefreshLayout()
        initHeader()
        MethodTracer.o(34000)
    }

    private fun initRefreshLayout() {
        MethodTracer.i(34004)
        // Only pull-to-refresh is active. The spinner it starts is closed by the observer's
        // finishRefresh, so it ends only when recentlyEnterRooms emits.
        mRefreshLayout.setEnableLoadMore(false)
        mRefreshLayout.setEnableRefresh(true)
        mRefreshLayout.setOnRefreshListener {
            MethodTracer.i(34007)
            getRecentlyEnterRoomViewModel().requestVisitedRoomList()
            MethodTracer.o(34007)
        }
        MethodTracer.o(34004)
    }

    private fun initHeader() {
        MethodTracer.i(34005)
        mHeader.setLeftButtonOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                MethodTracer.i(34008)
                // startTrace and reportSafely wrap finish() so the click report covers the back
                // action.
                CobraClickReport.startTrace(v)
                finish()
                CobraClickReport.reportSafely(0)
                MethodTracer.o(34008)
            }
        })
        MethodTracer.o(34005)
    }

    private fun initRecyclerView() {
        MethodTracer.i(34003)
        mRvEnterRoom = findViewById(R.id.rvRecentlyEnterRoom)
        val itemProvider = UserPrivacyRecentlyEnterRoomProvider()
        itemProvider.setItemClickListener(ItemProvider.OnItemClickListener<UserPrivacyRecentlyEnterRoomBean> { context, view, data, position ->
            MethodTracer.i(34006)
            // A null liveId counts as 0 and fails the check. For example, liveState 1 with liveId
            // null shows the toast and does not open a room.
            if (data.liveState == 1 &&
                (data.liveId ?: 0L) > 0L
            ) {
                // The live home report is reset with source "recent_room" and the room's njId as
                // tgtUid before the studio is started.
                ModuleServiceUtil.LiveService.liveCommonModuleService
                    .resetLiveHomeReport("","recent_room",LiveHomeExposureSource.ComeServerSource.ofTypeAndMap(0, mapOf("tgtUid" to data.njId.toString())))
                // Uses the RecyclerView's context and passes zero or empty strings for every
                // argument after the live id.
                ModuleServiceUtil.LiveService.liveModuleService.startLiveStudioActivity(
                    mRvEnterRoom.context,
                    data.liveId ?: 0L, 0, 0, "", "", ""
                )
            } else {
                ShowUtils.showToast(
                    ApplicationContext.getAppContext(),
                    com.zalnera.base.ext.getString(R.string.user_privacy_recently_enter_room_no_playing)
                )
            }
            MethodTracer.o(34006)
        })
        // One provider handles every row, so its click listener applies to all items.
        mAdapter = LzMultipleItemAdapter(mRvEnterRoom, itemProvider)
        mRvEnterRoom.adapter = mAdapter
        mRvEnterRoom.layoutManager = LinearLayoutManager(
            mRvEnterRoom.context,
            LinearLayoutManager.VERTICAL,
            false
        )
        MethodTracer.o(34003)
    }

    override fun initObserver() {
        MethodTracer.i(34001)
        super.initObserver()
        getRecentlyEnterRoomViewModel().recentlyEnterRooms.observe(this, Observer {
            MethodTracer.i(33994)
            mRoomList.clear()
            // Copies the emitted list into mRoomList instead of handing the LiveData's own list to
            // the adapter.
            mRoomList.addAll(it)
            mAdapter?.setNewData(mRoomList)
            // Empty-state visibility follows the emitted list. An empty result shows the container
            // even when the list was filled earlier.
            if (it.isEmpty()) {
                mEmptyView.setVisible()
            } else {
                mEmptyView.setGone()
            }
            mRefreshLayout.finishRefresh()
            MethodTracer.o(33994)
        })
        MethodTracer.o(34001)
    }

    override fun getViewModel(): UserPrivacyRecentlyEnterRoomViewModel {
        MethodTracer.i(34009)
        val viewModel = getRecentlyEnterRoomViewModel()
        MethodTracer.o(34009)
        return viewModel
    }

    override fun initData() {
        MethodTracer.i(34002)
        super.initData()
        // The first load passes true, while the refresh listener calls requestVisitedRoomList with
        // its default argument.
        getRecentlyEnterRoomViewModel().requestVisitedRoomList(true)
        MethodTracer.o(34002)
    }

    fun getRecentlyEnterRoomViewModel(): UserPrivacyRecentlyEnterRoomViewModel {
        MethodTracer.i(33999)
        val viewModel =
            ViewModelProvider(this).get(UserPrivacyRecentlyEnterRoomViewModel::class.java)
        MethodTracer.o(33999)
        return viewModel
    }

}
