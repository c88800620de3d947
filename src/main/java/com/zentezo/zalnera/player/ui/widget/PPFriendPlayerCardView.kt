/*
 * A card view that inflates the player card layout and shares the activity-scoped
 * FindPPFriendViewModel with other views. It feeds head, about-me and detail data into its album,
 * service and comment children. setCurrCardInfo sets currentUserId from the head info. onEnter
 * then requests details, and the LiveData observer applies only results whose userId matches that
 * id. Scrolling the inner NestedScrollView updates the scroll bar, pushes the visible bounds to
 * the children and may post a one-time order bubble event, while dragging the bar scrolls the view
 * back. reset clears the id, the data and the children so the card can be reused.
 */
package com.zentezo.zalnera.player.ui.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.bean.PPFriendAboutmeInfo
import com.zentezo.zalnera.player.bean.PPFriendBaseInfo
import com.zentezo.zalnera.player.bean.PPFriendDetailsInfo
import com.zentezo.zalnera.player.bean.PPFriendHeadInfo
import com.zentezo.zalnera.player.event.PopOrderBubbleEvent
import com.zentezo.zalnera.player.mvvm.viewmodel.FindPPFriendViewModel
import com.zentezo.zalnera.player.util.PPFriendReportUtil
import com.zalnera.base.ext.dp
import com.zalnera.base.utils.PreferenceUtil
import com.dorvinia.cylavik.sdk.platformtools.ResourceUtil

import org.greenrobot.eventbus.EventBus

class PPFriendPlayerCardView : CardView {

    /**
     * Stays zero until refreshHeadData sets it; it filters detail results and is the key for
     * requests, cancellation and reports.
     */
    private var currentUserId: Long = 0
    private var mCardInfo: PPFriendBaseInfo? = null
    private var mIsVisibleToUser = false
    /**
     * Set only when a matching detail result arrives; onEnter and reset clear it so that
     * executeRequestDetailInfo asks again.
     */
    private var mIsRequestDetail = false

    private var mViewModel: FindPPFriendViewModel? = null
    /**
     * Filled once with the scroll view's hit rect in setListeners and passed unchanged to the
     * children by onExposure.
     */
    private val scrollBounds = Rect()

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    companion object {
        /**
         * Once this preference is true, the order bubble event is not posted again.
         */
        const val popOrderBubbleKey = "key_is_pop_order_bubble_before"
    }

    /**
     * 监听 view model pp 详情接口回调
     */
    private fun onBindLiveData() {
        // The cast needs context to be a FragmentActivity. The observer is bound to the activity,
        // so a reused card drops results meant for other users by comparing ids.
        mViewModel?.onPPFriendDetailInfo?.observe(context as FragmentActivity) {
            if (currentUserId == it.userId) {
                mIsRequestDetail = true
                refreshDetailInfo(it)
            }
        }
    }

    // 把卡片的可见区域分发给子 View
    private fun onExposure() {
        findViewById<PPFriendPlayerAlbumView>(R.id.ppFriendPlayerAlbumView).updateScrollBounds(
            scrollBounds
        )

        findViewById<PPFriendPlayerService>(R.id.ppFriendPlayerService).updateScrollBounds(
            scrollBounds
        )

        findViewById<PPFriendPlayerComment>(R.id.ppFriendPlayerComment).updateScrollBounds(
            scrollBounds
        )
    }

