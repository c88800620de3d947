/*
 * Shows a bottom dialog where the user picks a daily consumption limit from a list of amounts.
 * show() puts the options and the current amount into the arguments Bundle, and lazy fields read
 * them back. setupRecyclerView turns them into beans in a two-column grid, with the matching
 * amount marked as selected. A tap goes through the provider callback into selectPosition, which
 * moves the selected flag in place and passes the amount to the parent fragment's ViewModel. The
 * dialog closes only when that ViewModel sends its success event, so initBinding must have set
 * mBinding before initView builds the list.
 */
package com.zentezo.zalnera.user.setting.main.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserSettingDialogFragmentDailyConsumptionAmountBinding
import com.zentezo.zalnera.user.setting.main.adapter.UserSettingDailyConsumptionAmountProvider
import com.zentezo.zalnera.user.setting.main.bean.UserSettingDailyConsumptionAmountBean
import com.zentezo.zalnera.user.setting.main.mvvm.viewmodel.UserSettingConsumptionAssistantViewModel
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.toastShort
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.mvvm.v2.helper.getModels
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.decoration.GridInnerSpaceItemDecoration
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 设置每日消费限额弹窗
 */
class UserSettingDailyConsumptionAmountDialogFragment : BaseDialogFragment() {

    /**
     * lateinit, so reading it before initBinding has run throws.
     */
    private lateinit var mBinding: UserSettingDialogFragmentDailyConsumptionAmountBinding
    private lateinit var mAdapter: LzMultipleItemAdapter<UserSettingDailyConsumptionAmountBean>

    /**
     * 金额选项列表
     */
    private val mAmountOptions: List<Long> by lazy {
        MethodTracer.i(33769)
        // If the argument is missing, the list is empty and the grid shows no items.
        val list = arguments?.getLongArray(KEY_AMOUNT_OPTIONS)?.toList() ?: emptyList()
        MethodTracer.o(33769)
        list
    }

    /**
     * 当前选中的金额
     */
    private val mSelectedAmount: Long by lazy {
        MethodTracer.i(33771)
        // 0 is the default when nothing was passed, and buildAmountBeans treats any value that is
        // not positive as no selection.
        val amount = arguments?.getLong(KEY_SELECTED_AMOUNT, 0L) ?: 0L
        MethodTracer.o(33771)
        amount
    }

    /**
     * 从父 Fragment 获取的 ViewModel
     */
    private val mViewModel: UserSettingConsumptionAssistantViewModel? by lazy {
        MethodTracer.i(33773)
        // This is resolved through parentFragment, so it is null when the dialog has no parent
        // fragment; then taps only log an error and no success observer is registered.
        val vm = parentFragment?.getModels(UserSettingConsumptionAssistantViewModel::class.java)
        MethodTracer.o(33773)
        vm
    }

