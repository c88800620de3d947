/*
 * Shows a paged list of users banned from the current live room and lets the host lift a ban from
 * any row. The fragment owns banUserList, and the adapter reads that same list. The ViewModel's
 * list LiveData either replaces its contents or appends to them, depending on the page last
 * requested. The end-page LiveData switches load-more off. Pull-to-refresh goes back to page 1,
 * load-more moves to the next page, and every request's callback stops both refresh indicators.
 * Tapping a row records its position and sends an unban request, and a successful result removes
 * that row.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentezo.zalnera.live.component.roomToolbar.ui.adapter.LiveManagerBanUserAdapter
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomToolbar.bean.LiveBanUserInfo
import com.zentezo.zalnera.live.service.roomToolbar.mvvm.viewmodel.LiveManagerBanUserListViewModel
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.FragmentLiveManagerBanUserListBinding
import com.dorvinia.cylavik.lzlogan.Logz

class LiveManagerBanUserListFragmentV2 : VmV2BaseFragment<LiveManagerBanUserListViewModel>() {
    override fun getLayoutResId(): Int = R.layout.fragment_live_manager_ban_user_list

    /**
     * Taken from the activity's ViewModelProvider, so the instance is shared with anything else in
     * that activity asking for this class; activity!! throws if read before the fragment is
     * attached.
     */
    private val viewModel: LiveManagerBanUserListViewModel by lazy {
        ViewModelProvider(activity!!).get(LiveManagerBanUserListViewModel::class.java)
    }

    override fun getViewModel(): BaseV2ViewModel = viewModel

    private lateinit var binding: FragmentLiveManagerBanUserListBinding

    private var adapter: LiveManagerBanUserAdapter? = null

    /**
     * Copy of the ViewModel's last-page flag; fetchBanUserList(2) returns without a request while
     * it is true.
     */
    private var isEndPage = false

    /**
     * Row whose unban request is in flight, read when the result arrives; stays -1 until the first
     * tap.
     */
    private var removePosition: Int = -1

    /**
     * The adapter is given this same instance, so changing it and then calling a notify method
     * updates the view.
     */
    private val banUserList: ArrayList<LiveBanUserInfo> = ArrayList<LiveBanUserInfo>()

    /**
     * 1-based page of the latest request; the list observer uses it to choose between replacing
     * and appending.
     */
    private var page = 1

    override fun setupContent() {
        fetchBanUserList()
    }

    override fun initWidgets() {
        super.initWidgets()

        binding.refreshLayout.setOnRefreshListener {
            fetchBanUserList(3)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            fetchBanUserList(2)
        }
    }

    override fun initData() {
        viewModel.liveBanUserListLiveData.observe(viewLifecycleOwner) { list ->
            if (page <= 1) {
                banUserList.clear()
                banUserList.addAll(list.orEmpty())
                adapter?.notifyDataSetChanged()
            } else {
                val start = banUserList.size
                banUserList.addAll(list.orEmpty())
                adapter?.notifyItemRangeInserted(start, list.orEmpty().size)
            }
            binding.emptyLayout.quickVisible(banUserList.isEmpty())
        }
        viewModel.isEndPageLiveData.observe(viewLifecycleOwner) { isEndPage ->
            this.isEndPage = isEndPage
            binding.refreshLayout.setEnableLoadMore(!this.isEndPage)
        }
        viewModel.freeBannerUserResultLiveData.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess) {
                val size = banUserList.size
                // Skips the removal when no row was tapped (-1) or a reload has since shrunk the
                // list; with 5 rows, position 5 is ignored.
                if (removePosition in 0..<size) {
                    banUserList.removeAt(removePosition)
                    adapter?.notifyItemRemoved(removePosition)
                    // Rebinds the rows that moved up so the positions they pass to the click
                    // listener match their new index.
                    adapter?.notifyItemRangeChanged(removePosition, banUserList.size - removePosition)
                    Logz.tag("LiveManagerBanUserListFragmentV2").i("remove banned user success")
                }
                binding.emptyLayout.quickVisible(banUserList.isEmpty())
            }
        }
    }

    override fun initView(view: View) {
        context?.let { ctx ->
            binding.refreshLayout.apply {
                setRefreshHeader(ClassicsHeader(ctx))
                setRefreshFooter(ClassicsFooter(ctx))
                setEnableRefresh(true)
                setEnableLoadMore(true)
            }
            binding.banUserList.layoutManager = LinearLayoutManager(ctx)
            adapter = LiveManagerBanUserAdapter(banUserList)
            // Position is stored before the request so the result observer knows which row to
            // drop.
            adapter?.setOperationClickListener { position, data ->
                removePosition = position
                if (data is LiveBanUserInfo) {
                    requestFreeBannedUser2(data.userId)
                    Logz.tag("LiveManagerBanUserListFragmentV2")
                        .i("remove banned user id == ${data.userId}, position == $position")
                }
            }
            binding.banUserList.adapter = adapter
            adapter?.setItems(banUserList)
            // Placeholder stays visible until the first list delivery decides otherwise.
            binding.emptyLayout.quickVisible(true)
        }
    }

    private fun requestFreeBannedUser2(userId: Long) {
        viewModel.requestFreeBannedUser(LivePlayerHelper.getInstance().getHostId(), 1, userId)
    }

    // fetchType: 1 initial load, 2 load more, 3 and 4 reload from the first page
    private fun fetchBanUserList(fetchType: Int = 1) {
        when (fetchType) {
            1 -> {
                page = 1
            }

            2 -> {
                if (isEndPage) {
                    return
                }
                page += 1
            }

            3,
            4 -> {
                page = 1
            }
        }
        // Both indicators are stopped whichever gesture started the request, since only one can be
        // running.
        viewModel.requestLiveRoomBanUserList(LivePlayerHelper.getInstance().getLiveId(), page) {
            finishRefreshAndLoadMore()
        }
    }

    private fun finishRefreshAndLoadMore() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so the next view starts from an empty list.
        banUserList.clear()
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(): LiveManagerBanUserListFragmentV2 {
            val fragment = LiveManagerBanUserListFragmentV2()
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before super.onViewCreated so the binding is set before any base-class hook that
        // touches it.
        binding = FragmentLiveManagerBanUserListBinding.bind(this.requireView())
        super.onViewCreated(view, savedInstanceState)
    }
}
