/*
 * Shows a horizontal-scrolling-style list of program cards inside an inflated header layout and
 * handles taps, booking and exposure reporting for them. Taps reach onGenData through
 * dispatchAction: type 1 joins a live program or books or cancels a pending one through the
 * activity-scoped view model, and type 2 runs the card's action string. After a booking result the
 * bean's status or subStatus is changed in place and the card is re-bound with notifyItemChanged,
 * so convert redraws it from the bean. reportVisibleExposure runs on attach and through
 * reportExposureOf; it reports each visible program id once per view and restarts the live
 * indicator on visible cards.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendProgramsBean
import com.zentezo.zalnera.trend.buried.TrendBuriedReportUtil
import com.zentezo.zalnera.trend.databinding.TrendViewProgramHeaderBinding
import com.zentezo.zalnera.trend.databinding.TrendViewProgramItemBinding
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendRecommendSquareViewModel
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.base.ext.color
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.bean.PPProgramBean
import androidx.lifecycle.ViewModelProvider
import com.zalnera.common.svga.SvgaLocalManager
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.SVGAUtil
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecylerAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.ViewHolder
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader

/**
 * 节目列表视图，包含预约逻辑
 */
class TrendProgramsView : ConstraintLayout {

    companion object {
        // item 根布局上保存 ViewBinding 的 tag key
        private const val TAG_ITEM_BINDING = 2130706433

        /** Runs a program card's action (type 1 its button, 2 the card) on the view. */
        internal fun dispatchAction(view: TrendProgramsView, data: PPProgramBean, p: Int, type: Int) {
            // p must be the adapter position of data, because onGenData re-binds exactly that item
            // after a booking result.
            view.onGenData(data, p, type)
        }

        /** Reports the exposure of the program cards now visible in the view. */
        internal fun reportExposureOf(view: TrendProgramsView) {
            view.reportVisibleExposure()
        }
    }

    /**
     * The header binding is inflated into this view the first time vb is read, so the RecyclerView
     * programContent exists only from that point on.
     */
    private val vbDelegate = lazy { TrendViewProgramHeaderBinding.inflate(LayoutInflater.from(context), this) }
    private val vb by vbDelegate

    /**
     * Ids of programs already reported as shown; it lives as long as the view, so a repeated
     * exposure pass or a reattach never reports the same id twice.
     */
    private val mExposureIdsDelegate = lazy { hashSetOf<Long>() }
    private val mExposureIds by mExposureIdsDelegate

    /**
     * Set only when the context is a FragmentActivity, so the model is shared with that activity;
     * otherwise it stays null and every booking call through viewModel?. does nothing.
     */
    private var viewModel: TrendRecommendSquareViewModel? = null
    private var trendBean: TrendProgramsBean? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        clipChildren = false

