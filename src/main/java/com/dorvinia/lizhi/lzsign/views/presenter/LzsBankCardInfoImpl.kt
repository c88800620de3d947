/*
 * Drives a bank-card entry screen by collecting the card number, account name, bank, province,
 * city and branch into one BankCardInfo, and it enables the next button only when every required
 * field is set and the card number shows no error. Each card-number change sends a signal through
 * a channel, and the latest-wins collector cancels any earlier card BIN lookup before starting a
 * new one. A supported BIN result picks the matching bank from the loaded bank list. Every state
 * refresh re-requests the branch list when bank, province or city changed. If the branch picker is
 * opened while that request is still loading, it shows a progress dialog and opens itself when the
 * result arrives.
 */
package com.dorvinia.lizhi.lzsign.views.presenter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.lizhi.lzsign.R
import com.dorvinia.lizhi.lzsign.base.BaseActivity
import com.dorvinia.lizhi.lzsign.bean.BankCardInfo
import com.dorvinia.lizhi.lzsign.bean.SubbankInfo
import com.dorvinia.lizhi.lzsign.databinding.ActivityLzsBankCardInfoBinding
import com.dorvinia.lizhi.lzsign.network.model.BankCode
import com.dorvinia.lizhi.lzsign.network.model.ListSubBankRequest
import com.dorvinia.lizhi.lzsign.utils.LZSDiaLogUtils
import com.dorvinia.lizhi.lzsign.utils.LZSToastUtils
import com.dorvinia.lizhi.lzsign.views.activities.LZSConfirmRemittanceActivity
import com.dorvinia.lizhi.lzsign.views.activities.LZSExtraInfoActivity
import com.dorvinia.lizhi.lzsign.views.adapter.OnItemClickListener
import com.dorvinia.lizhi.lzsign.views.adapter.OnSubBankItemClickListener
import com.dorvinia.lizhi.lzsign.wight.citypicker.CityConfig
import com.dorvinia.lizhi.lzsign.wight.citypicker.CityPickerView
import com.dorvinia.lizhi.lzsign.wight.citypicker.OnCityItemClickListener
import com.dorvinia.lizhi.lzsign.wight.citypicker.bean.CityBean
import com.dorvinia.lizhi.lzsign.wight.citypicker.bean.DistrictBean
import com.dorvinia.lizhi.lzsign.wight.citypicker.bean.ProvinceBean
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Serves as both the view and the model of the presenter it creates, passing itself in;
 * lifeCycleScope runs the card-number collector and the dialog helpers.
 */
