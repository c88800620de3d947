/*
 * Shows a horizontal strip of followed users and hides itself while the list it receives is empty
 * or null. The list comes through LiveData from a SocialFollowUserBarViewModel scoped to the
 * hosting activity. The constructor inflates the layout, builds the adapter, fetches the ViewModel
 * and requests data, and only then subscribes. That order matters because the observer writes into
 * the adapter and subscribing needs the ViewModel. Each delivered list is copied into followUsers,
 * a trailing placeholder item is added, and the result is reloaded into the adapter. Page
 * visibility arrives through setUserVisible and the pause/resume callbacks, which defer or push
 * adapter redraws and forward visibility to the items.
 */
package com.zalnera.social.biz.chat.views.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.utils.bindView
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.SocialFollowPlaceHolder
import com.zalnera.social.biz.chat.mvvm.viewmodel.SocialFollowUserBarViewModel
import com.zalnera.social.biz.chat.views.provider.SocialFollowUserBarPlaceHolderProvider
import com.zalnera.social.biz.chat.views.provider.SocialFollowUserBarProvider
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import org.json.JSONObject

class SocialFollowUserBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), LifecycleObserver {

    private val rvFollowBar: RecyclerView by bindView(R.id.rvFollowBar)
    /**
     * Backing list handed to the adapter; it is rebuilt on each non-empty delivery and cleared on
     * detach.
     */
    private val followUsers = ArrayList<ItemBean>()
    private var adapter: LzMultipleItemAdapter<ItemBean>? = null
    private var viewModel: SocialFollowUserBarViewModel? = null
    private var dataReported = false // 数据上报只在第一次显示时上报一次
    /**
     * Set while the page is hidden so that the next onResume calls notifyDataSetChanged; refresh,
     * onResume and setUserVisible(true) clear it.
     */
    private var pendingRefresh = false
    /**
     * Kept as a field so that the same instance can be removed on detach and added again on
     * attach.
     */
    private val followUsersObserver = Observer<List<ItemBean>?> { list -> updateFollowUsers(list) }

    private fun updateFollowUsers(list: List<ItemBean>?) {
        MethodTracer.i(25886)
        if (!list.isNullOrEmpty()) {
            quickVisible(true)
            followUsers.clear()
            followUsers.addAll(list)
            // 占位符视图
            followUsers.add(SocialFollowPlaceHolder())
            // Adapter content is replaced wholesale; for example, three users become four rows,
            // the users followed by the placeholder.
            adapter?.clean()
            adapter?.addData(followUsers)

            if (dataReported.not()) {
                // A failure inside the report is swallowed and the flag below is still set, so
                // exposure is attempted once per view instance.
                runCatching {
                    SpiderBuriedPointManager.get().reportEvent("EVENT_PUBLIC_FOLLOW_PEOPLE_EXPOSURE", JSONObject(), false)
                }
                dataReported = true
            }
        } else {
            quickVisible(false)
        }
        MethodTracer.o(25886)
    }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.social_view_follow_user_bar, this)
        initRecyclerView()
        initViewModel()
        observeFollowUsers()
    }

    private fun initViewModel() {
        MethodTracer.i(25878)
        quickVisible(false)
        // The ViewModel is shared with anything else in the same activity; for any other context
        // viewModel stays null, no request is made and the bar stays hidden.
        context?.let {
            if (it is AppCompatActivity) {
                viewModel = ViewModelProvider(it).get(SocialFollowUserBarViewModel::class.java)
            }
        }
        // Requests data right away; results arrive through the observer that init subscribes after
        // this returns.
        refresh()
        MethodTracer.o(25878)
    }

    private fun observeFollowUsers() {
        MethodTracer.i(25880)
        context?.let {
            if (it is AppCompatActivity) {
                // LiveData ignores a second observe of the same observer with the same owner, so
                // the call from onAttachedToWindow after init does not double deliveries.
                viewModel?.getFollowUserLiveData()?.observe(it, followUsersObserver)
            }
        }
        MethodTracer.o(25880)
    }

    private fun initRecyclerView() {
        MethodTracer.i(25877)
        val context = rvFollowBar.context
        rvFollowBar.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // 适配器
        val itemProviders =
            arrayOf<ItemProvider<*, *>>(SocialFollowUserBarProvider(), SocialFollowUserBarPlaceHolderProvider())
        adapter = LzMultipleItemAdapter(rvFollowBar, *itemProviders)
        rvFollowBar.adapter = adapter
        rvFollowBar.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                MethodTracer.i(25875)
                super.getItemOffsets(outRect, view, parent, state)
                // Each item gets 12dp on the left, and the last adapter item (the placeholder
                // after a delivery) gets 16dp on the right; with three users plus the placeholder,
                // index 3 of size 4 gets the right inset.
                val index = parent.getChildAdapterPosition(view)
                adapter?.let { currentAdapter ->
                    if (index == currentAdapter.data.size - 1) {
                        outRect.right =
                            if (index == currentAdapter.data.size - 1) 16.getDp() else 0
                    } else {
                        outRect.right = 0
                    }
                }
                outRect.left = 12.getDp()
                MethodTracer.o(25875)
            }
        })
        MethodTracer.o(25877)
    }

    private fun dispatchVisibility(visible: Boolean) {
        MethodTracer.i(25883)
        // Skips forwarding while the adapter holds no rows, for example before the first delivery.
        if ((adapter?.itemCount ?: 0) > 0) {
            LzMultipleItemAdapter.onPageEnterVisible(visible, rvFollowBar)
        }
        MethodTracer.o(25883)
    }

    /**
     * Asks the ViewModel to reload; the new list reaches the view through followUsersObserver, and
     * any pending deferred redraw is dropped.
     */
    fun refresh(){
        MethodTracer.i(25879)
        viewModel?.requestFollowUser()
        pendingRefresh = false
        MethodTracer.o(25879)
    }

    // 设置当前Chat页面是否可见，如果不可见，此时更新了数据，将在resume之后通知刷新
    fun setUserVisible(visible: Boolean) {
        MethodTracer.i(25884)
        // Hiding marks a redraw as pending; showing redraws immediately and clears the mark.
        pendingRefresh = !visible
        if (visible) {
            adapter?.notifyDataSetChanged()
        }
        MethodTracer.o(25884)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-subscribes after a detach removed the observer; LiveData then delivers its latest
        // value once the owner is active.
        observeFollowUsers()
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(25885)
        // Detaching drops the local copy and stops deliveries until onAttachedToWindow subscribes
        // again.
        followUsers.clear()
        viewModel?.getFollowUserLiveData()?.removeObserver(followUsersObserver)
        super.onDetachedFromWindow()
        MethodTracer.o(25885)
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        MethodTracer.i(25882)
        dispatchVisibility(false)
        MethodTracer.o(25882)
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        MethodTracer.i(25881)
        dispatchVisibility(true)
        // Applies a redraw deferred by setUserVisible(false).
        if (pendingRefresh) {
            pendingRefresh = false
            adapter?.notifyDataSetChanged()
        }
        MethodTracer.o(25881)
    }
}
