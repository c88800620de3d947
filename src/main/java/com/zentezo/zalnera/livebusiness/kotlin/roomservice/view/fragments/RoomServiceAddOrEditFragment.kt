/*
 * Drives a form for adding or editing a room consumption card with four inputs: type, price, unit
 * name and unit count. It runs in edit mode when created with a RoomConsumptionCardInfo and in add
 * mode otherwise. The options from ConsumptionOptionManager fill the type and unit drop-down
 * popups, and a system-default option locks price, unit and count to its preset values. Saving
 * validates the inputs, builds a RoomConsumptionCard and passes it to the view model, whose
 * LiveData results finish the host activity. setHints must run before applyOptionDefaults, or the
 * reset would undo the locks.
 */
package com.zentezo.zalnera.livebusiness.kotlin.roomservice.view.fragments

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import com.zentezo.zalnera.live.service.roomservice.manager.ConsumptionOptionManager
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.model.ConsumptionOption
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.model.RoomConsumptionCard
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.model.RoomConsumptionCardInfo
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.mvvm.viewmodels.RoomServiceAddOrEditViewModel
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.view.RoomServiceInputView
import com.zalnera.common.mvvm.view.VmBaseFragment
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.common.utils.LiveRoomToaster
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ResUtil
import com.dorvinia.cylavik.sdk.platformtools.display.DisplayUtils

class RoomServiceAddOrEditFragment : VmBaseFragment<RoomServiceAddOrEditViewModel>() {
    /**
     * Loaded once in setupOptions, then read by showTypePopWindow and initEditMode; the popup
     * picks items by index into this list.
     */
    private var consumptionOptions: MutableList<ConsumptionOption>? = null