class LzsBankCardInfoImpl(
  val activity: BaseActivity,
  val binding: ActivityLzsBankCardInfoBinding,
  private val lifeCycleScope: CoroutineScope
) : LzsBankCardInfoContract.IView, LzsBankCardInfoContract.Model {

  /**
   * Single mutable record filled by every selector and handed to the presenter, the confirmation
   * screen and the extra-info screen.
   */
  private val bankCardInfo = BankCardInfo()
  /**
   * Empty until getBankListSuccess fills it; while it is empty, openBankSelector re-requests the
   * data instead of opening the dialog.
   */
  private var bankCodes = arrayListOf<BankCode>()
  private var provinces = arrayListOf<ProvinceBean>()
  /**
   * Null means no usable branch result, either not yet loaded or failed; an empty list means
   * loaded but with no branches.
   */
  private var subBankList: ArrayList<SubbankInfo>? = null
  val presenter = LzsBankCardInfoPresenter(this)
  /**
   * Non-null and not yet disposed means a branch request is in flight, which openSubBankSelector
   * uses to decide whether to wait.
   */
  private var subBankDisposable: Disposable? = null
  /**
   * Bank, province and city key of the last issued branch request, compared with != to skip
   * repeated requests.
   */
  private var lastSubBankRequest: ListSubBankRequest? = null
  /**
   * Set when the user opens the branch picker during loading, so that the result callback opens
   * the picker or shows the error.
   */
  private var subBankPending = false

  /**
   * Carries only a change signal; the collector reads the current text from the view itself.
   */
  private val cardNoChannel = Channel<Any>()
  private val cardNoFlow = cardNoChannel.receiveAsFlow()

  init {
    // Starts the region code request as soon as the screen object is built.
    presenter.getRegionCode()
    // 卡号检测
    lifeCycleScope.launch {
      // Kept across emissions so each new card number disposes the previous lookup before issuing
      // another.
      var lastGetCardBin: Disposable? = null
      cardNoFlow.collectLatest {
        val cardNo = binding.etBankCardNo.text?.toString()
        lastGetCardBin?.dispose()
        // A bank picked by hand blocks lookups, but a bank set from the card BIN does not, so
        // editing the number can replace it.
        if (!isBankSelected() && !cardNo.isNullOrEmpty()) lastGetCardBin = presenter.getCardBin(cardNo)
      }
    }
    binding.etSubBankManual.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
      override fun afterTextChanged(s: Editable?) {
        // Only the manual "other branch" case takes its branch name from this field; otherwise it
        // comes from the chosen branch.
        if (bankCardInfo.isOtherSubbank) {
          bankCardInfo.branchBankName = s?.toString() ?: ""
          updateNextButtonState()
        }
      }
    })
  }

  override fun updateNextButtonState() {
    bankCardInfo.accountName = binding.etUsername.text?.toString()
    // An erroneous number leaves the previous cardNo in place, but the error check below still
    // disables the button.
    if (binding.etBankCardNo.error.isNullOrEmpty()) {
      bankCardInfo.cardNo = binding.etBankCardNo.text?.toString()
    }
    val isEnable = !(
        bankCardInfo.cardNo.isNullOrEmpty() ||
            !binding.etBankCardNo.error.isNullOrEmpty() ||
            bankCardInfo.branchBankName.isNullOrEmpty() ||
            bankCardInfo.accountName.isNullOrEmpty() ||
            bankCardInfo.bankCode.isNullOrEmpty() ||
            bankCardInfo.bankName.isNullOrEmpty() ||
            bankCardInfo.provinceCode.isNullOrEmpty() ||
            bankCardInfo.cityCode.isNullOrEmpty()
        )
    binding.btnNext.isEnabled = isEnable
    // Runs on every refresh; requestSubBankList itself skips the request when the key is
    // unchanged.
    requestSubBankList()
  }

  private fun isBankSelected(): Boolean {
    // True only for a bank chosen from the list dialog, because BIN-derived banks carry
    // bankFromCardBin = true.
    return !bankCardInfo.bankName.isNullOrEmpty() && !bankCardInfo.bankFromCardBin
  }

  override fun onDestroy() {
    presenter.disposeAll()
  }

  override fun onCardNumberChanged(cardNo: String) {
    // Each call launches its own sender, so typing never blocks on the channel's receiver.
    lifeCycleScope.launch {
      cardNoChannel.send(Any())
    }
  }

  override fun authorizeFailed(errCode: Int, msg: String?) {
    activity.dismissDialog()
    LZSToastUtils.showShortToast(activity, msg)
  }

  override fun authorizeSuccess(msg: String?) {
    activity.dismissDialog()
    LZSToastUtils.showLongToast(activity, msg)
    // A successful authorization closes the whole flow rather than just this screen.
    activity.finishAll()
  }

  override fun getBankListSuccess(bankCode: ArrayList<BankCode>) {
    activity.dismissDialog()
    bankCodes = bankCode
  }

  override fun getCardBinError(errCode: Int, msg: String?) {
    LZSToastUtils.showLongToast(activity, msg)
  }

  override fun getCardBinSuccess(supported: Boolean, bankName: String) {
    // Ignores late results once the user has picked a bank by hand.
    if (isBankSelected()) return
    if (supported.not()) {
      showCardBinNotSupported()
      return
    }
    // Matches the BIN's bank name against the loaded list off the main thread, then switches back
    // to Main for view updates; an empty list or empty name does nothing.
    lifeCycleScope.launch(Dispatchers.Default) {
      if (!bankCodes.isNullOrEmpty() && bankName.isNotEmpty()) {
        val bankCode = bankCodes.firstOrNull { it.bankName == bankName }
        if (bankCode == null) {
          // 不支持
          withContext(Dispatchers.Main) {
            showCardBinNotSupported()
          }
        } else {
          withContext(Dispatchers.Main) {
            selectBank(bankCode, true)
          }
        }
      }
    }
  }

  override fun getProvinceListSuccess(provinceList: ArrayList<ProvinceBean>) {
    activity.dismissDialog()
    provinces = provinceList
  }

  override fun getRegionCodeError(errorCode: Int, message: String?) {
    activity.dismissDialog()
    LZSToastUtils.showShortToast(activity, message)
  }

  override fun getSubBankListError(errorCode: Int, message: String?) {
    // Clearing to null and forgetting the last request makes the next refresh or picker open
    // request the branch list again.
    subBankDisposable?.dispose()
    activity.dismissDialog()
    subBankList = null
    // Toasts only if the user is waiting on the picker, so background refreshes fail silently.
    if (subBankPending && !message.isNullOrEmpty()) {
      LZSToastUtils.showShortToast(activity, message)
    }
    subBankPending = false
    lastSubBankRequest = null
  }

  override fun getSubBankListSuccess(subBankList: List<SubbankInfo>) {
    subBankDisposable?.dispose()
    // Stores a copy so that the later clear() in requestSubBankList empties only this screen's own
    // list.
    this.subBankList = ArrayList(subBankList)
    if (subBankPending) {
      subBankPending = false
      activity.dismissDialog()
      openSubBankSelector()
    }
  }

  private fun showCardBinNotSupported() {
    // With the error set, updateNextButtonState stops copying the number and disables the button.
    binding.etBankCardNo.error = activity.getString(R.string.lzsign_card_bin_not_support)
    updateNextButtonState()
  }

  private fun selectBank(bankCode: BankCode?, byCardBin: Boolean) {
    // Comparing codes means re-picking the same bank keeps the chosen branch, while a different
    // bank clears it.
    val changed = bankCode?.bankCode != bankCardInfo.bankCode
    binding.tvBank.text = bankCode?.bankName
    binding.tvCurrentBankName.text = bankCode?.bankName
    bankCardInfo.bankName = bankCode?.bankName
    bankCardInfo.bankCode = bankCode?.bankCode
    bankCardInfo.bankFromCardBin = byCardBin
    // A manual-type bank is marked unsupported, which routes submitBankInfo to the extra-info
    // screen.
    bankCardInfo.isUnsupportedBank = (bankCode?.isManual() == true)
    if (changed) selectSubBank(null)
    updateNextButtonState()
  }

  private fun selectSubBank(subbankInfo: SubbankInfo?) {
    binding.tvSubBankName.text = subbankInfo?.bankName ?: ""
    // A null or non-manual branch hides the manual input and uses the branch's own name, which is
    // empty for null; a manual branch shows the input and leaves the name to the text watcher.
    if (subbankInfo?.isManualType() != true) {
      binding.titleInputBankBrunchName.visibility = View.GONE
      binding.line5.visibility = View.GONE
      binding.etSubBankManual.visibility = View.GONE
      // Clearing the text can fire the watcher while isOtherSubbank is still true, so the name
      // assignment must come after it.
      binding.etSubBankManual.setText("")
      bankCardInfo.branchBankName = subbankInfo?.bankName ?: ""
      bankCardInfo.isOtherSubbank = false
    } else {
      binding.titleInputBankBrunchName.visibility = View.VISIBLE
      binding.line5.visibility = View.VISIBLE
      binding.etSubBankManual.visibility = View.VISIBLE
      binding.etSubBankManual.requestFocus()
      activity.showSoftKeyboard()
      bankCardInfo.isOtherSubbank = true
    }
    updateNextButtonState()
  }

  override fun openBankSelector() {
    if (bankCodes.isNullOrEmpty()) {
      presenter.getRegionCode()
      LZSToastUtils.showShortToast(activity, activity.getString(R.string.lzsign_data_request_failed))
      return
    }
    // Dropping a pending branch open stops a late branch result from popping its picker over this
    // dialog.
    subBankPending = false
    activity.hideSoftKeyboard()
    binding.background.visibility = View.VISIBLE
    LZSDiaLogUtils.showBankListDialog(activity, bankCodes, binding.titleLayout, object : OnItemClickListener {
      override fun onItemClick(bankCode: BankCode) {
        selectBank(bankCode, false)
      }
    }, {
      hideBankSelector()
    }, lifeCycleScope)
  }

  private fun hideBankSelector() {
    binding.background.visibility = View.GONE
  }

  private fun hideSubBankSelector() {
    binding.background.visibility = View.GONE
  }

  private fun requestSubBankList() {
    val request = ListSubBankRequest(
      bankCardInfo.bankName ?: "", // 银行名称
      bankCardInfo.provinceName ?: "", // 省级行政区名称
      bankCardInfo.cityName ?: ""  // 市级行政区名称
    )
    // Example: changing the city alters the key, so a new request is issued and the old city's
    // branches are cleared instead of being shown.
    if (request != lastSubBankRequest || subBankList == null) {
      if (request.isValid()) {
        subBankDisposable?.dispose()
        subBankDisposable = presenter.getSubBankList(request.bankName, request.bankProvince, request.bankCity)
      }
      // Clears the list even when the request is invalid, so no stale branches remain.
      subBankList?.clear()
      lastSubBankRequest = request
    }
  }

  override fun openProvinceSelector() {
    activity.hideSoftKeyboard()
    if (provinces.isNullOrEmpty()) {
      LZSToastUtils.showShortToast(activity, activity.getString(R.string.lzsign_data_request_failed))
      presenter.getRegionCode()
      return
    }
    // Dropping a pending branch open stops a late branch result from popping its picker over the
    // region picker.
    subBankPending = false

    val cityPickerView = CityPickerView()
    val cityConfig = CityConfig.Builder()
      .title(activity.getString(R.string.region))
      .visibleItemsCount(5)
      .setCityWheelType(CityConfig.WheelType.PRO_CITY)
      .setCustomItemLayout(R.layout.item_city)
      .setCustomItemTextViewId(R.id.item_city_name_tv)
      .setProvinceList(provinces)
      .setShowBackground(false)
      .setDefaultIndex(0)
      .build()

    cityPickerView.setConfig(activity, cityConfig).showCityPicker().setOnCityItemClickListener(object : OnCityItemClickListener() {
      override fun onSelected(province: ProvinceBean?, city: CityBean?, district: DistrictBean?) {
        super.onSelected(province, city, district)
        binding.tvProvince.text = province?.name
        binding.tvCity.text = city?.name
        bankCardInfo.provinceCode = province?.id
        bankCardInfo.provinceName = province?.name
        bankCardInfo.cityCode = city?.id
        bankCardInfo.cityName = city?.name
        // Branches depend on the city, so a new region clears the chosen branch.
        selectSubBank(null)
        updateNextButtonState()
      }
    })
  }

  override fun openSubBankSelector() {
    val subBankList = subBankList
    if (bankCardInfo.bankName.isNullOrEmpty()
      || bankCardInfo.provinceName.isNullOrEmpty()
      || bankCardInfo.cityName.isNullOrEmpty()
    ) {
      // Reports a missing bank first, then a missing province or city.
      if (bankCardInfo.bankName.isNullOrEmpty()) {
        LZSToastUtils.showShortToast(activity, activity.getString(R.string.sign_bank_not_selected_toast_msg))
        return
      }
      if (bankCardInfo.provinceName.isNullOrEmpty() || bankCardInfo.cityName.isNullOrEmpty()) {
        LZSToastUtils.showShortToast(activity, activity.getString(R.string.sign_province_not_selected_toast_msg))
      }
      return
    }
    // Defers to the in-flight request; getSubBankListSuccess or getSubBankListError finishes the
    // wait.
    if (subBankDisposable != null && !subBankDisposable!!.isDisposed) {
      subBankPending = true
      val progressString = activity.getString(R.string.lzsign_data_loading)
      activity.showProgressDialog(progressString)
      return
    }
    // Null after an error, so this re-requests the list instead of showing nothing.
    if (subBankList == null) {
      LZSToastUtils.showShortToast(activity, activity.getString(R.string.lzsign_data_request_failed))
      requestSubBankList()
      return
    }
    if (subBankList.isEmpty()) {
      LZSToastUtils.showShortToast(activity, activity.getString(R.string.lzsign_subbank_empty_data))
      return
    }
    activity.hideSoftKeyboard()
    binding.background.visibility = View.VISIBLE
    LZSDiaLogUtils.showSubBankListDialog(activity, subBankList, binding.titleLayout, object : OnSubBankItemClickListener {
      override fun onItemClick(subBank: SubbankInfo) {
        selectSubBank(subBank)
      }
    }, {
      hideSubBankSelector()
    }, lifeCycleScope)
  }

  override fun toConfirm() {
    activity.dismissDialog()
    LZSConfirmRemittanceActivity.start(activity, bankCardInfo)
  }

  override fun submitBankInfo() {
    // Unsupported banks skip the presenter's submit and go straight to the extra-info form.
    if (bankCardInfo.isUnsupportedBank) {
      toExtraInfo()
    } else {
      presenter.submitBankInfo(bankCardInfo)
    }
  }

  override fun toExtraInfo() {
    LZSExtraInfoActivity.start(activity, bankCardInfo)
  }
}
