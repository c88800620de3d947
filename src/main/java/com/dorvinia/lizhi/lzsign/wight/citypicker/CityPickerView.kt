/*
 * Bottom pop-up region picker. showCityPicker inflates the pop-up and shows only the wheels the
 * config's wheel type calls for. It chains them so that choosing a province refills cities and
 * districts, and choosing a city refills districts. Confirm reports the chosen items of the
 * configured levels to the listener, and any other dismissal reports a cancel. setConfig must come
 * before showCityPicker, which otherwise shows nothing.
 */
package com.dorvinia.lizhi.lzsign.wight.citypicker

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.dorvinia.lizhi.lzsign.databinding.PoppupwindowCitypickerBinding
import com.dorvinia.lizhi.lzsign.wight.citypicker.bean.CityBean
import com.dorvinia.lizhi.lzsign.wight.citypicker.bean.DistrictBean
import com.dorvinia.lizhi.lzsign.wight.citypicker.bean.ProvinceBean
import com.dorvinia.lizhi.lzsign.wight.citypicker.wheel.WheelView

/**
 * 地区选择器：底部弹窗（PoppupwindowCitypickerBinding）里并排的省、市（、区县）滚轮，
 * 选省后市随之更新，选市后区县随之更新；确定时回调配置层级的选择，取消时回调取消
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
        // Without an activity or config, or with a finishing activity, nothing is shown and the
        // call just returns this.
        val activity = activity ?: return this
        val config = config ?: return this
        if (activity.isFinishing) return this
        val vb = PoppupwindowCitypickerBinding.inflate(activity.layoutInflater)
        vb.titleText.text = config.title
        vb.idCityWheel.visibility = if (config.wheelType == CityConfig.WheelType.PRO) View.GONE else View.VISIBLE
        vb.idDistrictWheel.visibility =
            if (config.wheelType == CityConfig.WheelType.PRO_CITY_DIS) View.VISIBLE else View.GONE

        val provinces = config.provinceList
        // These helpers read the wheels' current positions each time they are called, so after a
        // province change they return that province's cities. A position of -1 or one out of range
        // yields an empty list.
        fun cities(): List<CityBean> = provinces.getOrNull(vb.idProvinceWheel.currentItem)?.cityList.orEmpty()
        fun districts(): List<DistrictBean> = cities().getOrNull(vb.idCityWheel.currentItem)?.cityList.orEmpty()
        fun show(wheel: WheelView, items: List<Any>, current: Int) =
            wheel.setItems(items, config.customItemLayout, config.customItemTextViewId, current)

        show(vb.idProvinceWheel, provinces, config.defaultIndex)
        show(vb.idCityWheel, cities(), 0)
        show(vb.idDistrictWheel, districts(), 0)
        // A province change resets the city wheel to 0 first, so districts are then rebuilt from
        // that province's first city.
        vb.idProvinceWheel.setOnWheelChangedListener { _, _ ->
            show(vb.idCityWheel, cities(), 0)
            show(vb.idDistrictWheel, districts(), 0)
        }
        vb.idCityWheel.setOnWheelChangedListener { _, _ -> show(vb.idDistrictWheel, districts(), 0) }

        val window = PopupWindow(vb.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        window.setBackgroundDrawable(ColorDrawable(0))
        // Set before dismiss because the dismiss listener also fires on confirm; without the flag
        // a confirm would also report a cancel.
        var picked = false
        window.setOnDismissListener { if (!picked) listener?.onCancel() }
        vb.cancelText.setOnClickListener { window.dismiss() }
        vb.confirmText.setOnClickListener {
            picked = true
            window.dismiss()
            val province: ProvinceBean? = provinces.getOrNull(vb.idProvinceWheel.currentItem)
            // Levels above the wheel type stay null even though the hidden wheels still hold
            // items.
            val city = if (config.wheelType == CityConfig.WheelType.PRO) null else cities().getOrNull(vb.idCityWheel.currentItem)
            val district = if (config.wheelType == CityConfig.WheelType.PRO_CITY_DIS) {
                districts().getOrNull(vb.idDistrictWheel.currentItem)
            } else {
                null
            }
            listener?.onSelected(province, city, district)
        }
        window.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
        return this
    }
}
