/*
 * Shows a bottom-style picker where the user chooses a live-room gift and a quantity, then returns
 * that gift to the caller as the activity result. The launcher passes a default gift ID and a
 * result code through intent extras, which initData reads before asking the view model for gifts.
 * The view model's callbacks set the current selection and fill the paged adapter. Taps in the
 * pager replace the selection and page changes redraw the dot indicator. Confirm writes the
 * counter value into the selected gift and finishes with the stored result code.
 */
package com.zentezo.zalnera.livebusiness.kotlin.tools

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.zentezo.component.basetool.common.ApplicationUtils
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.zalnera.livebusiness.kotlin.tools.adapter.PlayerToolsGiftAdapter
import com.zentezo.zalnera.livebusiness.kotlin.tools.mvvm.vm.PlayerToolsViewModel
import com.zentezo.zalnera.livebusiness.kotlin.tools.widget.PlayerToolsCounterView
import com.zentezo.zalnera.livebusiness.kotlin.tools.widget.PlayerToolsGiftCounterView
import com.zalnera.base.ext.dp
import com.zalnera.base.utils.safeToast.SafeToast
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.views.BottomStyleActivity
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView
import com.dorvinia.cylavik.livebusiness.R

/**
 * 直播间功能工具-礼物视图
 *
 */
class PlayerToolsGiftActivity : BottomStyleActivity() {

    /**
     * Click handlers take the activity explicitly, so they can reach its private views and state
     * while living in the companion.
     */
    companion object {

        // 回传数据KEY
        const val SELECT_GIFT = "select_gift"

        /**
         * 启动界面
         */
        fun launch(
            activity: ComponentActivity,
            activityRegist: ActivityResultLauncher<Intent>,
            responseCode: Int,
            defaultSelectGiftId: Long
        ) {
            // Both extras are read back in initData under the same keys. The result comes back to
            // whichever callback was registered with activityRegist.
            val intent = Intent(activity, PlayerToolsGiftActivity::class.java)
            intent.putExtra("default_selected_gift_id", defaultSelectGiftId)
            intent.putExtra("response_code", responseCode)
            activityRegist.launch(intent)
        }

        private fun onCloseClick(activity: PlayerToolsGiftActivity, view: View) {
            activity.finish()
        }

        private fun onBackgroundClick(activity: PlayerToolsGiftActivity, view: View) {
            activity.finish()
        }

        /**
         * The counter loses focus before its value is read. With no gift chosen, a toast is shown
         * and the screen stays open with no result set.
         */
        private fun onConfirmClick(activity: PlayerToolsGiftActivity, view: View) {
            activity.giftCounterV.clearFocus()
            if (null == activity.selectedGift) {
                val emptyTips = activity.getString(R.string.live_player_tools_dialog_gift_empty)
                SafeToast.show(activity, emptyTips, Toast.LENGTH_SHORT)
                return
            }
            // 传递数据
            val resultIntent = Intent()
            // 传递礼物数量
            activity.selectedGift?.giftCount = activity.giftCounterV.getCurrentValue()
            // The count is written onto the selected gift object itself, so the returned gift
            // carries the quantity instead of a separate extra.
            resultIntent.putExtra(SELECT_GIFT, activity.selectedGift)
            // responseCode becomes the Android result code. If the extra was missing it is -1,
            // which is the value of Activity.RESULT_OK.
            activity.setResult(activity.responseCode, resultIntent)
            activity.finish()
        }
    }

    /**
     * Views resolve lazily through findViewById, so they must not be touched before the layout
     * from getLayoutId is set.
     */
    private val dialogBgView: View by lazy { findViewById(R.id.live_player_tools_bg_cl) }
    private val dialogTitleCloseTv: TextView by lazy { findViewById(R.id.live_player_tools_dialog_title_close_tv) }
    private val dialogTitleConfirmTv: TextView by lazy { findViewById(R.id.live_player_tools_dialog_title_confirm_tv) }
    private val giftIv: ImageView by lazy { findViewById(R.id.live_player_tools_gift_iv) }
    private val giftCounterV: PlayerToolsGiftCounterView by lazy { findViewById(R.id.live_player_tools_gift_counter_v) }
    private val giftVp: ViewPager by lazy { findViewById(R.id.live_player_tools_gift_vp) }
    private val giftVpIndicatorLl: LinearLayout by lazy { findViewById(R.id.live_player_tools_gift_vp_indicator_ll) }

    // 配置项-最大数量(9999)
    private val maxGiftCount = 9999
    // 配置项-最小数量(1)
    private val minGiftCount = 1

    // 每一页面的列数
    private val columnCount = 4
    // 每一页面的行数
    private val rowCount = 2

    // 指示器视图
    private val indicatorViews = ArrayList<RoundTextView>()

    // 指示器宽度
    private val indicatorWidth by lazy {  ViewUtils.dipToPx(ApplicationUtils.getContext(), 2.5f).toFloat() }
    // 指示器间距宽度
    private val indicatorMargin = 6.dp

    // 配置项-选中礼物ID
    private var defaultSelectedGiftId: Long = -1L
    // 返回码
    private var responseCode: Int = -1
    // 适配器
    private var adapter: PlayerToolsGiftAdapter? = null
    // 选中礼物
    private var selectedGift: LiveGiftProduct? = null
    // 视图模型
    private val viewModel by lazy { PlayerToolsViewModel() }


    override fun getLayoutId(): Int {
        return R.layout.live_player_tools_gift_layout
    }

