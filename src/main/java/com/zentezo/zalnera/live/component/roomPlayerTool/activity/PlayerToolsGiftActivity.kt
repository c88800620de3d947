/*
 * Shows a bottom-style gift picker that a caller opens for a result and that returns the chosen
 * gift with a count. The caller launches it through the companion helper; preInit reads the
 * preselected gift id and the caller's response code from the intent. initView wires the close,
 * background and confirm clicks, sets up the 1–9999 counter, and builds the ViewPager adapter.
 * initData asks the view model for gifts: one callback sets and shows the selected gift, and the
 * other fills the adapter and draws the page dots. Confirm puts the gift, with the counter value
 * written into it, into the result intent.
 */
package com.zentezo.zalnera.live.component.roomPlayerTool.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomPlayerTool.adapter.PlayerToolsGiftAdapter
import com.zentezo.zalnera.live.component.roomPlayerTool.widget.PlayerToolsCounterView
import com.zentezo.zalnera.live.component.roomPlayerTool.widget.PlayerToolsGiftCounterView
import com.zentezo.zalnera.live.service.roomPlayerTool.mvvm.vm.PlayerToolsViewModel
import com.zalnera.base.ext.dp
import com.zalnera.base.utils.safeToast.SafeToast
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.views.BottomStyleActivity
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView
import com.dorvinia.cylavik.livebusiness.R

class PlayerToolsGiftActivity : BottomStyleActivity() {
    companion object {
        /**
         * Launches through the caller's ActivityResultLauncher, so the result comes back to that
         * caller. The extra keys must match the ones preInit reads, and responseCode later becomes
         * this activity's result code.
         */
        fun startPlayerToolsGiftDialog(
            activity: ComponentActivity,
            activityRegist: ActivityResultLauncher<Intent>,
            responseCode: Int,
            defaultSelectGiftId: Long = -1L,
        ) {
            MethodTracer.i(7081)
            val intent = Intent(activity, PlayerToolsGiftActivity::class.java).apply {
                putExtra("default_selected_gift_id", defaultSelectGiftId)
                putExtra("response_code", responseCode)
            }
            activityRegist.launch(intent)
            MethodTracer.o(7081)
        }

        const val SELECT_GIFT = "select_gift"
    }

    /**
     * Stays null until the view model's selection callback runs or the user taps a gift; confirm
     * refuses to finish while it is null.
     */
    private var selectedGift: LiveGiftProduct? = null
    private var adapter: PlayerToolsGiftAdapter? = null
    private val bgView by lazy { findViewById<View>(R.id.live_player_tools_bg_cl) }
    private val titleCloseTv by lazy { findViewById<TextView>(R.id.live_player_tools_dialog_title_close_tv) }
    private val titleConfirmTv by lazy { findViewById<TextView>(R.id.live_player_tools_dialog_title_confirm_tv) }
    private val giftIv by lazy { findViewById<ImageView>(R.id.live_player_tools_gift_iv) }
    private val giftCounterView by lazy { findViewById<PlayerToolsGiftCounterView>(R.id.live_player_tools_gift_counter_v) }
    private val giftVp by lazy { findViewById<ViewPager>(R.id.live_player_tools_gift_vp) }
    private val giftVpIndicatorLl by lazy { findViewById<LinearLayout>(R.id.live_player_tools_gift_vp_indicator_ll) }

    // 送礼物最大最小数量
    private val maxGiftCount = 9999
    private val minGiftCount = 1

    // 横向/纵向item数目
    private val columnCount = 4
    private val rowCount = 2

    // 礼物页面数据
    private val pageList = arrayListOf<LiveGiftProduct>()

    // indicator宽度
    private val indicatorWidth by lazy { ViewUtils.dpToPx(applicationContext, 2.5f).toFloat() }

    // 指示器之间的间隔
    private val itemMargin = 6.dp

