/*
 * Shows a bottom-style panel where the logged-in user sets a charm value, picks a wish gift and
 * writes a remark, then submits them through the view model. initData registers observers and then
 * fetches the user's saved detail, which refills the form; the view model also posts the modify
 * count shown in the confirm dialog. The gift is chosen in another activity, and its result is
 * kept in selectedGift until submission. The "source_from" extra decides whether close, background
 * tap and back press can dismiss the panel.
 */
package com.zentezo.zalnera.live.component.roomPlayerTool.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.live.component.roomPlayerTool.dialog.PlayerToolsTipDialogUtils
import com.zentezo.zalnera.live.component.roomPlayerTool.widget.PlayerToolsCharmCounterView
import com.zentezo.zalnera.live.component.roomPlayerTool.widget.PlayerToolsCounterView
import com.zentezo.zalnera.livebusiness.kotlin.tools.PlayerToolsSettingDialogSoure
import com.zentezo.zalnera.live.service.roomPlayerTool.mvvm.vm.PlayerToolsViewModel
import com.dordalio.protocol.interact.model.PlayerWishTaskInfo
import com.zalnera.base.ext.click
import com.zalnera.base.utils.safeToast.SafeToast
import com.zalnera.common.glide.GlideUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.views.BottomStyleActivity
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.livebusiness.R

class PlayerToolsActivity : BottomStyleActivity() {

    private val bgView by lazy {
        findViewById<View>(R.id.live_player_tools_bg_cl)
    }

    private val closeTv by lazy {
        findViewById<TextView>(R.id.live_player_tools_dialog_title_close_tv)
    }

    private val charmView by lazy {
        findViewById<PlayerToolsCharmCounterView>(R.id.live_player_tools_charm_v)
    }

    private val giftLayout by lazy {
        findViewById<ConstraintLayout>(R.id.live_player_tools_gift_cl)
    }
    private val giftIv by lazy {
        findViewById<ImageView>(R.id.live_player_tools_gift_iv)
    }
    private val giftNameTv by lazy {
        findViewById<TextView>(R.id.live_player_tools_gift_name_tv)
    }
    private val giftNumberTv by lazy {
        findViewById<TextView>(R.id.live_player_tools_gift_number_tv)
    }
    private val giftGuideTipsTv by lazy {
        findViewById<TextView>(R.id.live_player_tools_gift_select_tips_tv)
    }

    private val remarkEt by lazy {
        findViewById<TextView>(R.id.live_player_tools_remark_et)
    }

    private val remarkTextNumTv by lazy {
        findViewById<TextView>(R.id.live_player_tools_remark_text_num_tv)
    }

    private val confirmBtn by lazy {
        findViewById<View>(R.id.live_player_tools_dialog_confirm_btn)
    }

    /**
     * Bounds for the charm counter, also formatted into the toasts shown when the counter hits
     * either limit.
     */
    private val maxValue = 100000
    private val minValue = 270
    /**
     * Compared against the returned resultCode, not used as a request code, so the picker must
     * finish with exactly this value as its result code.
     */
    private val requestCode = 37431
    /**
     * Starts at 5 and is replaced when the view model posts a modify count; passed to the confirm
     * dialog on submit.
     */
    private var modifyCount = 5

    companion object {
        @JvmStatic
        fun show(
            activity: Activity,
            sourceFrom: PlayerToolsSettingDialogSoure,
        ) {
            val intent = Intent(activity, PlayerToolsActivity::class.java)
            // initView reads this back under the same key to set manualSource.
            intent.putExtra("source_from", sourceFrom)
            activity.startActivity(intent)
        }
    }

    private var selectedGift: LiveGiftProduct? = null
    private var manualSource = false

    private val viewModel by lazy {
        PlayerToolsViewModel()
    }

    /**
     * Registered during field initialisation because activity-result callers must be registered
     * before the activity reaches STARTED.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onGiftResult(result)
        }

    /**
     * A null detail leaves the form untouched; a missing wishValue falls back to minValue.
     * Example: wishGiftId 12 with wishGiftAmount 3 makes selectedGift productId 12 and the number
     * label "x3".
     */
    private fun applyWishTask(info: PlayerWishTaskInfo?) {
        info ?: return
        charmView.setValueLater(info.wishValue ?: minValue)
        // Without a wish gift the previous selection is kept, only the display is reset
        val wishGift = if (info.wishGiftId == null || info.wishGiftId == 0L) {
            null
        } else {
            LiveGiftProduct().apply {
                cover = info.giftIcon
                name = info.giftName
                productId = info.wishGiftId ?: 0
                giftCount = info.wishGiftAmount ?: 0
            }.also { selectedGift = it }
        }
        showGift(wishGift)
        remarkEt.text = info.wishDesc
    }

