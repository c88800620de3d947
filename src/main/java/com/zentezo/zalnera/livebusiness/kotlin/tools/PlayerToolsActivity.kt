/*
 * Shows a settings page where a player sets a charm target, a wish gift and a remark, all loaded
 * from and committed through PlayerToolsViewModel. initData registers LiveData observers and then
 * requests the current user's details, and the observers fill the counter, gift row and remark
 * through updateWishInfo. Tapping the gift row opens PlayerToolsGiftActivity through
 * resultLauncher, and its answer comes back to onGiftSelected. Confirm shows a tip dialog, then
 * commits the counter value, gift and remark and finishes in the commit callback. The
 * "source_from" extra decides whether close, background taps and back can dismiss the page.
 */
package com.zentezo.zalnera.livebusiness.kotlin.tools

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.livebusiness.kotlin.tools.dialog.PlayerToolsTipDialogUtils
import com.zentezo.zalnera.livebusiness.kotlin.tools.mvvm.vm.PlayerToolsViewModel
import com.zentezo.zalnera.livebusiness.kotlin.tools.widget.PlayerToolsCharmCounterView
import com.zentezo.zalnera.livebusiness.kotlin.tools.widget.PlayerToolsCounterView
import com.dordalio.protocol.interact.model.PlayerWishTaskInfo
import com.zalnera.base.ext.singleClicks
import com.zalnera.base.utils.safeToast.SafeToast
import com.zalnera.common.glide.GlideUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.views.BottomStyleActivity
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.livebusiness.R

/**
 * 陪聊工具设置页面
 */
class PlayerToolsActivity : BottomStyleActivity() {
    companion object {

        /**
         * Stores the source under "source_from", the key initView reads back with
         * getSerializableExtra, so the two keys must stay identical.
         */
        @JvmStatic
        fun start(
            activity: Activity,
            sourceFrom: PlayerToolsSettingDialogSoure,
        ) {
            MethodTracer.i(107348)
            val intent = Intent(activity, PlayerToolsActivity::class.java)
            intent.putExtra("source_from", sourceFrom)
            activity.startActivity(intent)
            MethodTracer.o(107348)
        }

        /**
         * Alias that only delegates to start with the same arguments.
         */
        @JvmStatic
        fun show(activity: Activity, soure: PlayerToolsSettingDialogSoure) {
            MethodTracer.i(107407)
            start(activity, soure)
            MethodTracer.o(107407)
        }
    }

    private val bgLayout by lazy { findViewById<View>(R.id.live_player_tools_bg_cl) }
    private val closeButton by lazy { findViewById<TextView>(R.id.live_player_tools_dialog_title_close_tv) }
    private val charmView by lazy { findViewById<PlayerToolsCharmCounterView>(R.id.live_player_tools_charm_v) }

    private val giftLayout by lazy { findViewById<ConstraintLayout>(R.id.live_player_tools_gift_cl) }
    private val giftIcon by lazy { findViewById<ImageView>(R.id.live_player_tools_gift_iv) }
    private val giftNameView by lazy { findViewById<TextView>(R.id.live_player_tools_gift_name_tv) }
    private val giftNumberView by lazy { findViewById<TextView>(R.id.live_player_tools_gift_number_tv) }
    private val giftTipsView by lazy { findViewById<TextView>(R.id.live_player_tools_gift_select_tips_tv) }

    private val remarkEdit by lazy { findViewById<TextView>(R.id.live_player_tools_remark_et) }
    private val remarkCountView by lazy { findViewById<TextView>(R.id.live_player_tools_remark_text_num_tv) }

    private val confirmButton by lazy { findViewById<View>(R.id.live_player_tools_dialog_confirm_btn) }


    /**
     * Upper bound of the charm counter, 100 * 1000 = 100000; it is also formatted into the
     * max-value toast.
     */
    private val maxValue = 100 * 1000
    /**
     * Lower bound of the counter, and the fallback value when the server sends no wish value.
     */
    private val minValue = 270
    /**
     * Passed to the gift page and compared with the result code in onGiftSelected, so only results
     * whose resultCode equals 37431 are accepted.
     */
    private val requestCode = 37431

