/*
 * Shows an editable list of recharge-order cards, sends the filled-in cards to the view model for
 * checking, and navigates to the phone rebind screen when the check returns true. The adapter
 * holds order items followed by one shared add card. addItem and removeItem push the item count to
 * the provider and keep the add card only while there are fewer than three items. Any change to
 * the list or to a card's fields calls updateSubmitButton. On submit, the whole list is copied
 * into cachedItems so initItems can rebuild it when the view is recreated.
 */
package com.zalnera.login.rebindphone.ui.fragment

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.pickerview.builder.TimePickerBuilder
import com.zalnera.base.ext.click
import com.zalnera.base.ext.findView
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.base.widgets.span.CustomUnderLineSpan
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.common.views.delegate.ActivitySoftKeyboardDelgate
import com.zalnera.login.R
import com.zalnera.login.common.buriedPoint.LoginBuriedPointServiceProvider
import com.zalnera.login.common.log.LoginLogServiceProvider
import com.zalnera.login.databinding.LoginUserPhoneRebindRechargeOrderVerifyFragmentBinding
import com.zalnera.login.rebindphone.bean.PhoneRebindRechargeOrderInfoType
import com.zalnera.login.rebindphone.bean.UserPhoneRebindRechargeOrderInfo
import com.zalnera.login.rebindphone.mvvm.viewmodel.UserPhoneRebindRechargeOrderVerifyViewModel
import com.zalnera.login.rebindphone.provider.UserPhoneRebindRechargeOrderInfoAddProvider
import com.zalnera.login.rebindphone.provider.UserPhoneRebindRechargeOrderInfoProvider
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.authentication.ui.widgets.Header
import com.dorvinia.cylavik.common.base.views.widget.LinearItemDecoration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * binding and adapter belong to the current view and are rebuilt in initView. cachedItems and
 * addItemInfo are fields of the fragment instance, so they survive view recreation.
 */
class UserPhoneRebindRechargeOrderVerifyFragment : UserPhoneRebindBaseFragment() {

    companion object

    /**
     * Set in initView and cleared in onDestroyView; every use goes through ?. so calls that arrive
     * without a view do nothing.
     */
    private var binding: LoginUserPhoneRebindRechargeOrderVerifyFragmentBinding? = null
    private var adapter: LzMultipleItemAdapter<UserPhoneRebindRechargeOrderInfo>? = null
    /**
     * Kept so addItem, removeItem and initItems can push the current item count to it.
     */
    private var provider: UserPhoneRebindRechargeOrderInfoProvider? = null

    // 使用懒加载获取 ViewModel
    private val viewModel: UserPhoneRebindRechargeOrderVerifyViewModel by lazy {
        // Scoped to the fragment rather than its view, so the same view model is reused when the
        // view is rebuilt.
        ViewModelProvider(this)[UserPhoneRebindRechargeOrderVerifyViewModel::class.java]
    }

    // 添加订单按钮item
    private val addItemInfo = UserPhoneRebindRechargeOrderInfo().apply {
        // One instance is inserted and removed by identity of this field, so the add card must
        // always be this same object.
        type = PhoneRebindRechargeOrderInfoType.Add
    }

    override fun getLayoutId(): Int = R.layout.login_user_phone_rebind_recharge_order_verify_fragment

    //  键盘监听器
    private val keyboardDelegate by lazy { ActivitySoftKeyboardDelgate() }
    override fun getHeader(): Header = findView(R.id.header)


    override fun setupContent() {}

    /**
     * 缓存已填写的订单信息，提交时保存，视图重建时用于还原
     */
    private val cachedItems = mutableListOf<UserPhoneRebindRechargeOrderInfo>()

    /**
     * Order matters: binding must exist before the other steps, and initItems relies on the
     * adapter and provider created by initRecyclerView.
     */
    override fun initView(view: View) {
        super.initView(view)
        binding = LoginUserPhoneRebindRechargeOrderVerifyFragmentBinding.bind(requireView())
        initRecyclerView()
        setListeners()
        observeRechargeData()
        initRecordText()
        initItems()
        // Reported on every view creation, not only the first.
        LoginBuriedPointServiceProvider.get().reBindPhone.showRechargeOrderPage()

    }

