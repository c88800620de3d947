package com.zentezo.zalnera.socialbusiness.kotlin.message.view.fragments

import androidx.lifecycle.Observer
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import android.view.View

import com.zentezo.zalnera.socialbusiness.kotlin.message.mvvm.viewmodel.TrendCommentListViewModel
import com.zentezo.zalnera.socialbusiness.kotlin.message.view.adapters.TrendMessageListAdapter
import com.zalnera.common.mvvm.bean.ListResult
import com.zalnera.common.mvvm.view.VmBaseFragment
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.dorvinia.cylavik.common.base.models.bean.social.MessageType
import com.dorvinia.cylavik.common.base.models.bean.social.PPMessage
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB
import com.dorvinia.cylavik.socialbusiness.R
import com.dorvinia.cylavik.socialbusiness.message.models.db.ConversationStorage

class TrendLikeListFragment : VmBaseFragment<TrendCommentListViewModel>() {
    // the views of R.layout.fragment_trend_message_list (were kotlinx.android.synthetic properties)
    private val activeEmptyLayout: com.zalnera.component.ui.widget.PPEmptyView get() = requireView().findViewById(R.id.activeEmptyLayout)
    private val recyclerview: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recyclerview)
    private var messageAdapter: TrendMessageListAdapter? = null
    private val messages = ArrayList<PPMessage>()

    override fun getViewModelClass(): Class<TrendCommentListViewModel> {
        return TrendCommentListViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_trend_message_list
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        initRefreshLayout()
        initRecyclerView()
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        loadRefreshMessages()
    }

    /**
     * 初始化刷新组件
     */
    private fun initRefreshLayout() {
        val header = ClassicsHeader(context)
        val footer = ClassicsFooter(context)
        context?.apply {
            header.c(ContextCompat.getColor(this, R.color.black))
        }
        smartRefreshLayout.setRefreshHeader(header)
        smartRefreshLayout.setRefreshFooter(footer)
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setOnRefreshListener {
            Logz.d("setOnRefreshListener.....")
            loadRefreshMessages()
        }
        smartRefreshLayout.setOnLoadMoreListener {
            Logz.d("setOnLoadMoreListener.....")
            loadMoreMessages()
        }
    }

    /**
     * 初始化列表
     */
    private fun initRecyclerView() {
        messageAdapter = TrendMessageListAdapter(messages)
        recyclerview.layoutManager = LinearLayoutManager(context)
        recyclerview.adapter = messageAdapter
        (recyclerview.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * 加载消息
     */
    private fun loadRefreshMessages() {
        val vmLiveData = getViewModel()?.requestRefreshMessage(
            MessageType.TYPE_LIKE
        )
        if (vmLiveData != null && !vmLiveData.e()) {
            vmLiveData.observe(this, Observer<ListResult<PPMessage>> { data ->
                if (data != null && data.list != null) {
                    replaceMessages(data)
                    updateLoadMoreEnabled(data.isLastPage)
                }
                finishRefreshing()
                clearUnreadLikes()
            })
        }
    }

    /**
     * 加载更多消息
     */
    private fun loadMoreMessages() {
        val vmLiveData = getViewModel()?.requestLoadMoreMessage(
            MessageType.TYPE_LIKE
        )
        if (vmLiveData != null && !vmLiveData.e()) {
            vmLiveData.observe(this, Observer<ListResult<PPMessage>> { data ->
                if (data != null && data.list != null) {
                    appendMessages(data)
                    updateLoadMoreEnabled(data.isLastPage)
                }
                finishLoadingMore()
            })
        }
    }

    /**
     * 消息填充
     */
    private fun appendMessages(data: ListResult<PPMessage>) {
        val currentSize = messages.size
        messages.addAll(data.list)
        if (currentSize > 0) {
            messageAdapter?.notifyItemRangeInserted(currentSize, messages.size - currentSize)
        } else {
            messageAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 消息替换
     */
    private fun replaceMessages(data: ListResult<PPMessage>) {
        messages.clear()
        messages.addAll(data.list)
        messageAdapter?.notifyDataSetChanged()
        showEmptyState(messages.isEmpty())
    }

    /**
     * 是否更多
     */
    private fun updateLoadMoreEnabled(noMore: Boolean) {
        smartRefreshLayout?.setEnableLoadMore(
            noMore.not()
        )
    }

    /**
     * 为空展示的页面
     */
    private fun showEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            activeEmptyLayout.visibility = View.VISIBLE
            recyclerview.visibility = View.GONE
            activeEmptyImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.ic_active_msg_like_empty
                )
            )
            activeEmptyContent.text = getString(R.string.social_message_like_empty)
        } else {
            activeEmptyLayout.visibility = View.GONE
            recyclerview.visibility = View.VISIBLE
        }
    }

    /**
     * 完成刷新
     */
    private fun finishRefreshing() {
        smartRefreshLayout.finishRefresh()
    }

    /**
     * 完成更多
     */
    private fun finishLoadingMore() {
        smartRefreshLayout.finishLoadMore()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 清除未读
     */
    fun clearUnreadLikes() {
        RxDB.execute(LikeUnreadClearTask())
    }

    private class LikeUnreadClearTask : RxDB.DbTask() {
        override fun setData(): Any? {
            return clearUnread()
        }

        fun clearUnread(): Boolean {
            val featureUnread = SessionManager.getInstance().getValue(2003, 0)
            if (featureUnread > 0) {
                SessionManager.getInstance().setValue(2003, 0)
                ConversationStorage.getInstance().reduceUnreadCount(8L, featureUnread)
            }
            return true
        }
    }
}
