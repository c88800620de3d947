package com.dorvinia.lizhi.lzsign.wight.citypicker

import android.app.Activity
import android.app.AlertDialog
import android.widget.ArrayAdapter
import com.dorvinia.lizhi.lzsign.wight.citypicker.bean.CityBean
import com.dorvinia.lizhi.lzsign.wight.citypicker.bean.ProvinceBean

/**
 * 地区选择器：依次列出省、市（、区县）供选择，选到配置的层级后回调
 */
class CityPickerView {

    private var activity: Activity? = null
    private var config: CityConfig? = null
    private var listener: OnCityItemClickListener? = null

    fun setConfig(activity: Activity, config: CityConfig): CityPickerView {
        this.activity = activity
        this.config = config
        return this
    }

    fun setOnCityItemClickListener(listener: OnCityItemClickListener): CityPickerView {
        this.listener = listener
        return this
    }

    fun showCityPicker(): CityPickerView {
        val config = config ?: return this
        showList(config.provinceList) { province ->
            if (config.wheelType == CityConfig.WheelType.PRO) {
                listener?.onSelected(province, null, null)
            } else {
                showList(province.cityList.orEmpty()) { city -> onCity(config, province, city) }
            }
        }
        return this
    }

    private fun onCity(config: CityConfig, province: ProvinceBean, city: CityBean) {
        if (config.wheelType == CityConfig.WheelType.PRO_CITY) {
            listener?.onSelected(province, city, null)
        } else {
            showList(city.cityList.orEmpty()) { district -> listener?.onSelected(province, city, district) }
        }
    }

    private fun <T> showList(items: List<T>, onPick: (T) -> Unit) {
        val activity = activity ?: return
        val config = config ?: return
        if (activity.isFinishing) return
        val adapter = if (config.customItemLayout != 0 && config.customItemTextViewId != 0) {
            ArrayAdapter(activity, config.customItemLayout, config.customItemTextViewId, items)
        } else {
            ArrayAdapter(activity, android.R.layout.simple_list_item_1, items)
        }
        AlertDialog.Builder(activity)
            .setTitle(config.title)
            .setAdapter(adapter) { _, which -> onPick(items[which]) }
            .setOnCancelListener { listener?.onCancel() }
            .show()
    }
}