    private fun setListeners() {
        findViewById<PPFriendCardViewScrollBar>(R.id.mPPFriendScrollBar).setOnBarTouchScroll {
            // Maps the bar fraction to a position in the scrollable range, child height minus
            // viewport height; for example, content 3000, viewport 1000 and fraction 0.25 give
            // scrollY 500.
            findViewById<NestedScrollView>(R.id.mFriendPlayerCardView).scrollY =
                ((findViewById<NestedScrollView>(R.id.mFriendPlayerCardView).getChildAt(0).measuredHeight - findViewById<NestedScrollView>(
                    R.id.mFriendPlayerCardView
                ).measuredHeight) * it).toInt()
        }

        findViewById<NestedScrollView>(R.id.mFriendPlayerCardView).run {
            getHitRect(scrollBounds)
            // Progress is scrollY divided by that same range; for example, scrollY 1000 over a
            // range of 2000 gives 0.5, which meets the bubble threshold.
            setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                val barProgress = scrollY / (v.getChildAt(0).measuredHeight - v.measuredHeight).toFloat()
                this@PPFriendPlayerCardView.findViewById<PPFriendCardViewScrollBar>(R.id.mPPFriendScrollBar).setBarProgress(barProgress)
                if (barProgress >= 0.5 && !PreferenceUtil.getBoolean(popOrderBubbleKey, false)) {
                    // The flag is written before posting, so later scrolls past half skip the
                    // event.
                    PreferenceUtil.putBoolean(popOrderBubbleKey, true)
                    EventBus.getDefault().post(PopOrderBubbleEvent())
                }
                onExposure()
            }
        }
    }

    fun hasRequestDetails(): Boolean {
        return mIsRequestDetail
    }

    /**
     * Clears the flag so details for currentUserId are fetched again. Autoplay and the exposure
     * report run only if updateUserVisible or onUserVisible marked the card visible.
     */
    fun onEnter() {
        mIsRequestDetail = false

        executeRequestDetailInfo()

        // PP 首页卡片详情是否需要过滤当前播放器
        mViewModel?.submitFilterPlayer(currentUserId)

        if (mIsVisibleToUser) {
            findViewById<PPFriendPlayerAlbumView>(R.id.ppFriendPlayerAlbumView).autoPlayFirstQuePlayer()
            PPFriendReportUtil.reportExposure(currentUserId)
        }

        onExposure()
    }

    fun onExit() {
        // Cancels any pending detail request for the current id before reporting the close click.
        mViewModel?.cancelRequest(currentUserId)
        PPFriendReportUtil.reportClick("叉叉", currentUserId, 51)
    }

    /**
     * Scrolls back to the top and zeroes the id, so detail results that arrive late no longer
     * match this card.
     */
    fun reset() {
        mIsRequestDetail = false
        findViewById<NestedScrollView>(R.id.mFriendPlayerCardView).scrollY = 0
        currentUserId = 0
        mCardInfo = null
        findViewById<PPFriendPlayerAlbumView>(R.id.ppFriendPlayerAlbumView).reset()
        findViewById<PPFriendPlayerService>(R.id.ppFriendPlayerService).reset()
        findViewById<PPFriendPlayerComment>(R.id.ppFriendPlayerComment).reset()
    }

    fun getCurrCardInfo(): PPFriendBaseInfo? = mCardInfo

    /**
     * Head info is applied first so currentUserId is set; the about-me data gets the head gender,
     * or null when there is no head info.
     */
    fun setCurrCardInfo(info: PPFriendBaseInfo) {
        mCardInfo = info
        info.headInfo?.let { refreshHeadData(it) }
        info.aboutMeInfo?.let { refreshAboutMeData(it, info.headInfo?.gender) }
    }

    /**
     * Called from every constructor. Listeners look up inflated children and the observer needs
     * the view model, so inflating and the view model lookup must come first.
     */
    fun init(context: Context) {
        inflate(context, R.layout.view_ppfriend_player_card, this)
        radius = 16.dp.toFloat()
        cardElevation = 0F
        mViewModel = ViewModelProviders.of(context as FragmentActivity).get(FindPPFriendViewModel::class.java)
        setListeners()
        onBindLiveData()
    }

    fun executeRequestDetailInfo() {
        // Skips the call once a matching detail has been delivered since the last onEnter or
        // reset.
        if (!mIsRequestDetail) {
            mViewModel?.requestPPFriendDetailInfo(currentUserId)
        }
    }

    private fun refreshHeadData(headInfo: PPFriendHeadInfo?) {
        // The album gets the head info even when it is null; the other children, the id and the
        // background change only when it is non-null.
        findViewById<PPFriendPlayerAlbumView>(R.id.ppFriendPlayerAlbumView).updateHeadData(headInfo)
        headInfo?.let {
            findViewById<PPFriendPlayerService>(R.id.ppFriendPlayerService).updateHeadData(it.gender)
            findViewById<PPFriendPlayerComment>(R.id.ppFriendPlayerComment).updateHeadData(it.gender)
            currentUserId = it.userId
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.cornerRadius = 16.dp.toFloat()
            // A nonzero gender picks color_210e33 and zero picks color_101332, drawn on a 16dp
            // rounded rectangle that matches the card radius.
            if (it.gender != 0) {
                drawable.setColor(ResourceUtil.getColor(R.color.color_210e33))
            } else {
                drawable.setColor(ResourceUtil.getColor(R.color.color_101332))
            }
            background = drawable
        }
    }

    private fun refreshAboutMeData(aboutMeInfo: PPFriendAboutmeInfo, gender: Int?) {
        findViewById<PPFriendPlayerAlbumView>(R.id.ppFriendPlayerAlbumView).updateAboutMeData(
            aboutMeInfo,
            gender
        )
    }

    private fun refreshDetailInfo(detailInfo: PPFriendDetailsInfo) {
        findViewById<PPFriendPlayerService>(R.id.ppFriendPlayerService).updateDetailData(
            detailInfo.serviceContentInfo,
            detailInfo.userId
        )
        findViewById<PPFriendPlayerComment>(R.id.ppFriendPlayerComment).updateCommentData(
            detailInfo.serviceRateInfo,
            detailInfo.userId
        )
    }

    /**
     * Only stores the flag: unlike onUserVisible, it neither forwards visibility nor reports.
     */
    fun updateUserVisible(isVisibleToUser: Boolean) {
        mIsVisibleToUser = isVisibleToUser
    }

    /**
     * @param isVisibleToUser 当前 mPPFriendPlayerCardView 是否对用户（滑动到跟前）可见
     */
    fun onUserVisible(isVisibleToUser: Boolean, checkAutoPlay: Boolean, isNeedExposure: Boolean? = false) {
        mIsVisibleToUser = isVisibleToUser

        // Only the album and service children get the visibility change; the comment view does
        // not.
        if (checkAutoPlay) {
            findViewById<PPFriendPlayerAlbumView>(R.id.ppFriendPlayerAlbumView)?.onVisibility(isVisibleToUser)
            findViewById<PPFriendPlayerService>(R.id.ppFriendPlayerService).onVisibility(isVisibleToUser)
        }

        // PP曝光接口：卡片可见才上报
        if (mIsVisibleToUser && isNeedExposure == true) {
            // isNeedExposure defaults to false, so the report is sent only when the caller passes
            // true and the card is visible.
            PPFriendReportUtil.reportExposure(currentUserId)
        }
    }
}
