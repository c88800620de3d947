/*
 * Shows a title and a horizontal strip of followed users, both hidden until the presenter delivers
 * a non-empty list. A lazily built presenter is first touched in requestRefresh and answers
 * through updateFollowUsers. That method fills the multi-type adapter, appends a footer, toggles
 * visibility, signals refresh completion and sends an exposure event once per visible period.
 * onResume, onPause and onUserVisible pass visibility to LzMultipleItemAdapter.stopOrResumeItems
 * through stopOrResume. onViewCreated must run before updateFollowUsers, since that method calls
 * requireView and relies on mAdapter.
 */
package com.zentezo.zalnera.live.component.roomMember.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.live.component.roomMember.holders.FollowUserFooterHolder
import com.zentezo.zalnera.live.component.roomMember.ui.provider.FollowUserHeaderProvider
import com.zentezo.zalnera.live.component.roomMember.ui.provider.FollowUserProvider
import com.zentezo.zalnera.live.service.roomMember.mvp.contract.ILivePPHomeFollowComponent
import com.zentezo.zalnera.live.service.roomMember.mvp.presenter.LivePPHomeFollowPresenter
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.base.ext.dpToPx
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.visible
import com.zalnera.base.fragments.BaseRefreshFragment
import com.dorvinia.cylavik.common.base.models.bean.LiveFollowUser
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.widget.FadeRecyclerView
import com.dorvinia.cylavik.livebusiness.R
import org.json.JSONObject