    /**
     * Intent extras must be read before the fetch, because defaultSelectedGiftId is passed into
     * it.
     */
    override fun initData(saveInstance: Bundle?) {
        super.initData(saveInstance)
        defaultSelectedGiftId = intent.getLongExtra("default_selected_gift_id", -1L)
        responseCode = intent.getIntExtra("response_code", -1)
        // The first callback receives the gift to show as selected and the second receives the
        // full list. The list goes to the adapter created in initView, and the indicator starts on
        // page 0.
        viewModel.fetchPlayerToolsGifts(defaultSelectedGiftId, { select ->
            this.selectedGift = select
            renderSelectGift(select)
        }, { gifts ->
            adapter?.configGiftList(this, gifts)
            adapter?.let { updateIndicator(it.getCount(),0) }
        })
    }

    /**
     * Wires the close, background and confirm actions, sets up the counter range, and attaches the
     * adapter and page listener.
     */
    override fun initView(saveInstance: Bundle?) {
        super.initView(saveInstance)

        super.initView(saveInstance)
        dialogBgView.setOnClickListener { onBackgroundClick(this, it) }
        dialogTitleCloseTv.setOnClickListener { onCloseClick(this, it) }
        dialogTitleConfirmTv.setOnClickListener { onConfirmClick(this, it) }

        // Limits run from 1 to 9999. Stepping past either end triggers onMaxValue or onMinValue,
        // whose toasts fill in the limit through String.format.
        giftCounterV.setMinValue(minGiftCount)
        giftCounterV.setMaxValue(maxGiftCount)
        giftCounterV.setValueDeferred(minGiftCount)
        giftCounterV.setOnValueChangeListener(object : PlayerToolsCounterView.OnValueChangeListener {
            override fun onMaxValue() {
                SafeToast.show(
                    this@PlayerToolsGiftActivity,
                    String.format(getString(R.string.live_player_tools_gift_dialog_on_max_value_tips), maxGiftCount),
                    Toast.LENGTH_SHORT
                )
            }
            override fun onMinValue() {
                SafeToast.show(
                    this@PlayerToolsGiftActivity,
                    String.format(getString(R.string.live_player_tools_gift_dialog_on_min_value_tips), minGiftCount),
                    Toast.LENGTH_SHORT
                )
            }
        })
        // 创建适配器并加载
        adapter = PlayerToolsGiftAdapter(columnCount, rowCount)
        // A tap in the pager replaces the selection and the preview image, and clears counter
        // focus. The chosen count stays as it is.
        adapter?.setOnGiftSelectedListener(object : PlayerToolsGiftAdapter.OnGiftSelectedListener {
            override fun onGiftSelected(selectGift: LiveGiftProduct) {
                this@PlayerToolsGiftActivity.selectedGift = selectGift
                this@PlayerToolsGiftActivity.renderSelectGift(selectGift)
                this@PlayerToolsGiftActivity.giftCounterV.clearFocus()
            }
        })
        // The pager is given the adapter before any gift list arrives, and configGiftList fills it
        // in later.
        giftVp.adapter = adapter
        giftVp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            // Keeps the dots in step with the pager. getCount is read again on each change, so the
            // dot count follows the adapter's current page count.
            override fun onPageSelected(position: Int) {
                adapter?.let { this@PlayerToolsGiftActivity.updateIndicator(it.getCount(), position) }
            }
        })
    }

    // 渲染选中礼物
    private fun renderSelectGift(select: LiveGiftProduct) {
        // Only the preview image changes. The counter keeps its current value.
        GlideUtils.loadImage(ApplicationUtils.getContext(), select.cover, giftIv)
    }

    // 更新指示器
    private fun updateIndicator(size: Int, position: Int) {
        // The first branch only recolors the dots. The second clears the row and builds size new
        // dots with the current one highlighted.
        if (indicatorViews.size == size) {
            // 如果指示器大小一致，只更新元素选中背景色
            for (index in 0 until size) {
                val indicator = giftVpIndicatorLl.getChildAt(index) as RoundTextView
                // The selected page gets color_d4d6d9 and the others color_f2f4f7. For example,
                // with 3 pages and position 1, only the middle dot is dark.
                indicator.setBackgroundColor(if (index == position) { ContextCompat.getColor(this, R.color.color_d4d6d9) } else { ContextCompat.getColor(this, R.color.color_f2f4f7)  })
            }
        }
        else {
            // 如果指示器大小不一致，移除重新创建指示器
            giftVpIndicatorLl.removeAllViews()

            // Each dot is twice indicatorWidth wide, with a corner radius of indicatorWidth, so it
            // forms a pill shape. At density 2, 2.5dp is 5px, which gives a 10px-wide dot with a
            // 5px radius.
            val indicatorLayoutWidth = (indicatorWidth * 2).toInt()
            for (index in 0 until size) {
                val indicator = RoundTextView(this)
                indicator.setCornerRadius(indicatorWidth)
                indicator.setBackgroundColor(if (index == position) { ContextCompat.getColor(this, R.color.color_d4d6d9) } else { ContextCompat.getColor(this, R.color.color_f2f4f7)  })
                val lp = ViewGroup.MarginLayoutParams(indicatorLayoutWidth, ViewGroup.MarginLayoutParams.WRAP_CONTENT)
                // Only the gaps between dots get a 6dp left margin, so the row has no leading
                // space.
                lp.leftMargin = if (index == 0) 0 else indicatorMargin
                giftVpIndicatorLl.addView(indicator, lp)
            }
        }
    }

    /**
     * The superclass handles the back press first, and then the back-press click report is sent.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        CobraClickReport.reportOnBackPressed()
    }

}
