/*
 * Builds a two-level picker config, province and city, with two provinces of two and three cities,
 * shows it on a plain activity and reads its wheels from the latest popup window Robolectric
 * recorded. A tap on the province wheel must refill the city wheel before a city from the new list
 * can be tapped. The confirm button then calls the listener once with the province, city and
 * district.
 */
package com.dorvinia.lizhi.lzsign.wight.citypicker

import android.app.Activity
import android.app.Application
import com.dorvinia.lizhi.lzsign.R
import com.dorvinia.lizhi.lzsign.wight.citypicker.bean.CityBean
import com.dorvinia.lizhi.lzsign.wight.citypicker.bean.DistrictBean
import com.dorvinia.lizhi.lzsign.wight.citypicker.bean.ProvinceBean
import com.dorvinia.lizhi.lzsign.wight.citypicker.wheel.WheelView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The region picker as the bank-card form sets it up (province and city wheels, its own item
 * layout): choosing a province fills the city wheel with its cities, and confirming hands back
 * the chosen pair.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CityPickerViewTest {

    /**
     * Builds a province bean whose city list holds one name-only city bean per given name, in
     * order.
     */
    private fun province(name: String, vararg cities: String) = ProvinceBean().apply {
        this.name = name
        cityList = ArrayList(cities.map { CityBean().apply { this.name = it } })
    }

    @Test
    fun chosenProvinceAndCityAreHandedBack() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val config = CityConfig.Builder()
            .title("Region")
            .setCityWheelType(CityConfig.WheelType.PRO_CITY)
            .setCustomItemLayout(R.layout.item_city)
            .setCustomItemTextViewId(R.id.item_city_name_tv)
            .setProvinceList(listOf(province("North", "N1", "N2"), province("South", "S1", "S2", "S3")))
            .build()
        val picked = ArrayList<String?>()
        CityPickerView().setConfig(activity, config).showCityPicker()
            .setOnCityItemClickListener(object : OnCityItemClickListener() {
                override fun onSelected(province: ProvinceBean?, city: CityBean?, district: DistrictBean?) {
                    picked.addAll(listOf(province?.name, city?.name, district?.name))
                }
            })
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val provinces = popup.findViewById<WheelView>(R.id.id_province)
        val cities = popup.findViewById<WheelView>(R.id.id_city)
        // Before any choice, the city wheel holds the first province's cities: North has two.
        assertEquals(2, cities.adapter.count)

        // Position 1 is South, whose three cities replace North's two.
        provinces.performItemClick(null, 1, 1)
        assertEquals(3, cities.adapter.count)
        // Position 2 among South's cities is S3.
        cities.performItemClick(null, 2, 2)
        popup.findViewById<android.view.View>(R.id.tv_confirm).performClick()

        // A PRO_CITY wheel chooses no district, so the third value is null.
        assertEquals(listOf("South", "S3", null), picked)
    }
}