    private var defaultSelectGiftId: Long = -1L
    /**
     * Stays -1 when the intent has no "response_code" extra; it is passed unchanged to setResult.
     */
    private var responseCode: Int = -1

    private val viewModel by lazy {
        PlayerToolsViewModel()
    }

    override fun preInit(savedInstanceState: Bundle?) {
        MethodTracer.i(7118)
        super.preInit(savedInstanceState)
        defaultSelectGiftId = intent.getLongExtra("default_selected_gift_id", -1)
        responseCode = intent.getIntExtra("response_code", -1)
        MethodTracer.o(7118)
    }

    override fun initData() {
        MethodTracer.i(7119)
        // defaultSelectGiftId goes to the view model as it is. The list callback reads adapter,
        // which initView creates; if adapter is still null when that callback runs, the safe calls
        // skip both the list and the indicator.
        viewModel.fetchPlayerToolsGifts(
            defaultSelectGiftId,
            {
                this@PlayerToolsGiftActivity.selectedGift = it
                this@PlayerToolsGiftActivity.renderSelectedGift(it)
            },
            { list ->
                adapter?.configGiftList(this@PlayerToolsGiftActivity, list)
                // After new data the first page is shown as current, so the indicator starts at
                // index 0.
                adapter?.let { updateIndicator(it.count, 0) }
            })
        MethodTracer.o(7119)
    }

