/*
 * Renders SkillCouponView with and without a coupon, then reads its tag, price and unit text
 * views. A coupon with id 7 and COUPON_TYPE_4 must show its tag name and a price of its
 * after-value 5 followed by the coin text. A coupon without an id must hide the tag and show the
 * plain price of 12. In both cases the unit text combines a slash, the numeric argument and the
 * unit string, as in "/10/min".
 */
package com.zalnera.common.widget

import android.app.Application
import android.view.View
import android.widget.TextView
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zentezo.zalnera.ZalneRaBusiness
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The skill price label of the player cards: with a coupon it shows the coupon's tag and the price
 * after the coupon, without one the plain price.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SkillCouponViewTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun init() {
        ApplicationContext.init(app)
    }

    /**
     * Finds a TextView by id in the rendered view and returns its text as a String; the !! makes a
     * missing id fail loudly.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun couponShowsItsTagAndThePriceAfterIt() {
        val view = SkillCouponView(app)
        // The coupon is a protobuf built with id 7, COUPON_TYPE_4, tag "half" and after-value 5.
        val coupon = ZalneRaBusiness.structPPPlayerCoupon.newBuilder()
            .setId(7).setType(SkillCouponView.COUPON_TYPE_4).setTagName("half").setAfterValue(5).build()

        view.renderCouponData(coupon, 10, 10, "/min")

        // The coin text is appended straight after the number with no space, so 5 becomes "5" plus
        // that string.
        val coin = app.getString(R.string.common_coin_desc)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tvCouponTag)!!.visibility)
        assertEquals("half", text(view, R.id.tvCouponTag))
        assertEquals("5$coin", text(view, R.id.tvValue))
        assertEquals("/10/min", text(view, R.id.tvUnitValue))
    }

    @Test
    fun withoutAValidCouponThePlainPriceShows() {
        val view = SkillCouponView(app)
        // a coupon without a positive id counts as none
        val noId = ZalneRaBusiness.structPPPlayerCoupon.newBuilder().setType(1).setAfterValue(1).build()

        view.renderCouponData(noId, 12, 12, "/min")

        val coin = app.getString(R.string.common_coin_desc)
        assertEquals(View.GONE, view.findViewById<View>(R.id.tvCouponTag)!!.visibility)
        assertEquals("12$coin", text(view, R.id.tvValue))
        assertEquals("/12/min", text(view, R.id.tvUnitValue))
    }
}
