/*
 * Bottom sheet dialog with two switches (daily reminder and daily limit) and a daily amount row,
 * all filled from the view model's limit info. initData requests the info, and the observer pushes
 * each result into the switches and amount text through bindLimitInfo. Taps on the row containers
 * go to the view model. Turning a switch off first asks for confirmation, while turning it on does
 * not. While the view model's operating flag is true, all three rows stop taking clicks.
 */
package com.zentezo.zalnera.user.setting.main.ui.fragment

import android.view.Gravity
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserSettingDialogFragmentConsumptionAssistantBinding
import com.zentezo.zalnera.user.setting.main.bean.UserSettingConsumeLimitInfoBean
import com.zentezo.zalnera.user.setting.main.mvvm.viewmodel.UserSettingConsumptionAssistantViewModel
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.mvvm.v2.helper.getModels
import com.zalnera.component.ui.dialog.showCommonConfirmDialog
import com.dorvinia.cylavik.common.base.utils.IconFontUtil

/**
 * 消费助手弹窗。
 *
 * 展示每日消费提醒、每日限额消费两个开关以及每日限额金额，
 * 用户操作交由 [UserSettingConsumptionAssistantViewModel] 处理。
 */
@StabilityInferred(parameters = 0)
class UserSettingConsumptionAssistantDialogFragment : BaseDialogFragment() {

    // ─── Companion / 工厂方法 ──────────────────────────────────────────────────