    override fun initView() {
        MethodTracer.i(7120)
        setContentView(R.layout.live_player_tools_gift_layout)
        // 关闭
        onCloseClick(titleCloseTv)
        // 点击半透明部分关闭页面
        onBgClick(bgView)
        // 点击送出按钮
        onConfirmClick(titleConfirmTv)

        // 礼物数计数器初始化
        giftCounterView.apply {
            setMinNumber(minGiftCount)
            setMaxNumber(maxGiftCount)

            // The counter starts at the minimum, 1. Its limit callbacks below show a toast whose
            // text is formatted with the limit, such as 9999 for onMaxValue.
            setValueLater(minGiftCount)

            onValueChangeListener = object : PlayerToolsCounterView.OnValueChangeListener {
                override fun onMaxValue() {
                    MethodTracer.i(7087)
                    SafeToast.show(
                        this@PlayerToolsGiftActivity,
                        String.format(
                            getString(R.string.live_player_tools_gift_dialog_on_max_value_tips),
                            maxGiftCount
                        ),
                        0
                    )
                    MethodTracer.o(7087)
                }

                override fun onMinValue() {
                    MethodTracer.i(7088)
                    SafeToast.show(
                        this@PlayerToolsGiftActivity,
                        String.format(getString(R.string.live_player_tools_gift_dialog_on_min_value_tips), minGiftCount),
                        0
                    )
                    MethodTracer.o(7088)
                }
            }
        }
        // 礼物ViewPager初始化
        adapter = PlayerToolsGiftAdapter(
            pageSpanCount = columnCount,
            pageMaxRow = rowCount
        ).apply {
            setOnGiftSelectedListener(object : PlayerToolsGiftAdapter.OnGiftSelectedListener {
                override fun onGiftSelected(selectGift: LiveGiftProduct) {
                    MethodTracer.i(7089)
                    selectedGift = selectGift
                    renderSelectedGift(selectGift)
                    giftCounterView.clearFocus()
                    MethodTracer.o(7089)
                }
            })
        }
        giftVp.adapter = adapter
        giftVp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {

            }

            override fun onPageSelected(position: Int) {
                MethodTracer.i(7090)
                // adapter.count is the number of pages, so there is one dot per page and the dot
                // at the selected position is highlighted.
                adapter?.let { updateIndicator(it.count, position) }
                MethodTracer.o(7090)
            }

        })

        MethodTracer.o(7120)
    }

    private fun onCloseClick(view: TextView) {
        view.setOnClickListener {
            MethodTracer.i(7123)
            CobraClickReport.startTrace(it)
            finish()
            CobraClickReport.reportSafely(0)
            MethodTracer.o(7123)
        }
    }

    /**
     * Like the close button, a tap on the background finishes without calling setResult.
     */
    private fun onBgClick(view: View) {
        view.setOnClickListener {
            MethodTracer.i(7124)
            CobraClickReport.startTrace(it)
            finish()
            CobraClickReport.reportSafely(0)
            MethodTracer.o(7124)
        }
    }

    private fun onConfirmClick(view: TextView) {
        view.setOnClickListener {
            MethodTracer.i(7125)
            CobraClickReport.startTrace(it)
            // Focus leaves the counter before currentValue is read below.
            giftCounterView.clearFocus()
            if (selectedGift == null) {
                SafeToast.show(this, getString(R.string.live_player_tools_dialog_gift_empty), 0)
                CobraClickReport.reportSafely(0)
                // This early return still ends the click report and the tracer section, so every
                // exit path is paired with its MethodTracer.i.
                MethodTracer.o(7125)
                return@setOnClickListener
            }
            val responseCode = responseCode
            val intent = Intent().apply {
                // The count is written into the selected gift object itself before it is added as
                // the "select_gift" extra. For example, gift X with the counter at 5 returns X
                // with giftCount 5.
                selectedGift?.let { gift -> gift.giftCount = giftCounterView.currentValue }
                putExtra(PlayerToolsGiftActivity.SELECT_GIFT, selectedGift)
            }
            // Uses the caller's response code instead of a standard result code, so the caller
            // tells this result apart by that value.
            setResult(responseCode, intent)
            finish()
            CobraClickReport.reportSafely(0)
            MethodTracer.o(7125)
        }
    }

    private fun renderSelectedGift(selectGift: LiveGiftProduct) {
        MethodTracer.i(7121)
        // Loads the cover through the application context into the preview image, using the
        // default placeholder handling of GlideUtils.
        GlideUtils.loadWithDefault(applicationContext, selectGift.cover, giftIv)
        MethodTracer.o(7121)
    }

    /**
     * Redraws the row of page dots. If pageList.size equals totalSize, it only recolors the
     * existing children, which are cast to RoundTextView, so the layout must already hold at least
     * totalSize of them. Otherwise it clears the row and builds totalSize new dots.
     */
    private fun updateIndicator(totalSize: Int, currentIndex: Int) {
        MethodTracer.i(7122)
        val originalSize = pageList.size
        if (originalSize == totalSize) {
            for (i in 0 until totalSize) {
                val indicator = giftVpIndicatorLl.getChildAt(i) as RoundTextView
                indicator.setBackgroundColor(
                    if (i == currentIndex) {
                        // color_d4d6d9 marks the current page and color_f2f4f7 marks every other
                        // page; the rebuild branch uses the same pair.
                        ContextCompat.getColor(this, R.color.color_d4d6d9)
                    } else {
                        ContextCompat.getColor(this, R.color.color_f2f4f7)
                    }
                )
            }
        } else {
            giftVpIndicatorLl.removeAllViews()
            // Each dot is twice the 2.5dp corner radius wide, which is 5dp in pixels, and gets
            // that radius as its corners.
            val width = (indicatorWidth * 2).toInt()
            for (i in 0 until totalSize) {
                val indicator = RoundTextView(this)
                indicator.setCornerRadius(indicatorWidth)
                indicator.setBackgroundColor(
                    if (i == currentIndex) {
                        ContextCompat.getColor(this, R.color.color_d4d6d9)
                    } else {
                        ContextCompat.getColor(this, R.color.color_f2f4f7)
                    }
                )
                val params = ViewGroup.MarginLayoutParams(
                    width,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Each dot after the first gets a 6dp left margin, so 3 dots take 5+6+5+6+5 =
                    // 27dp.
                    leftMargin = if (i == 0) 0 else itemMargin
                }
                giftVpIndicatorLl.addView(indicator, params)
            }
        }
        MethodTracer.o(7122)
    }
}