    /**
     * A null gift shows the empty placeholder, "x0" and the setting prompt; a real gift shows its
     * cover, name, "x" plus its count, and the modify prompt.
     */
    private fun showGift(selectGift: LiveGiftProduct?) {
        if (selectGift == null) {
            giftIv.setImageResource(R.drawable.ic_live_player_tools_gift_empty)
            giftNameTv.text = getString(R.string.live_player_tools_dialog_gift_empty)
            giftNumberTv.text = "x0"
            giftGuideTipsTv.text = getString(R.string.live_player_tools_dialog_setting)
        } else {
            GlideUtils.loadWithDefault(this, selectGift.cover, giftIv)
            giftNameTv.text = selectGift.name
            giftNumberTv.text = "x${selectGift.giftCount}"
            giftGuideTipsTv.text = getString(R.string.live_player_tools_dialog_modify)
        }
    }

    private fun onGiftResult(result: ActivityResult) {
        // Any other result code, such as RESULT_OK (-1) or a cancel, is ignored and the current
        // selection stays.
        if (result.resultCode == requestCode) {
            val pd =
                result.data?.getSerializableExtra("select_gift")
            if (pd != null) {
                // The smart cast lets pd be stored as a LiveGiftProduct; a serializable of another
                // type would throw here.
                pd as LiveGiftProduct
                selectedGift = pd
                showGift(pd)
            }
        }
    }

    private fun onExitTipsClick(view: View) {
        SafeToast.show(this, getString(R.string.live_player_tools_exit_tips), Toast.LENGTH_SHORT)
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    override fun initData() {
        // Observers are attached before the fetch so the posted detail and modify count reach this
        // activity while it is active.
        viewModel.mPlayerToolDetailMld.observe(this) {
            applyWishTask(it)
        }
        viewModel.mModifyCountMld.observe(this) {
            modifyCount = it
        }

        // Requests the detail for the logged-in user's id.
        viewModel.fetchPlayerToolsDetail(LoginUserInfoUtil.getUserId(), 1)
    }

    override fun initView() {
        // The lazy view fields look up views on first access, so none of them may be read before
        // the layout is set here.
        setContentView(R.layout.live_player_tools_layout)
        charmView.setMinNumber(minValue)
        charmView.setMaxNumber(maxValue)
        // Placeholder value until applyWishTask sets the saved wishValue.
        charmView.setValueLater(minValue)
        charmView.onValueChangeListener = object :
            PlayerToolsCounterView.OnValueChangeListener {
            override fun onMaxValue() {
                val tips = String.format(
                    getString(R.string.live_player_tools_dialog_on_max_value_tips),
                    maxValue
                )
                SafeToast.show(
                    this@PlayerToolsActivity,
                    tips,
                    Toast.LENGTH_SHORT
                )
            }

            override fun onMinValue() {
                val tips = String.format(
                    getString(R.string.live_player_tools_dialog_on_min_value_tips),
                    minValue
                )
                SafeToast.show(
                    this@PlayerToolsActivity,
                    tips,
                    Toast.LENGTH_SHORT
                )
            }
        }

        giftLayout.click {
            charmView.clearFocus()
            PlayerToolsGiftActivity.startPlayerToolsGiftDialog(
                this,
                resultLauncher,
                requestCode,
                selectedGift?.productId ?: -1
            )
        }

        confirmBtn.click {
            charmView.clearFocus()
            // The commit runs only inside the dialog's confirm callback, and the panel finishes
            // only in the commit's completion callback, so a submit that never completes leaves it
            // open.
            PlayerToolsTipDialogUtils.showPlayerToolsConfirmDialog(
                this,
                modifyCount,
                {
                    viewModel.commitPlayerToolsDetailInfo(
                        charmView.currentValue,
                        selectedGift?.productId,
                        selectedGift?.giftCount,
                        remarkEt.text.toString()
                    ) {
                        finish()
                    }
                }
            )
        }

        // True only for MANUAL_TYPE; every other source locks the panel.
        manualSource = intent.getSerializableExtra("source_from") as PlayerToolsSettingDialogSoure == PlayerToolsSettingDialogSoure.MANUAL_TYPE

        // Non-manual sources make close only show the exit tip and leave the background without a
        // listener, so the user must submit to leave.
        if (!manualSource) {
            closeTv.setOnClickListener { v ->
                onExitTipsClick(v)
            }
        }else{
            closeTv.setOnClickListener { v ->
                onCloseClick(v)
            }
            bgView.setOnClickListener { v ->
                onBackClick(v)
            }
        }

        remarkEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Counts characters after each edit; null or empty text gives 0, "hello" gives 5.
                val count = if (s != null) {
                    if (s.toString().isNotEmpty()) {
                        s.length
                    } else {
                        0
                    }
                } else {
                    0
                }
                remarkTextNumTv.text = count.toString()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {

            }
        })
    }

    // Back only closes the panel when it was opened manually
    override fun onBackPressed() {
        if (manualSource) {
            super.onBackPressed()
        }
    }
}
