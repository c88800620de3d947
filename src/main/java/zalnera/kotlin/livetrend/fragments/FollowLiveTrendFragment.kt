/*
 * Shows a refresh-only list of followed players' live trends, loaded through a view model shared
 * with the host activity. initView binds the layout, builds the RecyclerView with an exposure
 * callback, sets up pull-to-refresh with load-more turned off, and reports a page view. Each time
 * the fragment becomes visible it starts a refresh, whose listener clears the exposure record and
 * asks the view model for data. The observer then replaces the adapter's rows and ends the refresh
 * indicator. The set of user ids is shared by exposure tracking and reloading, so each user is
 * reported at most once between reloads.
 */
package zalnera.kotlin.livetrend.fragments

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.cobub.Cobuber
import com.zalnera.common.mvvm.model.ListResult
import com.zalnera.common.mvvm.v2.view.VmV2BaseFragment
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.databinding.FragmentFollowPlayerBinding
import zalnera.kotlin.livetrend.bean.FollowLiveTrendPlayerBean
import zalnera.kotlin.livetrend.mvvm.viewmodel.FollowLiveTrendViewModel
import zalnera.kotlin.livetrend.providers.NormalFollowLiveTrendProvider

class FollowLiveTrendFragment : VmV2BaseFragment<FollowLiveTrendViewModel>() {
    private val layoutId: Int = com.dorvinia.cylavik.R.layout.fragment_follow_player
    private var adapter: LzMultipleItemAdapter<ItemBean>? = null
    /**
     * User ids already reported as exposed; only reloadList empties it.
     */
    private val followedUserIds = hashSetOf<Long>()

    private val viewModelLazy = lazy {
        MethodTracer.i(1286)
        // The view model is scoped to the activity, so other fragments of the same activity get
        // this same instance; activity!! throws if the fragment is not attached on first access.
        val viewModel = ViewModelProvider(activity!!).get(FollowLiveTrendViewModel::class.java)
        MethodTracer.o(1286)
        viewModel
    }

    val followViewModel: FollowLiveTrendViewModel
        get() {
            MethodTracer.i(1164)
            val viewModel = viewModelLazy.value
            MethodTracer.o(1164)
            return viewModel
        }

    private lateinit var binding: FragmentFollowPlayerBinding
    override fun getLayoutResId(): Int = layoutId

    /** 页面显示埋点 */
    private fun trackPageShow() {
        MethodTracer.i(1166)
        Cobuber.reportViewScreen(title = "直播动态页")
        MethodTracer.o(1166)
    }

    /** 关注项曝光埋点（防重复） */
    private fun trackFollowExposure(view: View, data: FollowLiveTrendPlayerBean) {
        MethodTracer.i(1168)
        // Example: if user 42 scrolls into view twice, the first pass adds 42 and reports it, and
        // the second finds it in the set and reports nothing until the next reload.
        if (!followedUserIds.contains(data.user.userId)) {
            followedUserIds.add(data.user.userId)
            Cobuber.reportElementExposure(
                "关注的人",
                "直播动态页",
                elementBusinessType = data.action,
                elementBusinessId = data.user.userId.toString()
            )
        }
        MethodTracer.o(1168)
    }

    override fun initView(view: View) {
        MethodTracer.i(1165)
        // binding is lateinit, so onVisibilityChanged and the observer both depend on this having
        // run before they touch it.
        binding = FragmentFollowPlayerBinding.bind(requireView())

        initRecyclerView()
        initRefreshLayout()
        trackPageShow()

        MethodTracer.o(1165)
    }

    /** 初始化 RecyclerView 与曝光监控 */
    private fun initRecyclerView() {
        MethodTracer.i(1167)
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager

        adapter = LzMultipleItemAdapter(
            binding.recyclerView,
            NormalFollowLiveTrendProvider { view, bean ->
                MethodTracer.i(1452)
                trackFollowExposure(view, bean)
                MethodTracer.o(1452)
            }
        )
        LzMultipleItemAdapter.addLinearItemVisible(layoutManager, binding.recyclerView, 0.9f)
        binding.recyclerView.adapter = adapter
        MethodTracer.o(1167)
    }

    /** 初始化刷新控件 */
    private fun initRefreshLayout() {
        MethodTracer.i(1169)
        binding.refreshLayout.setRefreshHeader(
            ClassicsHeader(context).apply {
                setAccentColor(PPResUtil.getColor2(com.zalnera.login.R.color.black_50))
            }
        )
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(context))
        // Load-more is off, so pull-to-refresh is the only way to fetch; this matches the observer
        // replacing the whole list.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableRefresh(true)
        // A manual pull and autoRefresh both run this listener.
        binding.refreshLayout.setOnRefreshListener {
            MethodTracer.i(1173)
            reloadList()
            MethodTracer.o(1173)
        }
        MethodTracer.o(1169)
    }

    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        MethodTracer.i(1170)
        super.onVisibilityChanged(isVisibleToUser)
        if (isVisibleToUser) {
            // Starts the refresh animation and fires the refresh listener, so the list reloads and
            // the exposure record resets on every return to view.
            binding.refreshLayout.autoRefresh()
        }
        MethodTracer.o(1170)
    }

    override fun setupContent() {
    }

    /** 触发数据刷新 */
    private fun reloadList() {
        MethodTracer.i(1171)
        // Clearing here lets rows shown after the refresh be reported again.
        followedUserIds.clear() // 重置曝光记录
        followViewModel.refreshLiveTrend()
        MethodTracer.o(1171)
    }

    /**
     * Gives the base class the same activity-scoped instance that the rest of this fragment uses.
     */
    override fun getViewModel(): BaseV2ViewModel {
        MethodTracer.i(1175)
        val viewModel = followViewModel
        MethodTracer.o(1175)
        return viewModel
    }

    override fun initObserver() {
        MethodTracer.i(1172)
        // If trendListLiveData is null, no observer is attached, and the list never fills. With
        // the fragment as lifecycle owner, delivery stops when it is destroyed.
        followViewModel.trendListLiveData?.observe(this) { result: ListResult<ItemBean> ->
            MethodTracer.i(1174)
            // The view model posts after every request (an empty list for a nonzero rcode, the
            // rows already shown when the request fails), so the refresh indicator always ends.
            // The list is replaced, not appended, matching refresh-only loading.
            adapter?.setNewData(ArrayList(result.data))
            // Hides the refresh header that autoRefresh or a pull opened.
            binding.refreshLayout.finishRefresh()
            MethodTracer.o(1174)
        }
        MethodTracer.o(1172)
    }
}
