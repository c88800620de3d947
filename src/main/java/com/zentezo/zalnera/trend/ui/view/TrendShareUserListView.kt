/*
 * Shows a pull-to-refresh list of users that a trend can be shared with, and leaves loading to a
 * host that sets the page type and an OnOperateListener. A pull or startAutoRefresh calls
 * onPageRefresh with the current page type, and a fans-page load-more calls onFansLoadMore. The
 * host then passes results to showList, which updates the adapter, ends the refresh or load-more
 * animation and sets which gestures stay enabled for that page type. Share-button taps go from the
 * adapter's click listener to onShare. While attached, the view listens on EventBus for user-note
 * changes and redraws the rows.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendShareUserBean
import com.zentezo.zalnera.trend.databinding.TrendShareUserListViewBinding
import com.zalnera.base.ext.click
import com.zalnera.common.events.UserNoteUpdateEvent
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.manager.user.UserNoteManager
import com.zalnera.component.ui.widget.PPEmptyView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.commonbusiness.base.views.GenderAndAgeLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TrendShareUserListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var userListAdapter: UserListAdapter? = null
    private var operateListener: OnOperateListener? = null
    /**
     * Makes startAutoRefresh fire only once per view instance, even if that first load fails.
     */
    private var autoRefreshed = false
    /**
     * Starts equal to PAGE_CHAT. A value other than the three constants still reaches
     * onPageRefresh, but showList then leaves both enable flags as they were.
     */
    private var pageType: String = "chat"
    /**
     * Inflating with this as parent places the layout inside the FrameLayout. It must be declared
     * above the init block, because Kotlin runs property initializers and init blocks in
     * declaration order.
     */
    private val binding = TrendShareUserListViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        init()
    }

    private fun initRecyclerView() {
        MethodTracer.i(39328)
        userListAdapter = UserListAdapter()
        binding.list.adapter = userListAdapter
        binding.list.layoutManager = LinearLayoutManager(context)
        (binding.list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        userListAdapter?.setClickListener {
            operateListener?.onShare(it)
        }
        MethodTracer.o(39328)
    }

    private fun initRefreshLayout() {
        MethodTracer.i(39329)

        val listener = object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                MethodTracer.i(39326)
                // Only the fans page forwards load-more. For other pages the gesture is dropped,
                // and showList also keeps load-more disabled there.
                if (pageType == PAGE_FANS) {
                    operateListener?.onFansLoadMore()
                }
                MethodTracer.o(39326)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                MethodTracer.i(39325)
                operateListener?.onPageRefresh(pageType)
                MethodTracer.o(39325)
            }
        }
        val header = ClassicsHeader(context)
        val footer = ClassicsFooter(context)
        header.setAccentColor(PPResUtil.getColor2(R.color.nb_black))
        binding.refreshLayout.setRefreshHeader(header)
        binding.refreshLayout.setRefreshFooter(footer)
        // Load-more starts off. Only showList on the fans page turns it on, and only while
        // isLastPage is false.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(listener)
        MethodTracer.o(39329)
    }

    private fun init() {
        MethodTracer.i(39327)
        initRefreshLayout()
        initRecyclerView()
        MethodTracer.o(39327)
    }

    private fun updateEmptyView() {
        MethodTracer.i(39334)
        // Adds the empty view once. Later calls keep the existing one.
        if (userListAdapter?.emptyViewCount == 0) {
            userListAdapter?.setEmptyView(
                PPEmptyView(binding.root.context).apply {
                    setType(1)
                }
            )
        }
        MethodTracer.o(39334)
    }

    fun startAutoRefresh() {
        MethodTracer.i(39330)
        if (autoRefreshed) {
            MethodTracer.o(39330)
            return
        }
        autoRefreshed = true
        // This triggers onRefresh and therefore onPageRefresh(pageType), so the listener and page
        // type should be set before this call.
        binding.refreshLayout.autoRefresh()
        MethodTracer.o(39330)
    }

    fun showList(list: List<TrendShareUserBean>, isRefresh: Boolean, isLastPage: Boolean = false) {
        MethodTracer.i(39332)
        // Clearing before oldSize is read means a refresh gives oldSize 0, so no earlier row is
        // rebound.
        if (isRefresh) {
            userListAdapter?.data?.clear()
        }
        // Example: adding 5 items to 10 existing rows rebinds position 9, so its divider is
        // recomputed now that it is no longer last. Adding an empty list rebinds nothing.
        val oldSize = userListAdapter?.data?.size ?: 0
        userListAdapter?.addData(list)
        if (oldSize > 0 && list.isNotEmpty()) {
            userListAdapter?.notifyItemChanged(oldSize - 1)
        }
        updateEmptyView()
        // Both finishers run whichever gesture started the load, so any running animation stops.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        // Example: on the fans page with isLastPage false, refresh and load-more both stay on.
        // Chat and customer pages disable both after their first result, so each loads once.
        when (pageType) {
            PAGE_CHAT -> {
                binding.refreshLayout.setEnableRefresh(false)
                binding.refreshLayout.setEnableLoadMore(false)
            }

            PAGE_FANS -> {
                binding.refreshLayout.setEnableRefresh(true)
                binding.refreshLayout.setEnableLoadMore(!isLastPage)
            }

            PAGE_CUSTOMER -> {
                binding.refreshLayout.setEnableRefresh(false)
                binding.refreshLayout.setEnableLoadMore(false)
            }
        }
        MethodTracer.o(39332)
    }

    override fun onAttachedToWindow() {
        MethodTracer.i(39336)
        super.onAttachedToWindow()
        // The check avoids registering twice when the view is attached again, which EventBus
        // rejects for an already-registered subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        MethodTracer.o(39336)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(39337)
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        MethodTracer.o(39337)
    }

    /**
     * Delivered on the main thread because the handler passes the RecyclerView on for UI work.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUseNoteUpdateEvent(event: UserNoteUpdateEvent) {
        MethodTracer.i(39338)
        UserNoteManager.refreshNoteItems(binding.list, true, "动态分享", null)
        MethodTracer.o(39338)
    }

    fun setOnPageOperateListener(l: OnOperateListener) {
        MethodTracer.i(39335)
        operateListener = l
        MethodTracer.o(39335)
    }

    /**
     * This only affects later refresh callbacks and later showList calls, so call it before the
     * first refresh.
     */
    fun setPageType(pageType: String) {
        MethodTracer.i(39331)
        this.pageType = pageType
        MethodTracer.o(39331)
    }

    companion object {
        private const val PAGE_CHAT = "chat"
        private const val PAGE_FANS = "fans"
        private const val PAGE_CUSTOMER = "customer"
    }

    /**
     * onShare gets 0 when a row has no user, because the adapter's fallback is passed through
     * unchanged.
     */
    interface OnOperateListener {

        fun onPageRefresh(pageType: String)

        fun onFansLoadMore()

        fun onShare(userId: Long)
    }

    /**
     * Declared inner so that binding and portrait clicks can use the outer view's context.
     */
    inner class UserListAdapter : BaseQuickAdapter<TrendShareUserBean, LzViewHolder<*>>(R.layout.trend_share_trend_user_list_item_view) {

        private var clickListener: ((Long) -> Unit)? = null

        override fun convert(helper: LzViewHolder<*>?, item: TrendShareUserBean?) {
            MethodTracer.i(39319)

            // A null holder or null item leaves the row unbound.
            if (helper == null || item == null) {
                MethodTracer.o(39319)
                return
            }
            // A missing user loads an empty image path.
            GlideUtils.loadUserCoverDefault(
                this@TrendShareUserListView.context,
                item.user?.image ?: "",
                helper.getView(R.id.user_portrait)
            )
            UserNoteManager.setNoteNameText(
                helper.getView(R.id.user_name),
                item.user?.userId,
                item.user?.name ?: ""
            )

            // A null waveBand shows the prefix alone.
            helper.setText(R.id.user_band, "ID：${item.waveBand ?: ""}")

            // A missing user gives gender -1 and age 0.
            helper.getView<GenderAndAgeLayout>(R.id.user_gender_age).updateUser(
                1,
                item.user?.gender ?: -1,
                item.user?.age ?: 0
            )

            helper.setGone(R.id.online_label, item.onlineStatus)

            // The divider shows on every row except the last; only the row being bound is
            // recomputed, so showList rebinds the previous last row when data is appended.
            helper.setGone(R.id.divider, helper.bindingAdapterPosition != this.data.size - 1)

            // This handler does not check the user id, unlike the portrait click below, so a
            // missing user still reaches the listener with id 0.
            helper.getView<View>(R.id.share_btn)
                .click(1000L) {
                    clickListener?.invoke(item.user?.userId ?: 0)
                }

            helper.setOnClickListener(R.id.user_portrait) {
                onPortraitClick(item, it)
            }
            MethodTracer.o(39319)
        }

        fun setClickListener(l: (Long) -> Unit) {
            MethodTracer.i(39320)
            clickListener = l
            MethodTracer.o(39320)
        }

        private fun onPortraitClick(bean: TrendShareUserBean, view: View) {
            MethodTracer.i(39321)
            // The trace starts and the report is sent even when no profile opens, because both sit
            // outside the id check.
            CobraClickReport.startTrace(view)
            val userId = bean.user?.userId ?: 0L
            // Only positive ids open the profile. A missing user resolves to 0 and is skipped.
            if (userId > 0) {
                ModuleServiceUtil
                    .UserService
                    .userModuleService
                    ?.startUserPlusActivity(this@TrendShareUserListView.context, bean.user?.userId ?: 0)
            }
            CobraClickReport.reportSafely(0)
            MethodTracer.o(39321)
        }
    }
}
