/*
 * Binds one editable recharge order row. It shows a numbered label, a time selector, a merchant
 * order number field and a delete control that appears only while more than one order exists. The
 * adapter routes Item-type order info beans here. The owner must call setOrderCount before rows
 * are bound so the delete visibility is correct. Edits to the order number are written straight
 * back into the bound bean, and then the optional afterTextChanged callback runs. One lazily built
 * input filter is shared by every row this provider binds.
 */
package com.zalnera.login.rebindphone.provider

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText

import androidx.compose.runtime.internal.StabilityInferred

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getString
import com.zalnera.login.R
import com.zalnera.login.rebindphone.bean.PhoneRebindRechargeOrderInfoType
import com.zalnera.login.rebindphone.bean.UserPhoneRebindRechargeOrderInfo
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

@StabilityInferred(parameters = 0)
class UserPhoneRebindRechargeOrderInfoProvider(val afterTextChanged: (() -> Unit)? = null) : LzItemProvider<UserPhoneRebindRechargeOrderInfo>() {

    /**
     * Built once per provider on first use. The filter tests the whole inserted text against
     * letters, digits, whitespace and the listed ASCII punctuation. Returning null accepts the
     * insertion and returning an empty string drops it, so a paste with even one other character
     * is dropped in full.
     */
    private val inputFilterLazy = lazy {
        MethodTracer.i(28354)
        val filter = InputFilter { source, start, end, dest, dstart, dend ->
            MethodTracer.i(28355)
            val info = source.toString()
            val all6 = "[a-zA-Z0-9\\s!@#$%^&*()_+\\-=\\[\\]{};':\",./<>?]*".toRegex().matches(info)
            MethodTracer.o(28355)
            if (all6) {
                null
            } else {
                ""
            }
        }
        MethodTracer.o(28354)
        filter
    }

    private val inputFilter: InputFilter
        get() {
            MethodTracer.i(28357)
            val value = inputFilterLazy.value
            MethodTracer.o(28357)
            return value
        }

    /**
     * Total number of order rows, pushed in from outside. It is only read at bind time, so rows
     * already on screen keep their old delete visibility until they are bound again.
     */
    private var orderCount = 0

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(28358)
        val result = item is UserPhoneRebindRechargeOrderInfo && item.type == PhoneRebindRechargeOrderInfoType.Item
        MethodTracer.o(28358)
        return result
    }

    fun setOrderCount(rechargeOrderNo: Int) {
        orderCount = rechargeOrderNo
    }

    fun bindRechargeOrderItem(context: Context, helper: LzViewHolder<*>, data: UserPhoneRebindRechargeOrderInfo, position: Int) {
        MethodTracer.i(28359)
        // The label number is the adapter position plus one, so the row at position 0 is labelled
        // with 1.
        helper.setText(R.id.tvOrderNum, "充值订单${position + 1}")
        // With orderCount 1 the delete control is hidden, so the last remaining order cannot be
        // removed from this row.
        helper.setVisible(R.id.tvDeleteOrder, orderCount > 1)

        helper.addOnClickListener(
            R.id.tvArrow,
            R.id.tvClickSelectedTime,
            R.id.tvDeleteOrder,
            R.id.tvRule
        )

        // Three cases apply. With an empty selectedTime the placeholder prompt is shown. With a
        // set time, that time is shown. With a null selectedTime, setText receives null, because
        // ifEmpty is skipped.
        val onSelectTimeText = data.selectedTime?.ifEmpty {
            getString(R.string.login_user_phone_rebind_recharge_order_verify_click_select_time)
        }
        helper.setText(R.id.tvClickSelectedTime, onSelectTimeText)
        // The lighter colour is used only for an empty string. A null time fails the equality
        // check against true and gets the dark colour, even though no time is shown.
        helper.setTextColor(R.id.tvClickSelectedTime, (if (data.selectedTime?.isEmpty() == true) R.color.nb_black_20 else R.color.nb_black_90).getColor())

        val editInputOrderNo = helper.getView<EditText>(R.id.editInputOrderNo)
        // The watcher from an earlier bind is removed first, so setting the text here writes to
        // no bean.
        (editInputOrderNo.getTag(R.id.editInputOrderNo) as? TextWatcher)?.let { editInputOrderNo.removeTextChangedListener(it) }
        editInputOrderNo.setText(data.merchantOrderNo.orEmpty())
        // The cursor is placed at the end of the restored text.
        editInputOrderNo.setSelection(data.merchantOrderNo.orEmpty().length)

        // Each bind keeps exactly one watcher on the view, stored in its tag so the next bind can
        // remove it.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                MethodTracer.i(28353)
                // Surrounding whitespace is trimmed before it is stored, so the bean can differ
                // from what the field shows. A null Editable stores an empty string.
                data.merchantOrderNo = s?.toString()?.trim().orEmpty()
                afterTextChanged?.invoke()
                MethodTracer.o(28353)
            }
        }
        editInputOrderNo.addTextChangedListener(watcher)
        editInputOrderNo.setTag(R.id.editInputOrderNo, watcher)
        // Assigning the array replaces any filters already on the view, so repeated binds do not
        // stack the shared filter.
        editInputOrderNo.filters = arrayOf(inputFilter)
        MethodTracer.o(28359)
    }

    override fun layout(): Int = R.layout.login_user_phone_rebind_recharge_order_verify_item_view

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(28360)
        bindRechargeOrderItem(context, holder as LzViewHolder<*>, bean as UserPhoneRebindRechargeOrderInfo, position)
        MethodTracer.o(28360)
    }

    override fun viewType(): Int = R.layout.login_user_phone_rebind_recharge_order_verify_item_view
}