    /**
     * 金额选项 Provider
     */
    private val amountProvider: UserSettingDailyConsumptionAmountProvider by lazy {
        MethodTracer.i(33765)
        // The provider reports the tapped position, which is handed straight to selectPosition.
        UserSettingDailyConsumptionAmountProvider { position ->
            MethodTracer.i(33763)
            selectPosition(position)
            MethodTracer.o(33763)
        }.also {
            MethodTracer.o(33765)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.user_setting_dialog_fragment_daily_consumption_amount
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun getDialogHeight(): Int {
        MethodTracer.i(33788)
        // 408 is a dp value, converted to pixels by getDp.
        val height = 408f.getDp()
        MethodTracer.o(33788)
        return height
    }

    override fun initView(view: View) {
        MethodTracer.i(33782)
        setupRecyclerView()
        MethodTracer.o(33782)
    }

    override fun initData() {
    }

    override fun initObserver() {
        MethodTracer.i(33784)
        // The observer uses this fragment as its lifecycle owner, and closing the dialog happens
        // here rather than on tap, so the dialog stays open until the ViewModel reports success.
        mViewModel?.getAmountUpdateSuccessEvent()?.observe(this) {
            MethodTracer.i(33767)
            com.zalnera.base.ext.getString(R.string.user_setting_daily_consumption_amount_set_success).toastShort()
            // Allowing state loss lets the dialog close even when the event arrives after the
            // fragment state has been saved.
            dismissAllowingStateLoss()
            MethodTracer.o(33767)
        }
        MethodTracer.o(33784)
    }

    override fun initListener() {
    }

    override fun initBinding(view: View) {
        MethodTracer.i(33783)
        mBinding = UserSettingDialogFragmentDailyConsumptionAmountBinding.bind(view)
        MethodTracer.o(33783)
    }

    /**
     * 构建金额数据 Beans
     */
    private fun buildAmountBeans(): List<UserSettingDailyConsumptionAmountBean> {
        MethodTracer.i(33786)
        // For options [100, 500] with selected amount 500, only the second bean is selected; with
        // selected amount 0 or a value not in the list, none is.
        val beans = mAmountOptions.map { amount ->
            UserSettingDailyConsumptionAmountBean(
                amount = amount,
                isSelected = amount == mSelectedAmount && mSelectedAmount > 0
            )
        }
        MethodTracer.o(33786)
        return beans
    }

    private fun setupRecyclerView() {
        MethodTracer.i(33785)
        mAdapter = LzMultipleItemAdapter(mBinding.rvAmount, amountProvider)
        mBinding.rvAmount.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = mAdapter
            // This guard keeps a second spacing decoration from stacking on the same RecyclerView
            // if setup runs again.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    GridInnerSpaceItemDecoration(
                        9.getDp(),
                        9.getDp()
                    )
                )
            }
        }
        // The data is set after the adapter and layout manager are attached, so the first layout
        // already uses the two-column grid.
        mAdapter.setNewData(buildAmountBeans())
        MethodTracer.o(33785)
    }

    /**
     * 选中指定位置并更新数据列表
     */
    private fun selectPosition(position: Int) {
        MethodTracer.i(33787)
        val vm = mViewModel
        if (vm == null) {
            Logz.tag("UserSettingDailyConsumptionAmountDialogFragment").e("ViewModel is null!")
            MethodTracer.o(33787)
            return
        }

        val currentList = mAdapter.data
        // A position outside the current data returns early, leaving the flags and the ViewModel
        // untouched.
        val selectedBean = currentList.getOrNull(position) ?: run {
            MethodTracer.o(33787)
            return
        }

        // 更新数据列表中的选中状态
        currentList.forEachIndexed { index, bean ->
            when {
                // For example, if index 1 was selected and index 3 is tapped, index 1 is cleared
                // and index 3 is set, with one change notification each. Tapping the already
                // selected item only re-notifies it, but the amount is still sent to the
                // ViewModel.
                bean.isSelected && index != position -> {
                    bean.isSelected = false
                    mAdapter.notifyItemChanged(index)
                }
                index == position -> {
                    bean.isSelected = true
                    mAdapter.notifyItemChanged(index)
                }
            }
        }

        // 通知 ViewModel 更新选中的金额
        vm.updateLimitAmount(selectedBean.amount)
        MethodTracer.o(33787)
    }

    companion object {
        private const val KEY_AMOUNT_OPTIONS = "key_amount_options"
        private const val KEY_SELECTED_AMOUNT = "key_selected_amount"

        /**
         * 显示弹窗
         * @param fragmentManager FragmentManager
         * @param amountOptions 金额选项列表
         * @param selectedAmount 当前选中的金额
         */
        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            amountOptions: List<Long>,
            selectedAmount: Long = 0
        ): UserSettingDailyConsumptionAmountDialogFragment {
            MethodTracer.i(33761)
            val fragment = UserSettingDailyConsumptionAmountDialogFragment().apply {
                arguments = Bundle().apply {
                    // The list is converted to a LongArray so it fits in the Bundle, and the
                    // arguments then supply the lazy fields.
                    putLongArray(KEY_AMOUNT_OPTIONS, amountOptions.toLongArray())
                    putLong(KEY_SELECTED_AMOUNT, selectedAmount)
                }
            }
            // The class name is used as the transaction tag, and the fragment is returned so the
            // caller can keep a reference.
            fragment.show(fragmentManager, "UserSettingDailyConsumptionAmountDialogFragment")
            MethodTracer.o(33761)
            return fragment
        }
    }
}