    private fun initRecyclerView() {
        binding?.let { bd ->
            val orderInfoProvider = UserPhoneRebindRechargeOrderInfoProvider {
                updateSubmitButton()
            }
            provider = orderInfoProvider
            adapter = LzMultipleItemAdapter<UserPhoneRebindRechargeOrderInfo>(
                bd.recyclerView,
                orderInfoProvider,
                UserPhoneRebindRechargeOrderInfoAddProvider().apply {
                    setItemClickListener { _, _, _, _ ->
                        addItem()
                    }
                }
            ).apply {
                setOnItemChildClickListener { _, view, position ->
                    when (view.id) {
                        R.id.tvArrow, R.id.tvClickSelectedTime -> {
                            // 点击箭头唤起日期选择器，点击已选中的时间也唤起日期选择器
                            activity?.let { SoftKeyboardUtil.hideSoftKeyboard(it) }
                            // The tapped card is looked up in adapter data by position and passed
                            // in, so the picker writes straight into that same object.
                            showTimePicker(this@UserPhoneRebindRechargeOrderVerifyFragment.adapter?.data?.get(position))
                        }

                        R.id.tvDeleteOrder -> removeItem(this@UserPhoneRebindRechargeOrderVerifyFragment.adapter?.data?.get(position))
                        R.id.tvRule -> openMerchantOrder()
                    }
                }
            }

            bd.recyclerView.apply {
                adapter = this@UserPhoneRebindRechargeOrderVerifyFragment.adapter
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                addItemDecoration(
                    LinearItemDecoration(
                        16.getDp(), 16.getDp(), 16.getDp()
                    )
                )
            }
        }
    }