        if (context is FragmentActivity) {
            viewModel = ViewModelProvider(context).get(TrendRecommendSquareViewModel::class.java)
        }
    }

    /**
     * Chooses the action from type and the bean state: type 1 with status 1 joins the live room,
     * type 1 with subStatus 2 asks to cancel the booking, any other type 1 books, and type 2 runs
     * the card action; other type values do nothing.
     */
    private fun onGenData(data: PPProgramBean, p: Int, type: Int) {
        when (type) {
            1 -> {
                if (data.status == 1) {
                    // 直接参与直播
                    val liveInfo = data.liveInfo ?: return
                    ModuleServiceUtil.LiveService.liveModuleService?.startLiveStudioActivity(context, liveInfo.liveId, 0L, 0L, "", "", "")

                    TrendBuriedReportUtil.reportProgramHotClick("去围观", data)
                    return
                }
                // 预约或取消预约
                if (data.subStatus == 2) {
                    // The cancel request is sent only from the dialog callback, while the click
                    // report below is sent at once, whether or not the user confirms.
                    showCancelDialog { // 取消预约
                        viewModel?.changeBookStatus(data.id, 2) { code, message ->
                            when (code) {
                                // Code 0 marks the program as not booked (subStatus 1), so the
                                // card shows the reminder button again; code 1 means it is already
                                // live and switches the card to the live state; any other code
                                // leaves the card unchanged.
                                0 -> {
                                    data.subStatus = 1
                                    // Re-binds only the tapped card, using the position captured
                                    // when it was bound.
                                    vb.programContent.adapter?.notifyItemChanged(p)

                                    TrendBuriedReportUtil.reportCancelBook(data)
                                }

                                1 -> {
                                    data.status = 1
                                    vb.programContent.adapter?.notifyItemChanged(p)
                                }
                            }
                        }
                    }
                    TrendBuriedReportUtil.reportProgramHotClick("取消预约", data)
                } else { // 预约
                    // Booking is sent straight away with no confirmation, unlike cancelling.
                    viewModel?.changeBookStatus(data.id, 1) { code, message ->
                        when (code) {
                            0 -> {
                                viewModel?.showToast(resources.getString(R.string.trend_public_trend_program_book_success))

                                // subStatus 2 is the value convert draws as the booked style and
                                // onGenData treats as cancellable on the next tap.
                                data.subStatus = 2
                                vb.programContent.adapter?.notifyItemChanged(p)
                            }

                            1 -> {
                                data.status = 1
                                vb.programContent.adapter?.notifyItemChanged(p)
                            }
                        }
                    }
                    TrendBuriedReportUtil.reportProgramHotClick("提醒我", data)
                }
            }

            2 -> {
                // Turns escaped quotes into plain ones before handing the action to the host
                // service, for example {\"a\":1} becomes {"a":1}.
                ModuleServiceUtil.HostService.actionService?.action(data.action.replace("\\\"", "\""), context, "")
                TrendBuriedReportUtil.reportProgramHotClick("卡片整体", data)
            }
        }
    }

    /**
     * Calls block with the bean, its bind-time position and 2 for a tap on the whole card or 1 for
     * a tap on the action button; being inner, it can use the outer playIndicator.
     */
    inner class InnerAdapter(
        private val block: ((data: PPProgramBean, pos: Int, type: Int) -> Unit)? = null,
    ) : BaseRecylerAdapter<PPProgramBean>(ArrayList()) {

        /**
         * Built once per adapter on first use and shared by every cover: centre-cropped, rounded
         * to 6dp, with a loading placeholder.
         */
        private val optionsDelegate = lazy {
            ImageLoaderOptions.Builder()
                .centerCrop()
                .setPlaceholderRes(R.anim.anim_load_img)
                .setRounded()
                .setRadius(6.dp)
                .build()
        }
        private val options by optionsDelegate

        /**
         * Backgrounds that do not depend on data are set once per created view, and the binding is
         * stored as a tag so convert can reach it without inflating again.
         */
        override fun createItemView(parent: ViewGroup, viewType: Int): View {
            val vb = TrendViewProgramItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            // 状态蒙层
            ShapeUtils.of(0)
                .cornerRadius(6f)
                .solidColor(R.color.black_50)
                .into(vb.programStatus)

            ShapeUtils.of(0)
                .cornerRadius(10f)
                .solidColor(R.color.white)
                .into(vb.programBg)

            // 封面
            ShapeUtils.of(0)
                .cornerRadius(6f)
                .solidColor(R.color.color_f2f2f2)
                .into(vb.programCover)

            vb.avatarLayout.setReverse(true)

            vb.root.setTag(TAG_ITEM_BINDING, vb)

            return vb.root
        }

        /**
         * Returns without drawing if the tag holds no item binding or the data is not a
         * PPProgramBean; listeners are set again on each bind so they capture the current bean and
         * position.
         */
        override fun convert(holder: ViewHolder, position: Int, data: Any?) {
            val vb = holder.getRootView().getTag(TAG_ITEM_BINDING)
            if (vb !is TrendViewProgramItemBinding) return
            val bean = data as? PPProgramBean ?: return

            vb.root.setOnClickListener {
                block?.invoke(bean, position, 2)
            }

            vb.actionButton.setOnClickListener {
                block?.invoke(bean, position, 1)
            }

            LZImageLoader.getInstance().displayImage(bean.cover, vb.programCover, options)

            vb.programName.setText(bean.name)
            vb.programTime.setText(TimeTransUtils.formatTimeRange(bean.beginTime, bean.endTime, true))

            // Every branch sets the button background, text and indicator, so a recycled view
            // never keeps the look of the card it showed before.
            if (bean.status == 1) { // 直播中，展示去围观，播放动画
                vb.programStatus.setText(R.string.trend_public_trend_program_ing)

                ShapeUtils.of(0)
                    .cornerRadius(6f)
                    .gradient(
                        R.color.color_0094ff,
                        R.color.color_52ccff
                    )
                    .gradientOrientation("LEFT_RIGHT")
                    .into(vb.actionButton)
                vb.actionText.setText("去围观")

                playIndicator(vb.indicator)

            } else { // 待开播
                vb.programStatus.setText(R.string.trend_public_trend_program_pending)

                // Non-live cards hide the indicator so an animation from a recycled live card does
                // not stay visible.
                vb.indicator.w()
                vb.indicator.setGone()

                // subStatus 2 draws the booked style; any other value draws the reminder button.
                if (bean.subStatus == 2) {
                    ShapeUtils.of(0)
                        .cornerRadius(6f)
                        .solidColor(R.color.trend_color_EDD3A3)
                        .into(vb.actionButton)
                    vb.actionText.setText("已预约")
                } else {
                    ShapeUtils.of(0)
                        .cornerRadius(6f)
                        .gradient(
                            R.color.trend_color_FF9C28,
                            R.color.trend_color_FFC85E
                        )
                        .gradientOrientation("LEFT_RIGHT")
                        .into(vb.actionButton)
                    vb.actionText.setText("提醒我")
                }
            }

            // At most the first three users' avatars are passed; with fewer users the list is
            // simply shorter, and with none it is empty.
            vb.avatarLayout.renderView(
                false,
                bean.users.take(3).map { it.avator },
                24.dp,
                24.dp,
                17.dp
            )
        }

    }

    /**
     * Repeats the indicator part of convert so the exposure pass can restart the animation on
     * visible cards without a full re-bind.
     */
    private fun bindIndicator(vb: TrendViewProgramItemBinding, bean: PPProgramBean) {
        if (bean.status == 1) { // 直播中，播放动画
            playIndicator(vb.indicator)
        } else {
            vb.indicator.w()
            vb.indicator.setGone()
        }
    }

    /**
     * Needs the view attached and a LinearLayoutManager, otherwise it returns. It walks attached
     * children rather than positions because only those have holders, and keeps those inside the
     * visible range: with first 2 and last 4, children at 1 and 5 are skipped.
     */
    private fun reportVisibleExposure() {
        if (!isAttachedToWindow) return

        // 获取 RecyclerView
        val rv = vb.programContent
        val layoutManager = rv.layoutManager as? LinearLayoutManager ?: return

        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

        for (i in 0 until rv.childCount) {
            val holder = rv.getChildViewHolder(rv.getChildAt(i))
            val position = holder?.absoluteAdapterPosition ?: RecyclerView.NO_POSITION
            if (position in firstVisiblePosition..lastVisiblePosition) {
                // The bean is looked up in trendBean by adapter position; if trendBean or its
                // programs are null the child is skipped.
                val bean = trendBean?.programs?.get(position) ?: continue
                // Reports only ids not yet in mExposureIds, then records them, so each program is
                // reported once per view.
                if (!mExposureIds.contains(bean.id)) {
                    TrendBuriedReportUtil.reportHotProgramShow(bean.id)
                    mExposureIds.add(bean.id)
                }

                // 刷新直播指示动画
                val vb = holder.itemView.getTag(TAG_ITEM_BINDING)
                if (vb is TrendViewProgramItemBinding) {
                    bindIndicator(vb, bean)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Runs the exposure pass each time the view is attached; ids already reported earlier are
        // not sent again.
        reportVisibleExposure()
    }

    /**
     * Reuses an already loaded animation when the drawable is an SVGADrawable, otherwise uses the
     * entity cached by SvgaLocalManager, and only if that is null loads the asset file in a loop;
     * the indicator is made visible in every case.
     */
    private fun playIndicator(indicator: SVGAImageView) {
        if (indicator.drawable is SVGADrawable) {
            indicator.startAnimation()
        } else {
            SvgaLocalManager.getLivePlayingEntity()?.let {
                indicator.setVideoItem(it)
                indicator.startAnimation()
            } ?: SVGAUtil.loadSvgaLoop(indicator, "svga/anim_live_playing.svga", true)
        }

        indicator.setVisible()
    }

    private fun showCancelDialog(block: () -> Unit) {

        // When the context is not a BaseActivity no dialog is shown and block never runs, so the
        // cancel request is never sent.
        if (context is BaseActivity) {
            (context as BaseActivity).showPosiNaviDialog(
                context.getString(R.string.trend_public_trend_program_cancel),
                ""
            ) {
                block()
            }
        }
    }
}
