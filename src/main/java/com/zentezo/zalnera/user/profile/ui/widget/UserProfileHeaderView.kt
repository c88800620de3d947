/*
 * Header of the gift wall with received and sent tabs, a gift total, an empty state and a
 * sort-mode label; it forwards user actions to callbacks set by the host. Construction inflates
 * the layout and wires the tab and sort clicks. setUserId then stores the id used for tracking and
 * selects tab 0. Tab clicks go through switchTab, which updates the selection and bold styling,
 * and calls the tab listener only when the selected tab actually changes. The sort container click
 * only invokes the sort listener, if one is set, so listeners must be registered before user
 * interaction to receive events.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserProfileViewUserProfileHeaderBinding
import com.zentezo.zalnera.user.profile.buriedPoint.UserProfileCobuber
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 礼物墙顶部View
 */
class UserProfileHeaderView : ConstraintLayout {

    companion object {}

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Stays 0 until setUserId is called; tracking from tab clicks sends whatever value is held at
     * click time.
     */
    private var userId: Long = 0L
    private var tabChangeListener: ((position: Int) -> Unit)? = null
    private var sortWayClickListener: (() -> Unit)? = null
    private lateinit var vb: UserProfileViewUserProfileHeaderBinding

    private fun bindClickListeners() {
        MethodTracer.i(33221)
        vb.tabTvReceive.click {
            MethodTracer.i(33212)
            switchTab(0)
            // Tracking runs on every click, even when switchTab returns early because the tab is
            // already selected.
            UserProfileCobuber.trackReceiveGift(userId)
            MethodTracer.o(33212)
        }
        vb.tabTvSent.click {
            MethodTracer.i(33214)
            switchTab(1)
            UserProfileCobuber.trackSendGift(userId)
            MethodTracer.o(33214)
        }
        vb.llSortContainer.click {
            MethodTracer.i(33216)
            sortWayClickListener?.invoke()
            MethodTracer.o(33216)
        }
        MethodTracer.o(33221)
    }

    /**
     * Any position other than 0 selects the sent tab. Re-selecting the current tab returns early
     * without notifying the listener, so a second setUserId while tab 0 is selected sends no new
     * callback.
     */
    private fun switchTab(position: Int) {
        MethodTracer.i(33222)
        Logz.tag("UserProfileHeaderView").d("switchTab position = $position")
        if (position == 0) {
            if (vb.tabTvReceive.isSelected) {
                MethodTracer.o(33222)
                return
            }
            vb.tabTvReceive.isSelected = true
            vb.tabTvSent.isSelected = false
            vb.tabTvReceive.paint.isFakeBoldText = true
            vb.tabTvSent.paint.isFakeBoldText = false
        } else {
            if (vb.tabTvSent.isSelected) {
                MethodTracer.o(33222)
                return
            }
            vb.tabTvReceive.isSelected = false
            vb.tabTvSent.isSelected = true
            vb.tabTvReceive.paint.isFakeBoldText = false
            vb.tabTvSent.paint.isFakeBoldText = true
        }
        // Runs after the views are updated, so a listener reading tab state sees the new
        // selection.
        tabChangeListener?.invoke(position)
        MethodTracer.o(33222)
    }

    private fun initView(context: Context) {
        MethodTracer.i(33220)
        vb = UserProfileViewUserProfileHeaderBinding.bind(
            inflate(
                context,
                R.layout.user_profile_view_user_profile_header,
                this
            )
        )
        bindClickListeners()
        MethodTracer.o(33220)
    }

    fun setUserId(userId: Long) {
        MethodTracer.i(33228)
        this.userId = userId
        // Notifies the tab listener only if the received tab was not already selected; register
        // the listener first to receive this initial call.
        switchTab(0)
        MethodTracer.o(33228)
    }

    fun setGiftCount(count: Int) {
        MethodTracer.i(33227)
        vb.tvGiftTotal.text = count.toString()
        MethodTracer.o(33227)
    }

    fun setEmptyViewVisible(visible: Boolean) {
        MethodTracer.i(33231)
        vb.giftWallEmptyView.quickVisible(visible)
        MethodTracer.o(33231)
    }

    fun setOnGiftWallSortWayClickListener(listener: () -> Unit) {
        MethodTracer.i(33230)
        sortWayClickListener = listener
        MethodTracer.o(33230)
    }

    fun setOnGiftWallTabChangeListener(listener: (position: Int) -> Unit) {
        MethodTracer.i(33229)
        tabChangeListener = listener
        MethodTracer.o(33229)
    }

    fun setSortWayText(type: Int) {
        MethodTracer.i(33232)
        // Type 1 shows the value-ordering label; any other value, including unknown ones, shows
        // the count-ordering label.
        vb.tvSortWay.text = if (type == 1) "价值排序" else "个数排序"
        MethodTracer.o(33232)
    }
}