class LiveFollowUserListBarFragment : BaseRefreshFragment(),
    ILivePPHomeFollowComponent.IView {


    /**
     * Null until onViewCreated builds it; the item decoration, updateFollowUsers and stopOrResume
     * all read it.
     */
    private var mAdapter: LzMultipleItemAdapter<ItemBean>? = null

    /**
     * Set once the exposure event is sent for the current visible period, and cleared when the
     * fragment is hidden so the next showing reports again.
     */
    private var isCobubed = false
    /**
     * Backs isEmpty(); true whenever the strip was last hidden for lack of users, false before any
     * update arrives.
     */
    private var isEmpty = false
    private var recyclerViewHeight = 0

    /**
     * Created on first access, which in this class happens only in requestRefresh; onCreate(false)
     * runs once at that moment.
     */
    private val mPresenter: ILivePPHomeFollowComponent.IPresenter by lazy {
        LivePPHomeFollowPresenter(this@LiveFollowUserListBarFragment).apply {
            onCreate(false)
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(): LiveFollowUserListBarFragment {
            val fragment = LiveFollowUserListBarFragment()
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 从XML创建视图
        return inflater.inflate(
            R.layout.fragment_live_follow_user_list_bar,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化RecyclerView
        mAdapter = LzMultipleItemAdapter<ItemBean>(
            requireView().findViewById(R.id.recyclerView),
            FollowUserHeaderProvider(),
            FollowUserProvider()
        )
        requireView().findViewById<FadeRecyclerView>(R.id.recyclerView).setAdapter(mAdapter)
        requireView().findViewById<FadeRecyclerView>(R.id.recyclerView)
            .setLayoutManager(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
        // Every item gets a 12dp left gap, and only the item at the last data index gets a 16dp
        // right gap. For example, with 3 users, position 2 gets 16dp on the right and positions 0
        // and 1 get 0.
        requireView().findViewById<FadeRecyclerView>(R.id.recyclerView).addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                rect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(rect, view, parent, state)
                val itemPosition = parent.getChildAdapterPosition(view)
                if (itemPosition == mAdapter!!.getData().size - 1) {
                    rect.right = dpToPx(16)
                } else {
                    rect.right = 0
                }
                rect.left = dpToPx(12)
            }
        })


        // 初始隐藏标题和RecyclerView
        requireView().findViewById<android.view.View>(R.id.tv_follow_title).gone()
        // Both views stay gone until updateFollowUsers receives at least one user.
        requireView().findViewById<android.view.View>(R.id.recyclerView).gone()
    }

    override fun onResume() {
        super.onResume()
        // Items are resumed only when the fragment is marked visible, while the pause in onPause
        // is unconditional.
        if (userVisibleHint) {
            stopOrResume(true)
        }
    }

    override fun onPause() {
        super.onPause()
        stopOrResume(false)
    }

    /**
     * isListEmpty starts true and is cleared only by the empty-list branch or when an adapter
     * exists. So a null list, or a non-empty list arriving before mAdapter is built, falls through
     * to the hide block below.
     */
    override fun updateFollowUsers(users: List<LiveFollowUser>?) {
        var isListEmpty = true
        if (users != null) {
            if (users.size > 0) {
                // 显示标题和RecyclerView
                requireView().findViewById<android.view.View>(R.id.tv_follow_title).visible()
                requireView().findViewById<android.view.View>(R.id.recyclerView).visible()
                isEmpty = false
                mAdapter?.let { adapter ->
                    isListEmpty = false

                    // 更新数据
                    adapter.setNewData(users as List<ItemBean>)
                    // The footer holder is added after the data is replaced, so it trails the user
                    // items on each update.
                    if (users.size > 0) {
                        adapter.addFooterHolder(FollowUserFooterHolder())
                    }
                    adapter.notifyDataChanged()
                }
            } else {
                isListEmpty = false
                isEmpty = true
                // 隐藏标题和RecyclerView
                requireView().findViewById<android.view.View>(R.id.tv_follow_title).gone()
                requireView().findViewById<android.view.View>(R.id.recyclerView).gone()
            }
        }
        // For example, users == null leaves isListEmpty true, so the title and list are hidden and
        // isEmpty becomes true.
        if (isListEmpty) {
            isEmpty = true
            // 隐藏标题和RecyclerView
            requireView().findViewById<android.view.View>(R.id.tv_follow_title).gone()
            requireView().findViewById<android.view.View>(R.id.recyclerView).gone()
        }
        // 通知刷新完成
        onRefreshFinishedListener?.refreshFinished(this)
        // refreshFinished has already fired at this point. The event is sent only when the adapter
        // holds items, and runCatching swallows any reporting failure while the flag is still set.
        if (!isCobubed) {
            mAdapter?.let { adapter ->
                if (adapter.itemCount > 0) {
                    // 曝光埋点
                    runCatching {
                        SpiderBuriedPointManager.get()
                            .reportEvent("EVENT_PUBLIC_FOLLOW_PEOPLE_EXPOSURE", JSONObject(), false)
                    }
                    isCobubed = true
                }
            }
        }
    }
    /**
     * When shown, this reports exposure if it has not been sent yet. When hidden, it clears the
     * flag so the next showing reports again. In both cases item state then follows visibility.
     */
    override fun onUserVisible(isVisibleToUser: Boolean) {
        super.onUserVisible(isVisibleToUser)
        if (isVisibleToUser) {
            if (!isCobubed) {
                mAdapter?.let { adapter ->
                    if (adapter.itemCount > 0) {
                        // 曝光埋点
                        runCatching {
                            SpiderBuriedPointManager.get()
                                .reportEvent("EVENT_PUBLIC_FOLLOW_PEOPLE_EXPOSURE", JSONObject(), false)
                        }
                        isCobubed = true
                    }
                }
            }
        } else {
            isCobubed = false
        }
        stopOrResume(isVisibleToUser)
    }

    override fun isEmpty(): Boolean {
        return isEmpty
    }

    override fun requestRefresh() {
        // The first call also creates the presenter, and results come back through
        // updateFollowUsers.
        mPresenter.checkRefresh(true)
    }

    override fun toTop() {
    }

    /**
     * Does nothing while the adapter is missing or empty, so calls made before onViewCreated or
     * before data arrives are no-ops.
     */
    private fun stopOrResume(visible: Boolean) {
        if (mAdapter != null && mAdapter!!.itemCount > 0) {
            LzMultipleItemAdapter.stopOrResumeItems(
                visible,
                requireView().findViewById<RecyclerView>(R.id.recyclerView)
            )
        }
    }
}