    companion object {
        /**
         * 显示消费助手弹窗（便捷工厂方法）。
         *
         * @param fragmentManager 用于显示 DialogFragment 的管理器。
         * @return 已显示的 [UserSettingConsumptionAssistantDialogFragment] 实例。
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager): UserSettingConsumptionAssistantDialogFragment {
            MethodTracer.i(33728)
            val fragment = UserSettingConsumptionAssistantDialogFragment()
            // The class name is used as the fragment tag.
            fragment.show(fragmentManager, "UserSettingConsumptionAssistantDialogFragment")
            MethodTracer.o(33728)
            return fragment
        }
    }

    // ─── 视图绑定 ──────────────────────────────────────────────────────────────

    private lateinit var mBinding: UserSettingDialogFragmentConsumptionAssistantBinding

    // ─── ViewModel ──────────────────────────────────────────────────────────────

    private val viewModel: UserSettingConsumptionAssistantViewModel by lazy {
        MethodTracer.i(33746)
        // Resolved lazily, so the view model is first looked up when a listener, initData or
        // initObserver touches it.
        val vm = getModels(UserSettingConsumptionAssistantViewModel::class.java)
        MethodTracer.o(33746)
        vm
    }

    // ─── BaseDialogFragment 生命周期 ───────────────────────────────────────────

    override fun getDialogGravity(): Int = Gravity.BOTTOM

    override fun getDialogDimAmount(): Float = 0.5f

    override fun getDialogWidth(): Int {
        MethodTracer.i(33756)
        // 408 is converted through getDp before it is returned as the width.
        val width = getDp(408f)
        MethodTracer.o(33756)
        return width
    }

    override fun getLayoutId(): Int {
        return R.layout.user_setting_dialog_fragment_consumption_assistant
    }

    override fun onPreBind(view: View) {
        MethodTracer.i(33755)
        MethodTracer.o(33755)
    }

    override fun bindViews(view: View) {
        MethodTracer.i(33754)
        // mBinding is lateinit. initListener, initData, initObserver and the bind helpers all read
        // it, so they fail if they run before this assignment.
        mBinding = UserSettingDialogFragmentConsumptionAssistantBinding.bind(view)
        MethodTracer.o(33754)
    }

    override fun initListener() {
        MethodTracer.i(33749)
        mBinding.clDailyReminder.click {
            MethodTracer.i(33731)
            // The switch is never toggled here. It only changes when bindLimitInfo runs again with
            // new data, so isChecked reflects the last bound info.
            if (mBinding.switchDailyReminder.isChecked) {
                showCommonConfirmDialog(
                    content = com.zalnera.base.ext.getString(R.string.user_setting_consumption_assistant_daily_reminder_dialog_content),
                    onConfirmClick = {
                        MethodTracer.i(33729)
                        viewModel.updateRemindSwitch(false)
                        MethodTracer.o(33729)
                    },
                )
            } else {
                // Turning a switch on skips the confirm dialog.
                viewModel.updateRemindSwitch(true)
            }
            MethodTracer.o(33731)
        }
        mBinding.clDailyLimit.click {
            MethodTracer.i(33735)
            if (mBinding.switchDailyLimit.isChecked) {
                showCommonConfirmDialog(
                    content = com.zalnera.base.ext.getString(R.string.user_setting_consumption_assistant_daily_limit_dialog_content),
                    onConfirmClick = {
                        MethodTracer.i(33733)
                        viewModel.updateLimitSwitch(false)
                        MethodTracer.o(33733)
                    },
                )
            } else {
                // Same rule as the reminder row: disabling goes through a confirm dialog, and
                // enabling calls the view model directly.
                viewModel.updateLimitSwitch(true)
            }
            MethodTracer.o(33735)
        }
        mBinding.clDailyAmount.click {
            MethodTracer.i(33737)
            // Before the first limit info arrives the LiveData value is null and the tap does
            // nothing. MethodTracer.o is called before each early return so every i has a matching
            // o.
            val limitInfo = viewModel.getConsumeLimitInfoLiveData().value ?: run {
                MethodTracer.o(33737)
                return@click
            }
            val limitCoinAmountList = limitInfo.limitCoinAmountList
            // With no amount options there is nothing to pick, so the picker is not opened.
            if (limitCoinAmountList.isEmpty()) {
                MethodTracer.o(33737)
                return@click
            }
            // The current amount is parsed back from the displayed text. For example, "500"
            // becomes 500L, while empty or non-numeric text becomes 0L.
            UserSettingDailyConsumptionAmountDialogFragment.show(
                childFragmentManager,
                limitCoinAmountList,
                (mBinding.tvDailyAmountValue.text?.toString()?.toLongOrNull() ?: 0L),
            )

            MethodTracer.o(33737)
        }
        MethodTracer.o(33749)
    }

    override fun initData() {
        MethodTracer.i(33750)
        IconFontUtil.applyRubikMediumFont(mBinding.tvDailyAmountValue)
        // The result comes back through the LiveData observed in initObserver, not as a return
        // value.
        viewModel.requestConsumeLimitInfo()
        MethodTracer.o(33750)
    }

    override fun initObserver() {
        MethodTracer.i(33751)
        // The fragment itself is the lifecycle owner for both observers.
        viewModel.getConsumeLimitInfoLiveData().observe(this) { info ->
            MethodTracer.i(33739)
            bindLimitInfo(info)
            MethodTracer.o(33739)
        }
        viewModel.isOperatingLiveData().observe(this) { operating ->
            MethodTracer.i(33741)
            setOperatingState(operating)
            MethodTracer.o(33741)
        }
        MethodTracer.o(33751)
    }

    // ─── 视图状态 ──────────────────────────────────────────────────────────────

    /**
     * 将限制信息模型绑定到开关和金额文本。
     */
    private fun bindLimitInfo(info: UserSettingConsumeLimitInfoBean) {
        MethodTracer.i(33753)
        mBinding.switchDailyReminder.isChecked = info.remindSwitch
        mBinding.switchDailyLimit.isChecked = info.limitSwitch
        // The text written here is the same text the amount row's click handler parses back into a
        // Long.
        mBinding.tvDailyAmountValue.text = info.displayAmount().toString()
        // The amount row is shown or hidden according to isDailyAmountVisible.
        mBinding.clDailyAmount.quickVisible(info.isDailyAmountVisible)
        MethodTracer.o(33753)
    }

    /**
     * 操作进行中时锁定/解锁所有设置项容器。
     */
    private fun setOperatingState(operating: Boolean) {
        MethodTracer.i(33752)
        // Only the container rows are locked, because they hold the click handlers; the switches
        // themselves are not touched.
        mBinding.clDailyReminder.isClickable = !operating
        mBinding.clDailyLimit.isClickable = !operating
        mBinding.clDailyAmount.isClickable = !operating
        MethodTracer.o(33752)
    }

    /**
     * A tap outside the dialog dismisses it.
     */
    override fun isCancelableOutside(): Boolean = true
}