    private fun observeRechargeData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts each time it is
            // started again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                // Every emission closes the loading dialog and re-enables submit. Only a true
                // value navigates; false or null leaves the user on the page to edit.
                viewModel.getRechargeLiveData().collect {
                    // 处理订单校验结果
                    dismissLoadingDialog()
                    binding?.submitButton?.isEnabled = true

                    if (it == true) {
                        // 校验通过，跳转到换绑手机号页面
                        val bundler = Bundle().apply {
                            // 用户ID
                            putLong("key_user_id", userId)
                        }
                        // Passes the userId inherited from the base fragment under "key_user_id".
                        findNavController().navigate(
                            R.id.phoneRebindFragment,
                            bundler
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // The keyboard listener is detached before the view is torn down and binding is cleared.
        keyboardDelegate.detach()
        super.onDestroyView()
        binding = null
    }

    private fun initRecordText() {
        // 设置下划线
        val text = R.string.login_user_phone_rebind_recharge_order_verify_order_record.getString()
        // The underline span covers the whole string, from 0 to its length.
        val spannableString = SpannableString(text).apply {
            setSpan(
                CustomUnderLineSpan(R.color.nb_primary, R.color.nb_black_40),
                0, text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding?.rechargeOrderRecordText?.text = spannableString
    }

    private fun initItems() {
        // cachedItems is a full copy of the adapter data, so restoring it brings back the add card
        // too if it was present. The count is recomputed from Item entries only.
        if (cachedItems.isNotEmpty()) {
            // 还原缓存的卡片数据
            provider?.setOrderCount(cachedItems.filter { it.type == PhoneRebindRechargeOrderInfoType.Item }.size)
            adapter?.addData(cachedItems)
        } else {
            // On first creation the add card goes in first, and addItem then inserts one empty
            // card before it, giving one item followed by the add card.
            adapter?.addData(addItemInfo)
            addItem()
        }
        updateSubmitButton()
    }

    override fun onStart() {
        super.onStart()
        setStatusBarColor(R.color.nb_gray_bg1)
        getHeader().setBackgroundColor(R.color.nb_gray_bg1.getColor())
    }

    override fun onStop() {
        super.onStop()
        setStatusBarColor(R.color.white)
    }

    // 在点击新增item时调用
    private fun addItem() {
        activity?.let { SoftKeyboardUtil.hideSoftKeyboard(it) }
        adapter?.apply {
            // 在倒数第二个位置添加新项
            var index = data.size - 1
            if (index < 0) index = 0
            addData(index, UserPhoneRebindRechargeOrderInfo())
            val count =
                data.filter { it.type == PhoneRebindRechargeOrderInfoType.Item }.size
            provider?.setOrderCount(count)
            // 达到最大数量后隐藏下面的增加卡片
            if (count >= 3) {
                removeData(addItemInfo)
            }
            // Redraws every row after the insert, the count update and the possible removal of the
            // add card.
            notifyDataSetChanged()
            updateSubmitButton()
        }
    }

    private fun removeItem(item: UserPhoneRebindRechargeOrderInfo?) {
        // A null item is ignored; past this check the non-null assertion below holds.
        if (item.isNull()) return
        adapter?.apply {
            removeData(item!!)
            val count =
                data.filter { it.type == PhoneRebindRechargeOrderInfoType.Item }.size
            provider?.setOrderCount(count)
            //如果删除后没超过最大数，则加上新增一条卡片
            if (count < 3 && !data.contains(addItemInfo)) {
                addData(addItemInfo)
            }
            updateSubmitButton()
        }

    }

    /**
     * Runs only when binding exists; otherwise no click or keyboard listeners are registered.
     */
    private fun setListeners() = binding?.run {
        submitButton.click {
            // Disabled until the result observer re-enables it, so repeated taps don't send
            // overlapping checks.
            submitButton.isEnabled = false
            showDefaultLoadingDialog("", true) {}
            // Only Item entries are sent for checking; the add card is left out.
            val dataList =
                adapter?.data?.filter { it.type == PhoneRebindRechargeOrderInfoType.Item }
                    ?.toList()

            //缓存数据
            cachedItems.clear()
            // Copies every entry, add card included, so initItems can rebuild the same list.
            adapter?.data?.let { cachedItems.addAll(it) }

            //  进行后续处理
            viewModel.checkChangeAccountData(userId, dataList.orEmpty())

            //隐藏键盘
            SoftKeyboardUtil.hideSoftKeyboard(activity)
        }

        // 点击充值记录文本，调起客服
        rechargeOrderRecordText.click {
            openKfRechargeOrder()
        }

        //键盘监听
        setupKeyboardListener()
    }

    /**
     *  设置键盘监听
     */
    private fun setupKeyboardListener() {
        val act = activity ?: return
        val root = view ?: return
        // If the activity, view or binding is missing, no keyboard listener is attached.
        val bd = binding ?: return
        // 仅在 ViewGroup 下启用布局监听，避免非ViewGroup时报类型转换异常
        if (root is ViewGroup) {
            keyboardDelegate.attach(act, root) { visible ->
                onKeyboardVisibilityChanged(bd, visible)
            }
        }
    }

    /**
     * 到键盘显示/隐藏时的处理
     */
    private fun onKeyboardVisibilityChanged(
        binding: LoginUserPhoneRebindRechargeOrderVerifyFragmentBinding, visible: Boolean
    ) {
        // While the keyboard is up, the bottom area shrinks to 50dp and is hidden. When it closes,
        // the area goes back to 120dp and is shown again after a 50 ms delay.
        if (visible) {
            // 键盘显示
            binding.bottomLayout.layoutParams = binding.bottomLayout.layoutParams.apply {
                height = 50.getDp()
            }
            binding.bottomLayout.setInVisible()
        } else {
            // 键盘收起
            binding.bottomLayout.layoutParams = binding.bottomLayout.layoutParams.apply {
                height = 120.getDp()
            }
            // The delay runs in the view model's scope and acts on the binding captured when the
            // callback fired.
            viewModel.viewModelScope.launch {
                // 延迟显示
                delay(50)
                binding.bottomLayout.setVisible()
            }
        }
    }


    private fun showTimePicker(data: UserPhoneRebindRechargeOrderInfo?) {
        binding?.let { bind ->
            if (data == null) return
            //当前日期
            val selectedDate = Calendar.getInstance()
            // 如果已经有选择的时间，解析后传给日期控件
            data.selectedTime?.let {
                if (it.isNotEmpty()) {
                    // Reads the stored text back as year.month.day. The month is reduced by one
                    // because Calendar months start at 0. With fewer than three parts, the picker
                    // opens on today. A parse failure is logged and leaves set any fields assigned
                    // before it.
                    runCatching {
                        val parts = it.split(".")
                        if (parts.size >= 3) {
                            selectedDate.set(Calendar.YEAR, parts[0].toInt())
                            selectedDate.set(
                                Calendar.MONTH, parts[1].toInt() - 1
                            )
                            selectedDate.set(
                                Calendar.DAY_OF_MONTH,
                                parts[2].toInt()
                            )
                        }
                    }.onFailure {
                        LoginLogServiceProvider.get().getRebindPhone().e("时间转换异常")
                    }
                }
            }
            // Selectable dates run from six months ago up to now.
            val start = Calendar.getInstance().apply { add(Calendar.MONTH, -6) }
            // The picker built below shows only year, month and day wheels and opens at
            // selectedDate.
            val end = Calendar.getInstance()
            //时间选择器
            TimePickerBuilder(
                bind.root.context
            ) { date, v -> //选中事件回调
                val calendar = Calendar.getInstance().apply { time = date }
                // The month is stored plus one and without padding, which matches what the parser
                // above reads back. rechargeTime gets the epoch milliseconds of the picked date.
                data.selectedTime =
                    "${calendar.get(Calendar.YEAR)}.${calendar.get(Calendar.MONTH) + 1}.${calendar.get(Calendar.DAY_OF_MONTH)}"
                data.rechargeTime = date.time

                // Redraws all rows so the card shows its new time before the submit state is
                // re-evaluated.
                adapter?.notifyDataSetChanged()
                LoginLogServiceProvider.get().getRebindPhone().d("orderVerify selectedTime= ${data.selectedTime},timestamp=${data.rechargeTime}")
                updateSubmitButton()
            }
                .setTitleText("选择时间")
                .setLineSpacingMultiplier(2f)
                .setTitleBgColor(R.color.nb_white.getColor())
                .setDate(selectedDate)
                .setTextXOffset(7.getDp(), 0.getDp(), (-7).getDp(), 0, 0, 0)
                .setRangDate(start, end)
                .setSubmitColor(R.color.nb_primary.getColor())
                .setCancelColor(
                    R.color.nb_black_40.getColor()
                )
                .setTextColorOut(R.color.nb_black_20.getColor())
                .setTextColorCenter(R.color.nb_black.getColor())
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isCyclic(false)
                .setDividerColor(0).setItemVisibleCount(7)

                .build().show()
        }
    }

    /**
     * The local flag is true when any order item has a zero-length time or order number, and the
     * button gets its negation. For example, two items where one has an empty order number make
     * the flag true, which disables submit. Missing adapter data falls back to true, which also
     * leaves submit disabled.
     */
    private fun updateSubmitButton() {
        binding?.let { bd ->
            val isEnabled =
                adapter?.data?.any { item ->
                    item.type == PhoneRebindRechargeOrderInfoType.Item
                            && ((item.selectedTime?.length == 0) || (item.merchantOrderNo?.length == 0))
                } ?: true
            bd.submitButton.isEnabled = !isEnabled

        }
    }

    private fun openKfRechargeOrder() {
        // The action string comes from the host module. When it is null or empty, nothing opens
        // and no click event is reported.
        ModuleServiceUtil.HostService.hostModuleService.kfRechargeOrderActionString.let {
            if (!it.isNullOrEmpty()) {
                LoginBuriedPointServiceProvider.get().reBindPhone.clickCustomerService()
                context?.let { ctx -> ActionJumpUtils.openActionWithParams(ctx, it, null) }
            }
        }
    }

    private fun openMerchantOrder() {
        // Opens the host-provided merchant order action with no extra parameters, only when the
        // fragment has a context.
        val action = ModuleServiceUtil.HostService.hostModuleService.merChantOrderNoActionString
        context?.let { ctx ->
            ActionJumpUtils.openActionWithParams(
                ctx,
                action!!,
                null
            )
        }
    }

}