    /**
     * Null means no gift; filled either from server wish info or from the gift picker, and its id
     * and count are sent on commit.
     */
    private var selectedGift: LiveGiftProduct? = null
    /**
     * Holds the latest remainModifyNumLiveData value, which is only shown in the commit tip
     * dialog; the committed charm comes from charmView.currentValue instead.
     */
    private var charmValue: Int = 5
    /**
     * True only for MANUAL_TYPE entry; gates close, background-tap and back dismissal.
     */
    private var manualSource: Boolean = false

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // Observers are bound to this activity's lifecycle and are registered before the fetch
        // below, so its results reach onWishInfoChanged and onCharmValueChanged.
        viewModel.playerWishTaskInfoLiveData.observe(this) {
            onWishInfoChanged(it)
        }
        viewModel.remainModifyNumLiveData.observe(this) {
            onCharmValueChanged(it)
        }
        viewModel.fetchPlayerToolsDetail(LoginUserInfoUtil.getUserId(), 1)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Bounds are set before the initial value so that the starting value of 270 lies inside
        // the range.
        charmView.setMinValue(minValue)
        charmView.setMaxValue(maxValue)
        charmView.setValueDeferred(minValue)
        // The counter reports attempts to pass either bound; each toast formats the bound into its
        // string resource, e.g. "%d" becomes 100000 for the max toast.
        charmView.setOnValueChangeListener(object : PlayerToolsCounterView.OnValueChangeListener {
            override fun onMaxValue() {
                MethodTracer.i(107349)
                val msg = getString(R.string.live_player_tools_dialog_on_max_value_tips)
                SafeToast.makeText(
                    this@PlayerToolsActivity,
                    String.format(msg, maxValue),
                    Toast.LENGTH_SHORT
                ).show()
                MethodTracer.o(107349)
            }

            override fun onMinValue() {
                MethodTracer.i(107350)
                val msg = getString(R.string.live_player_tools_dialog_on_min_value_tips)
                SafeToast.makeText(
                    this@PlayerToolsActivity,
                    String.format(msg, minValue),
                    Toast.LENGTH_SHORT
                ).show()
                MethodTracer.o(107350)
            }
        })
        // Focus is cleared first so that any value typed into the counter is settled before
        // leaving the page.
        giftLayout.singleClicks {
            MethodTracer.i(107351)
            charmView.clearFocus()
            // -1 when no gift has been selected yet
            val productId: Long = if (selectedGift == null) -1L else selectedGift?.productId ?: 0L
            // The picker's answer is delivered to onGiftSelected through resultLauncher, not
            // through onActivityResult.
            PlayerToolsGiftActivity.start(this, resultLauncher, requestCode, productId)
            MethodTracer.o(107351)
        }
        confirmButton.singleClicks {
            MethodTracer.i(107357)
            charmView.clearFocus() //清除魅力值输入框焦点
            // The commit runs only after the user accepts the tip dialog; the gift id and count
            // are null when no gift is selected, and finish happens inside the commit callback.
            PlayerToolsTipDialogUtils.showCommitTipDialog(this@PlayerToolsActivity, charmValue) {
                viewModel.commitPlayerToolsDetailInfo(
                    charmView.currentValue,
                    selectedGift?.productId,
                    selectedGift?.giftCount,
                    remarkEdit.text.toString()
                ) {
                    finish()
                }
            }
            MethodTracer.o(107357)
        }
        // Any source other than MANUAL_TYPE makes the page non-dismissable from close, background
        // or back.
        manualSource =
            (intent.getSerializableExtra("source_from") as PlayerToolsSettingDialogSoure) == PlayerToolsSettingDialogSoure.MANUAL_TYPE
        if (!manualSource) {
            // In the non-manual case the close button only shows the exit toast and the page stays
            // open.
            closeButton.setOnClickListener {
                onExitClick(it)
            }
        } else {
            closeButton.setOnClickListener {
                onCloseClick(it)
            }
            //点击空白关闭，仅在手动 进入页面才有
            bgLayout.setOnClickListener {
                onBgClick(it)
            }
        }
        remarkEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                MethodTracer.i(107359)
                // A null or empty text counts as 0; otherwise the length is used, e.g. "abc" shows
                // 3.
                val len = if (s?.toString().isNullOrEmpty()) 0 else s?.length ?: 0
                remarkCountView.text = len.toString()
                MethodTracer.o(107359)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        MethodTracer.o(107396)
    }

    /**
     * 用户退出陪聊功能，给一个toast提示
     */
    private fun onExitClick(it: View) {
        MethodTracer.i(107402)
        CobraClickReport.d(it)
        SafeToast.showToast(this, getString(R.string.live_player_tools_exit_tips), Toast.LENGTH_SHORT)
        CobraClickReport.c(0)
        MethodTracer.o(107402)
    }

    private fun onCloseClick(it: View) {
        MethodTracer.i(107403)
        CobraClickReport.d(it)
        finish()
        CobraClickReport.c(0)
        MethodTracer.o(107403)
    }

    private fun onBgClick(it: View) {
        MethodTracer.i(107404)
        CobraClickReport.d(it)
        finish()
        CobraClickReport.c(0)
        MethodTracer.o(107404)
    }

    override fun getLayoutId() = R.layout.live_player_tools_layout

    private fun onWishInfoChanged(info: PlayerWishTaskInfo?) {
        MethodTracer.i(107405)
        updateWishInfo(info)
        MethodTracer.o(107405)
    }

    private fun onCharmValueChanged(integer: Int) {
        MethodTracer.i(107406)
        this.charmValue = integer
        MethodTracer.o(107406)
    }

    override fun onBackPressed() {
        MethodTracer.i(107400)
        CobraClickReport.b()
        // Back is swallowed unless the page was opened manually, matching the close-button
        // behaviour above.
        if (manualSource) {
            super.onBackPressed()
        }
        MethodTracer.o(107400)
    }

    private fun onGiftSelected(result: ActivityResult) {
        MethodTracer.i(107401)
        // Results with any other code, such as RESULT_OK (-1) or RESULT_CANCELED (0), leave the
        // current gift unchanged, as does a result without a "select_gift" extra.
        if (result.resultCode == requestCode) {
            val data = result.data
            val selectgift = data?.getSerializableExtra("select_gift") as LiveGiftProduct?
            if (selectgift != null) {
                selectedGift = selectgift
                updateGiftUi(selectgift)
            }
        }
        MethodTracer.o(107401)
    }

    /**
     * A null gift shows the empty icon, "x0" and the setting prompt, while a gift shows its cover,
     * "x<count>" (e.g. "x3") and the modify prompt.
     */
    private fun updateGiftUi(selectgift: LiveGiftProduct?) {
        MethodTracer.i(107399)
        //显示礼物内容
        if (selectgift == null) {
            giftIcon.setImageResource(R.drawable.ic_live_player_tools_gift_empty)
            giftNameView.text = getString(R.string.live_player_tools_dialog_gift_empty)
            giftNumberView.text = "x0"
            giftTipsView.text = getString(R.string.live_player_tools_dialog_setting)
        } else {
            GlideUtils.loadImage(this@PlayerToolsActivity, selectgift.cover, giftIcon)
            giftNameView.text = selectgift.name
            giftNumberView.text = "x${selectgift.giftCount}"
            giftTipsView.text = getString(R.string.live_player_tools_dialog_modify)
        }
        MethodTracer.o(107399)
    }

    private fun updateWishInfo(info: PlayerWishTaskInfo?) {
        MethodTracer.i(107398)
        //显示弹窗详情内容
        if (info != null) {
            // A null wishValue falls back to minValue, so the counter shows 270.
            charmView.setValueDeferred(info.wishValue?.toInt() ?: minValue)
            // A null or zero wishGiftId yields no gift, so the empty gift UI is shown while
            // selectedGift is left as it was; a nonzero id builds a product from the wish fields,
            // with a null amount giving count 0.
            val giftProduct: LiveGiftProduct? = info.wishGiftId?.takeIf { it != 0L }?.let { id ->
                val giftProduct = LiveGiftProduct()
                giftProduct.cover = info.giftIcon
                giftProduct.name = info.giftName
                giftProduct.productId = info.wishGiftId ?: 0L
                giftProduct.giftCount = info.wishGiftAmount?.toInt() ?: 0
                selectedGift = giftProduct
                giftProduct
            }
            updateGiftUi(giftProduct)
            //后台备注信息
            remarkEdit.text = info.wishDesc
        }
        MethodTracer.o(107398)
    }

    /**
     * Created lazily on its first use in initData.
     */
    private val viewModel: PlayerToolsViewModel by lazy { PlayerToolsViewModel() }

    /**
     * Registration happens in a field initializer, because registerForActivityResult has to be
     * called before the activity reaches STARTED.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback {
                onGiftSelected(it)
            })

}