    companion object Factory {
        /**
         * Stores the card under the "edit" key, which preInit reads back to switch the fragment
         * into edit mode.
         */
        fun newInstance(cardInfo: RoomConsumptionCardInfo): RoomServiceAddOrEditFragment {
            val fragment = RoomServiceAddOrEditFragment()
            val args = Bundle().apply {
                putSerializable("edit", cardInfo)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * No arguments, so editingCard stays null and the form opens in add mode.
         */
        fun newInstance(): RoomServiceAddOrEditFragment {
            return RoomServiceAddOrEditFragment()
        }
    }

    /**
     * Taken from the LivePlayerHelper singleton in preInit and passed with every add, edit or
     * remove request.
     */
    private var liveId: Long = 0
    /**
     * Non-null only in edit mode; it decides the mode in setupOptions, gives its id to saves, and
     * is the only source for delete.
     */
    private var editingCard: RoomConsumptionCardInfo? = null

    override fun getLayoutId(): Int = R.layout.fragment_room_service_add_edit

    override fun bindViewModel(): Class<RoomServiceAddOrEditViewModel> = RoomServiceAddOrEditViewModel::class.java

    /**
     * 前置属性注入
     */
    override fun preInit() {
        super.preInit()

        // The null check comes first because requireArguments throws when no bundle was set, as
        // with the no-argument factory.
        if (arguments != null && requireArguments().containsKey("edit")) {
            editingCard = requireArguments().getSerializable("edit") as RoomConsumptionCardInfo?
        }
        liveId = com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().liveId

    }

    /**
     * 后置view层初始化操作
     */
    override fun initView(view: View?) {
        super.initView(view)
        val typeHits = ResUtil.getString(R.string.live_service_add_service_type_tip)
        requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceType).setEditHit(typeHits)
        // tvAddServiceValue price
        val priceHits = ResUtil.getString(R.string.live_service_add_service_value_tip)
        requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceValue).setEditHit(priceHits)
        // Number-only input for price here and for unit count below, so the toInt calls in
        // onSaveRoomService normally get plain digits.
        requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceValue).setTextType(android.text.InputType.TYPE_CLASS_NUMBER)
        requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceValue).setTextMaxLenght(5)
        // tvAddServiceNum num
        val numHits = ResUtil.getString(R.string.live_service_add_service_num_tip)
        requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceNum).setEditHit(numHits)
        requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceNum).setTextType(android.text.InputType.TYPE_CLASS_NUMBER)
        requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceNum).setTextMaxLenght(3)
        // tvAddServiceUnit unit
        val unitHits = ResUtil.getString(R.string.live_service_add_service_unit_tip)
        requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceUnit).setEditHit(unitHits)
        // Both buttons are bound here; the delete button is later hidden or shown by initAddMode
        // or initEditMode.
        requireView().findViewById<ShapeTvTextView>(R.id.tvAddServiceButton).setOnClickListener { onSaveRoomService() }
        requireView().findViewById<ShapeTvTextView>(R.id.tvDelServiceButton).setOnClickListener { onDeleteRoomService() }
        // Runs last, so the mode setup in setupOptions can override the hints and edit states set
        // above.
        setupOptions()
    }


    /**
     * 监听 livedata 观察者注册
     */
    override fun onBindLiveData() {
        super.onBindLiveData()
        // Any value on this result stream finishes the activity, whether true or false.
        viewModel?.roomServiceAddOrEditResultLiveData?.observe(this, this::onSaveFinished)
        // This stream is handled by onSaveError, which shows the string as a live-room toast and
        // then also finishes the activity.
        viewModel?.roomServiceAddSuccessLiveData?.observe(this, this::onSaveError)
    }

    /**
     * Looks up the live id again from LivePlayerHelper instead of using the cached liveId field.
     */
    private fun onSaveError(error: String) {
        LiveRoomToaster.show(com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().liveId, error)
        getActivity()?.finish()
    }

    /**
     * The Boolean is ignored; only the arrival of a value matters.
     */
    private fun onSaveFinished(aBoolean: Boolean) {
        getActivity()?.finish()

    }

    /**
     * Does nothing in add mode. There the delete button is also set to GONE.
     */
    private fun onDeleteRoomService() {
        val cardInfo = editingCard
        if (cardInfo != null) {
            viewModel?.removeRoomConsumptionCard(liveId, cardInfo.id)
        }
    }

    /**
     * Checks the fields in order: type, price, unit, count. It stops at the first failure with a
     * toast. Only after all checks pass does it fill the card.
     */
    private fun onSaveRoomService() {
        try {
            val card = RoomConsumptionCard()
            val editType = requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceType).getText()
            if (TextUtils.isEmpty(editType)) {
                ToastUtils.showToast(context, "互动类型输入不能为空")
                return
            }
            val price = requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceValue).getText()
            if (TextUtils.isEmpty(price)) {
                ToastUtils.showToast(context, "请填写价格")
                return
            }
            // toInt throws on non-digit or overflowing text; the catch below logs it and shows a
            // generic retry toast instead of crashing.
            val priceValue = price.toInt()
            // Prices below 4 are rejected, so "3" fails and "4" passes, as the toast text says.
            if (priceValue < 4) {
                ToastUtils.showToast(context, "价格不能低于4金币")
                return
            }
            val unit = requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceUnit).getText()
            if (TextUtils.isEmpty(unit)) {
                ToastUtils.showToast(context, "请填写单位")
                return
            }
            val num = requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceNum).getText()
            if (TextUtils.isEmpty(num)) {
                ToastUtils.showToast(context, "请填写单位数量")
                return
            }
            // An empty count is caught above, and a count of "0" is caught here with the same
            // message.
            if (num.toInt() <= 0) {
                ToastUtils.showToast(context, "请填写单位数量")
                return
            }
            // The card is filled only after every check has passed, so a failed check never sends
            // a partial card.
            card.name = editType
            card.originalCoins = priceValue
            card.unitName = unit
            card.unitNum = num.toInt()

            // In edit mode the new card takes the existing card's id and is sent as an edit. When
            // editingCard is null the elvis branch sends it as an add.
            editingCard?.let {
                card.id = it.id
                viewModel?.editRoomConsumptionCard(liveId, card)
            }
                ?: viewModel?.addRoomConsumptionCard(liveId, card)
        } catch (exception: Exception) {
            // Any exception in the block ends here, including NumberFormatException from the toInt
            // calls.
            Logz.e(exception)
            ToastUtils.showToast(context, "出现未知异常，请重新添加")
        }
    }


    /**
     * 首次加载数据使用
     */
    private fun setupOptions() {
        // Options are read before the mode is chosen because initEditMode also checks whether this
        // list is empty.
        consumptionOptions = ConsumptionOptionManager.getOptions()
        if (editingCard != null) {
            initEditMode()
        } else {
            initAddMode()
            // In add mode the form starts filled from the first option. With exactly one option
            // the type arrow is hidden, since the popup would have nothing else to offer.
            consumptionOptions?.let {
                if (it.isNotEmpty()) {
                    fillFromOption(it[0])
                    if (it.size == 1) {
                        requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceType).setMore(false)
                    }
                }
            }
        }
    }

    /**
     * For a system-default option it fills and locks price, unit and count with the option's
     * values and sets a disabled tip on each; otherwise it clears the tips and keeps the fields
     * user-editable.
     */
    private fun applyOptionDefaults(option: ConsumptionOption) {
        // Price
        val isValue = option.isSystemDefault()
        if (isValue) {
            requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceValue).setEdit(false)
            requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceValue)
                .setText(String.format("%s", option.price()))
            requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceValue).setDisableTip("系统已设置默认价格，无法修改")
        } else {
            // No setEdit(true) here, because fillFromOption has already re-enabled price through
            // setHints before this runs.
            requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceValue).setDisableTip(null as String?)
        }
        // Unit Name
        if (option.isSystemDefault()) {
            requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceUnit).setEdit(false)
            requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceUnit).setMore(false)
            requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceUnit).setText(option.unitName())
            requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceUnit).setDisableTip("系统已设置默认单位，无法修改")
        } else {
            // Re-attached on each non-default option, so the unit arrow opens the unit popup again
            // after a default option has been replaced.
            requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceUnit).setMoreClickListenter {
                showUnitPopWindow()
            }
            requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceUnit).setDisableTip(null as String?)
        }
        // Unit Num
        if (option.isSystemDefault()) {
            requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceNum).setEdit(false)
            requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceNum).setMore(false)
            requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceNum)
                .setText(String.format("%s", option.unitNum()))
            requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceNum).setDisableTip("系统已设置默认数量，无法修改")
        } else {
            // Count is explicitly re-enabled, undoing a lock left by a previously selected default
            // option.
            requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceNum).setEdit(true)
            requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceNum).setDisableTip(null as String?)
        }

    }

    /**
     * Called for the first option in add mode and for each pick in the type popup. It clears price
     * and count, resets unit to the first known unit name, or "" when there are none, and then
     * applies the option's locks.
     */
    private fun fillFromOption(option: ConsumptionOption) {
        requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceType).setText(option.name())
        requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceValue).setText("")
        requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceNum).setText("")
        val units = ConsumptionOptionManager.getUnitNames()
        requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceUnit).setText(if (units.isNotEmpty()) units[0] else "")
        // Resets every field to its base hint, edit and arrow state, so locks from the previous
        // option do not carry over before applyOptionDefaults runs.
        setHints()
        applyOptionDefaults(option)
    }

    /**
     * Builds one centred TextView row per string for the popups' ListView. It passes 0 as the
     * layout resource because getView creates its own rows.
     */
    private class PopupOptionAdapter(context: Context, private val units: MutableList<String>,
                                     private val itemHeight: Int, private val selectText: String
            , private val popupWindow: PopupWindow, private val itemClickListener: AdapterView.OnItemClickListener, private val listView: ListView) : ArrayAdapter<String>(context, 0, units) {
        /**
         * The minimum row width, so narrow anchors still give readable rows.
         */
        private val miniWidth = DisplayUtils.dpToPx(98f)
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            // Row views are built once and then recycled. The text colour and click listener
            // are set on every bind, so a recycled row uses its current position.
            if (view == null) {
                val textView = TextView(parent.context)
                view = textView
                textView.textSize = 14f
                textView.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight)
                textView.gravity = android.view.Gravity.CENTER
                textView.minimumWidth = miniWidth
            }
            val rowView = view as TextView
            // The row whose text equals the field's current text is drawn in the highlight colour,
            // so the current choice is marked when the popup opens.
            rowView.setTextColor(if (selectText == getItem(position)) {
                ContextCompat.getColor(parent.context, R.color.color_3dbeff)
            } else
                Color.BLACK)
            // Each row closes the popup itself and then forwards the click to the given listener
            // with the ListView, the row, the position and the id.
            rowView.setOnClickListener {
                popupWindow.dismiss()
                itemClickListener.onItemClick(listView, it, position, getItemId(position))
            }
            rowView.text = getItem(position)
            return view
        }
    }

    /**
     * Does nothing when no options are loaded. Otherwise it lists the option names in list order,
     * so the clicked index i maps straight back to consumptionOptions[i] in fillFromOption.
     */
    private fun showTypePopWindow() {
        consumptionOptions?.let { options ->
            if (options.isEmpty()) {
                return
            }
            val arrayList: MutableList<String> = java.util.ArrayList()
            options.forEach {
                arrayList.add(it.name())
            }
            if (arrayList.size > 0) {
                // The field's current text is passed as the selected entry, and the popup is
                // capped at 225dp tall.
                showPopup(requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceType).getText()
                    , arrayList, requireView().findViewById(R.id.tvAddServiceType), DisplayUtils.dpToPx(225f)) { _, _, i, _ ->
                    fillFromOption(consumptionOptions!![i])
                }.setOnDismissListener {
                    // The dismiss listener is set on the returned window after it is shown, and it
                    // runs both on row clicks and on outside taps.
                    refreshTypeInput()
                }
            }
        }
    }


    /**
     * Only shown when the manager has unit names. A pick writes that name into the unit field.
     */
    private fun showUnitPopWindow() {
        val units: MutableList<String> = ConsumptionOptionManager.getUnitNames()
        if (!units.isEmpty()) {
            showPopup(requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceUnit).getText()
                , units, requireView().findViewById(R.id.tvAddServiceUnit), DisplayUtils.dpToPx(125f)) { _, _, i, _ ->
                val view = getView()?.findViewById<RoomServiceInputView>(R.id.tvAddServiceUnit)
                // getView() may be null if the fragment's view is gone by the time of the click,
                // and the safe call then skips the write.
                view?.setText(units[i])
            }.setOnDismissListener {
                refreshUnitInput()
            }
        }
    }

    /**
     * Returns the shown window so callers can add a dismiss listener. The popup matches the
     * anchor's width and drops 8dp below it.
     */
    private fun showPopup(selectText: String
                          , units: MutableList<String>, anchor: View, height: Int, itemClickListener: AdapterView.OnItemClickListener): PopupWindow {
        val popupWindow = PopupWindow()
        val listView = ListView(context)
        val itemHeight = DisplayUtils.dpToPx(50f)
        listView.dividerHeight = 0
        listView.setBackgroundResource(R.drawable.bg_f0f3f5_8)
        listView.adapter = PopupOptionAdapter(requireContext(), units, itemHeight, selectText, popupWindow, itemClickListener, listView)
        // Height comes from the row count instead of this measure. Each row is 50dp, and the total
        // is capped at the given height: three units give 150dp, cut to 125dp for the unit popup
        // but kept at 150dp for the type popup's 225dp cap.
        listView.measure(0, 0)
        val height1 = itemHeight * units.size
        val msr_height = if (height1 > height) {
            height
        } else {
            height1
        }
        popupWindow.contentView = listView
        // measuredWidth is read from the laid-out anchor field, so this needs the form to have
        // been measured already.
        popupWindow.width = anchor.measuredWidth
        popupWindow.height = msr_height
        // Outside touches close the popup. A transparent background is set together with this so
        // that outside-touch dismissal takes effect.
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.elevation = DisplayUtils.dpToPx(4f).toFloat()
        PopupWindowCompat.showAsDropDown(popupWindow, anchor, 0, DisplayUtils.dpToPx(8f), Gravity.TOP)
        return popupWindow
    }

    /**
     * Sets the base state for both modes: type and unit are picked only through their arrows, not
     * typed, while price and count are typed.
     */
    private fun setHints() {
        // tvAddServiceType
        val typeHits = ResUtil.getString(R.string.live_service_add_service_type_tip)
        requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceType).setEditHit(typeHits)
        requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceType).setEdit(false)
        requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceType).setMore(true)
        // tvAddServiceValue price
        val priceHits = ResUtil.getString(R.string.live_service_add_service_value_tip)
        requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceValue).setEditHit(priceHits)
        requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceValue).setMore(false)
        requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceValue).setEdit(true)
        // tvAddServiceNum num
        val numHits = ResUtil.getString(R.string.live_service_add_service_num_tip)
        requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceNum).setEditHit(numHits)
        requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceNum).setEdit(true)
        requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceNum).setMore(false)
        // tvAddServiceUnit unit
        val unitHits = ResUtil.getString(R.string.live_service_add_service_unit_tip)
        requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceUnit).setEditHit(unitHits)
        requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceUnit).setEdit(false)
        requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceUnit).setMore(true)
    }

    /**
     * Hides delete and wires both arrows to their popups. setupOptions then fills the first
     * option.
     */
    private fun initAddMode() {
        requireView().findViewById<ShapeTvTextView>(R.id.tvDelServiceButton).visibility = View.GONE
        setHints()
        // tvAddServiceType
        requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceType).setMoreClickListenter {
            showTypePopWindow()
        }
        // tvAddServiceUnit
        requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceUnit).setMoreClickListenter {
            showUnitPopWindow()
        }
    }

    /**
     * Locks the type field and applies system-default locks before writing the stored card's
     * values. The card's own values therefore win over the option's presets.
     */
    private fun initEditMode() {
        val cardInfo = editingCard
        if (cardInfo != null) {
            requireView().findViewById<ShapeTvTextView>(R.id.tvDelServiceButton).visibility = View.VISIBLE
            setHints()
            // The option is found by the card's saved name; a name no longer offered gives null
            // and the fully editable branch below.
            val option = ConsumptionOptionManager.getOptionByName(cardInfo.name)
            if (option != null) {
                requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceType).setEdit(false)
                // The type arrow shows only when there are options to switch to.
                if (consumptionOptions?.isEmpty() == false) {
                    requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceType).setMore(true)
                    requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceType).setMoreClickListenter {
                        showTypePopWindow()
                    }
                } else {
                    requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceType).setMore(false)
                }
                // Unlike applyOptionDefaults, no preset text is written here; the card's saved
                // price is filled in further down.
                if (option.isSystemDefault()) {
                    requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceValue).setEdit(false)
                    requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceValue).setDisableTip("系统已设置默认价格，无法修改")
                }
                if (option.isSystemDefault()) {
                    requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceUnit).setEdit(false)
                    requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceUnit).setMore(false)
                    requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceUnit).setDisableTip("系统已设置默认单位，无法修改")
                } else {
                    requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceUnit).setMoreClickListenter {
                        showUnitPopWindow()
                    }
                }
                if (option.isSystemDefault()) {
                    requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceNum).setEdit(false)
                    requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceNum).setMore(false)
                    requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceNum).setDisableTip("系统已设置默认数量，无法修改")
                }
            } else {
                // With no matching option the type and unit arrows are wired to their popups, and
                // price and count stay editable as setHints left them.
                requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceType).setMoreClickListenter {
                    showTypePopWindow()
                }
                requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceUnit).setMoreClickListenter {
                    showUnitPopWindow()
                }
            }
            // Runs in both branches, so the form always shows the stored card's type, price, unit
            // and count.
            requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceType).setText(cardInfo.name)
            requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceValue).setText(String.format("%s", cardInfo.originalCoins))
            requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceValue).refreshTextState()
            requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceUnit).setText(cardInfo.unitName)
            requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceNum).setText(String.format("%s", cardInfo.unitNum))
            requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceNum).refreshTextState()
        }
    }

    /**
     * Called from the unit popup's dismiss listener, and refreshTypeInput does the same for the
     * type popup, to let the field react to the popup closing.
     */
    private fun refreshUnitInput() {
        requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceUnit).onPopupDismissed()
    }

    private fun refreshTypeInput() {
        requireView().findViewById<RoomServiceInputView>(R.id.tvAddServiceType).onPopupDismissed()
    }
}
