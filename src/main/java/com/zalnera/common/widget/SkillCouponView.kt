/*
 * Shows a price label that has two forms: a coupon form, with a tag and the discounted amount, and
 * a plain form with the normal amount. The inflated layout supplies three text views: a coupon
 * tag, a main value and a trailing cost/unit part. The constructor reads a style type from XML and
 * adjusts the tag's padding and text size once. renderCouponData then picks the texts, colours and
 * backgrounds from that style type and the coupon's type. Style 2 shows a large value and moves
 * the coin text into the unit view; the other styles append the coin text to the value.
 */
package com.zalnera.common.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.setBold
import com.zalnera.base.ext.setPaddingLeft
import com.zalnera.base.ext.visible
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ResUtil
import kotlin.math.roundToInt

/**
 * desc   :技能卡券控件
 *
 */
class SkillCouponView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Style types select the visual variant and come from the style_type XML attribute or
     * setStyleType. Coupon types select the colour scheme: 1 to 3 are red and 4 is blue.
     */
    companion object {
        const val STYLE_TYPE_1 = 1

        const val STYLE_TYPE_2 = 2

        const val STYLE_TYPE_3 = 3

        const val STYLE_TYPE_4 = 4

        const val COUPON_TYPE_1 = 1
        const val COUPON_TYPE_2 = 2
        const val COUPON_TYPE_3 = 3
        const val COUPON_TYPE_4 = 4
    }

    /**
     * Read once in init, and read again on every renderCouponData call. Any value outside 1 to 4
     * falls through every style branch, so no padding, text or colour changes are made for that
     * style.
     */
    private var styleType = STYLE_TYPE_1

    /**
     * The lazy lookups first resolve inside init, after the layout has been inflated into this
     * view. Inflation must therefore stay ahead of the first use of any of these fields.
     */
    private val tvCouponTag: TextView by lazy { findViewById(R.id.tvCouponTag) }
    private val tvValue: TextView by lazy { findViewById(R.id.tvValue) }
    private val tvUnitValue: TextView by lazy { findViewById(R.id.tvUnitValue) }

    init {
        // Attaches the layout's views as children of this LinearLayout, so findViewById on this
        // view can find the three text views.
        LayoutInflater.from(context).inflate(R.layout.layout_coupon_label, this)
        if (context != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.SkillCouponView,
                defStyleAttr,
                0
            )
            // 属性们被保存到了 typedArray 中
            if (typedArray != null) {
                // Falls back to STYLE_TYPE_1 when the attribute is missing from XML.
                styleType = typedArray.getInt(R.styleable.SkillCouponView_style_type, STYLE_TYPE_1)
                // Returns the TypedArray to the framework's pool. The style value has already been
                // copied into a field, so nothing reads the array after this.
                typedArray.recycle()
            }
        }
        // Per-style tweaks are applied once here, after inflation, so the view lookups
        // already resolve. A style value outside 1 to 4 skips both branches and keeps
        // the layout defaults.
        if (styleType == STYLE_TYPE_2) {
            // Fresh params replace the ones tvUnitValue got from the layout, so any margin or
            // weight set there for this view is dropped in style 2.
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            // A negative margin of one dp. For example, at density 3.0 this is (-1 ×
            // 3.0).roundToInt() = -3 px.
            layoutParams.bottomMargin =
                ((-1) * this.resources.displayMetrics.density).roundToInt()
            tvUnitValue?.layoutParams = layoutParams
            tvValue.setBold(false)
            // Converts dp to px by multiplying by the screen density and rounding. At density 2.0
            // the tag gets 12 px left and 20 px right padding.
            tvCouponTag.setPadding((6 * this.resources.displayMetrics.density).roundToInt(), 0, (10 * this.resources.displayMetrics.density).roundToInt(), 0)
            tvCouponTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
        } else if (styleType == STYLE_TYPE_1 || styleType == STYLE_TYPE_3 || styleType == STYLE_TYPE_4) {
            // Setting the typeface to null makes the TextView use the default typeface. Style 2
            // uses setBold(false) on the same view instead.
            tvValue?.typeface = null
            tvCouponTag.setPadding((4 * this.resources.displayMetrics.density).roundToInt(), 0, (7 * this.resources.displayMetrics.density).roundToInt(), 0)
            tvCouponTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F)
        }
    }

    /**
     * Only changes which branches later renderCouponData calls take. The tag padding and text size
     * applied in init are not redone for the new style.
     */
    fun setStyleType(style: Int) {
        styleType = style
    }

    /**
     * 是否为合法卡券类型 1,2,3,4
     */
    fun isCouponType(coupon: ZalneRaBusiness.structPPPlayerCoupon?): Boolean =
        coupon?.type == COUPON_TYPE_1 || coupon?.type == COUPON_TYPE_2 || coupon?.type == COUPON_TYPE_3 || coupon?.type == COUPON_TYPE_4

    /**
     * @param coupon 卡券，无卡券时显示 value
     * @param value  无卡券时显示的数值
     * @param costVal   显示在“/”后的数值
     * @param unit      显示在 costVal 后的单位
     *
     */
    fun renderCouponData(coupon: ZalneRaBusiness.structPPPlayerCoupon?, value: Int, costVal: Int, unit: String) {
        // A coupon counts only if it is non-null, has an id set and that id is positive. A coupon
        // with id 0 renders exactly like passing null, so the plain value is shown instead of
        // afterValue.
        if (coupon != null && coupon.hasId() && coupon.id > 0) {
            // The padding is reset on every call, so the view can be switched between the coupon
            // and no-coupon forms repeatedly without stale spacing.
            when (styleType) {
                STYLE_TYPE_1, STYLE_TYPE_3, STYLE_TYPE_4 -> {
                    tvValue?.setPaddingLeft((2 * resources.displayMetrics.density).roundToInt())
                    tvUnitValue?.setPadding(0, 0, (4 * resources.displayMetrics.density).roundToInt(), 0)
                }
                STYLE_TYPE_2 -> {
                    tvValue?.setPaddingLeft((3 * resources.displayMetrics.density).roundToInt())
                    tvUnitValue?.setPadding((2 * resources.displayMetrics.density).roundToInt(), 0, (8 * resources.displayMetrics.density).roundToInt(), 0)
                }
            }
            // The tag must be made visible again here because the no-coupon path hides it with
            // gone().
            tvCouponTag?.visible()
            tvCouponTag?.text = "${coupon.tagName}"
            // The coupon type only picks colours and drawables. The texts have the same shape in
            // every branch, and which shape is used depends on the style.
            when (coupon.type) {
                COUPON_TYPE_1, COUPON_TYPE_2, COUPON_TYPE_3 -> {
                    tvUnitValue?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                    when (styleType) {
                        STYLE_TYPE_1, STYLE_TYPE_3, STYLE_TYPE_4 -> {
                            tvCouponTag?.setBackgroundResource(R.drawable.bg_coupon_red_short)
                            // For example, with afterValue 80 and costVal 100, tvValue reads "80"
                            // followed by the coin-description string, and tvUnitValue reads
                            // "/100" followed by unit.
                            tvValue?.text = "${coupon.afterValue}${ResUtil.getString6(R.string.common_coin_desc)}"
                            tvUnitValue?.text = "/$costVal$unit"
                            tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                            tvValue?.setTextColor(ContextCompat.getColor(tvValue.context, R.color.color_ff3f3f))
                            tvUnitValue?.setTextColor(ContextCompat.getColor(tvUnitValue.context, R.color.color_ff3f3f_50))
                            setBackgroundResource(R.drawable.bg_radius_ffeded_4)
                        }
                        STYLE_TYPE_2 -> {
                            tvCouponTag?.setBackgroundResource(R.drawable.bg_coupon_red_long)
                            setBackgroundResource(R.drawable.bg_radius_white_4)
                            // In style 2 the split moves. tvValue holds only the number, and the
                            // coin-description string starts tvUnitValue, so both parts together
                            // read the same as in the other styles.
                            tvValue?.text = "${coupon.afterValue}"
                            tvUnitValue?.text = "${ResUtil.getString6(R.string.common_coin_desc)}/$costVal$unit"
                            tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                            tvValue?.setTextColor(ContextCompat.getColor(tvValue.context, R.color.color_ff3f3f))
                            tvUnitValue?.setTextColor(ContextCompat.getColor(tvUnitValue.context, R.color.color_ff3f3f_70))
                        }
                    }
                }
                // Coupon type 4 uses the blue drawables and colours. Styles 1, 3 and 4 share one
                // short-tag layout, and style 2 uses the long tag on a white background.
                COUPON_TYPE_4 -> {
                    tvUnitValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                    when (styleType) {
                        STYLE_TYPE_1 -> {
                            tvCouponTag?.setBackgroundResource(R.drawable.bg_coupon_blue_short)
                            tvValue?.text = "${coupon.afterValue}${ResUtil.getString6(R.string.common_coin_desc)}"
                            tvUnitValue?.text = "/$costVal$unit"
                            tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                            tvValue?.setTextColor(ContextCompat.getColor(tvValue.context, R.color.color_4a76ff))
                            tvUnitValue?.setTextColor(ContextCompat.getColor(tvUnitValue.context, R.color.color_4a76ff_50))
                            setBackgroundResource(R.drawable.bg_radius_e2ebff_4)
                        }
                        STYLE_TYPE_2 -> {
                            tvCouponTag?.setBackgroundResource(R.drawable.bg_coupon_blue_long)
                            setBackgroundResource(R.drawable.bg_radius_white_4)
                            tvValue?.text = "${coupon.afterValue}"
                            tvUnitValue?.text = "${ResUtil.getString6(R.string.common_coin_desc)}/$costVal$unit"
                            tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                            // tvUnitValue already got 10sp at the top of this branch, so this
                            // second call leaves the size unchanged.
                            tvUnitValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                            tvValue?.setTextColor(ContextCompat.getColor(tvValue.context, R.color.color_4a76ff))
                            tvUnitValue?.setTextColor(ContextCompat.getColor(tvUnitValue.context, R.color.color_4a76ff_70))
                        }
                        // This branch sets the same values as the style 1 branch above it.
                        STYLE_TYPE_3,STYLE_TYPE_4 -> {
                            tvCouponTag?.setBackgroundResource(R.drawable.bg_coupon_blue_short)
                            tvValue?.text = "${coupon.afterValue}${ResUtil.getString6(R.string.common_coin_desc)}"
                            tvUnitValue?.text = "/$costVal$unit"
                            tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                            tvValue?.setTextColor(ContextCompat.getColor(tvValue.context, R.color.color_4a76ff))
                            tvUnitValue?.setTextColor(ContextCompat.getColor(tvUnitValue.context, R.color.color_4a76ff_50))
                            setBackgroundResource(R.drawable.bg_radius_e2ebff_4)
                        }
                    }
                }
                else -> {
                    // A coupon type outside 1 to 4 gets the same red rendering as types 1 to 3. A
                    // coupon with a valid id is therefore always drawn, whatever its type.
                    tvUnitValue?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                    when (styleType) {
                        STYLE_TYPE_1, STYLE_TYPE_3, STYLE_TYPE_4 -> {
                            tvCouponTag?.setBackgroundResource(R.drawable.bg_coupon_red_short)
                            tvValue?.text = "${coupon.afterValue}${ResUtil.getString6(R.string.common_coin_desc)}"
                            tvUnitValue?.text = "/$costVal$unit"
                            tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                            tvValue?.setTextColor(ContextCompat.getColor(tvValue.context, R.color.color_ff3f3f))
                            tvUnitValue?.setTextColor(ContextCompat.getColor(tvUnitValue.context, R.color.color_ff3f3f_50))
                            setBackgroundResource(R.drawable.bg_radius_ffeded_4)
                        }
                        STYLE_TYPE_2 -> {
                            tvCouponTag?.setBackgroundResource(R.drawable.bg_coupon_red_long)
                            setBackgroundResource(R.drawable.bg_radius_white_4)
                            tvValue?.text = "${coupon.afterValue}"
                            tvUnitValue?.text = "${ResUtil.getString6(R.string.common_coin_desc)}/$costVal$unit"
                            tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                            tvValue?.setTextColor(ContextCompat.getColor(tvValue.context, R.color.color_ff3f3f))
                            tvUnitValue?.setTextColor(ContextCompat.getColor(tvUnitValue.context, R.color.color_ff3f3f_70))
                        }
                    }
                }
            }
        } else {
            //无卡券
            tvCouponTag?.gone()
            // With no coupon the tag is gone, and the amount shown is the caller's value, not any
            // coupon amount. The text split follows the same style rule as the coupon form.
            when (styleType) {
                STYLE_TYPE_2 -> {
                    tvValue?.setPaddingLeft((8 * resources.displayMetrics.density).roundToInt())
                    tvUnitValue?.setPadding((2 * resources.displayMetrics.density).roundToInt(), 0, (8 * resources.displayMetrics.density).roundToInt(), 0)
                    // Unlike the coupon form, style 2 here sets wider left padding on the value, 8
                    // dp instead of 3 dp, because no tag sits before it.
                    setBackgroundResource(R.drawable.bg_radius_white_4)
                    tvValue?.text = "$value"
                    tvUnitValue?.text = "${ResUtil.getString6(R.string.common_coin_desc)}/$costVal$unit"
                    tvValue?.setTextColor(ContextCompat.getColor(tvValue.context, R.color.black_70))
                    tvUnitValue?.setTextColor(ContextCompat.getColor(tvUnitValue.context, R.color.black_50))
                    tvValue?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    tvUnitValue?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                }
                STYLE_TYPE_4 -> {
                    tvValue?.setPaddingLeft(if (styleType == STYLE_TYPE_1) (4 * resources.displayMetrics.density).roundToInt() else 0)
                    tvUnitValue?.setPadding(0, 0, if (styleType == STYLE_TYPE_1) (4 * resources.displayMetrics.density).roundToInt() else 0, 0)
                    // Removing the background leaves the view transparent, so the white text is
                    // drawn directly on whatever lies behind the view.
                    background = null
                    tvValue?.setTextColor(ContextCompat.getColor(tvValue.context, R.color.white_70))
                    tvUnitValue?.setTextColor(ContextCompat.getColor(tvUnitValue.context, R.color.white_70))
                    tvValue?.text = "$value${ResUtil.getString6(R.string.common_coin_desc)}"
                    tvUnitValue?.text = "/$costVal$unit"
                    tvValue?.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (styleType == STYLE_TYPE_1) 10f else 12f)
                    tvUnitValue?.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (styleType == STYLE_TYPE_1) 10f else 12f)
                }
                // Inside this branch the style-1 checks choose between the two variants. For
                // example, style 1 gives 4 dp padding with 10sp coloured text, while style 3 gives
                // no padding with 12sp black_70 text.
                STYLE_TYPE_1, STYLE_TYPE_3 -> {
                    tvValue?.setPaddingLeft(if (styleType == STYLE_TYPE_1) (4 * resources.displayMetrics.density).roundToInt() else 0)
                    tvUnitValue?.setPadding(0, 0, if (styleType == STYLE_TYPE_1) (4 * resources.displayMetrics.density).roundToInt() else 0, 0)
                    setBackgroundResource(R.drawable.bg_radius_white_4)
                    tvValue?.text = "$value${ResUtil.getString6(R.string.common_coin_desc)}"
                    tvUnitValue?.text = "/$costVal$unit"
                    // The colour resources are resolved through each TextView's own context, so
                    // any theme on that context applies when the colour is looked up.
                    tvValue?.setTextColor(ContextCompat.getColor(tvValue.context, if (styleType == STYLE_TYPE_1) R.color.color_3dbeff else R.color.black_70))
                    tvUnitValue?.setTextColor(ContextCompat.getColor(tvUnitValue.context, if (styleType == STYLE_TYPE_1) R.color.color_3dbeff else R.color.black_70))
                    tvValue?.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (styleType == STYLE_TYPE_1) 10f else 12f)
                    tvUnitValue?.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (styleType == STYLE_TYPE_1) 10f else 12f)
                }
            }
        }

    }


}
