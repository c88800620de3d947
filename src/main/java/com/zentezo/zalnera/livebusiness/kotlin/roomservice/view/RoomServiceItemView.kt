/*
 * Card that shows one RoomConsumptionCardInfo: its name, description, price per unit, an optional
 * corner image, an optional struck-through original price and a discount count. The main picture
 * is either a static image or an SVGA animation, chosen by whether imgUrl contains "svga". render
 * stores the info so that attaching to a window can restart the animation. Detaching stops it, so
 * an animated card only plays while it is attached. init looks up the child views once, right
 * after the layout is inflated.
 */
package com.zentezo.zalnera.livebusiness.kotlin.roomservice.view

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.model.RoomConsumptionCardInfo
import com.opensource.svgaplayer.SVGAImageView
import com.dorvinia.cylavik.common.base.utils.SVGAUtil
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.lzlogan.Logz

class RoomServiceItemView : FrameLayout {

    private var serviceName: TextView? = null
    private var serviceDesc: TextView? = null
    private var serviceImage: ImageView? = null
    private var serviceSvga: SVGAImageView? = null
    private var serviceValue: TextView? = null
    private var serviceAngle: ImageView? = null
    private var serviceDisaccountValue: TextView? = null
    private var serviceDisaccountLayout: LinearLayout? = null
    private var serviceDiscountCount: TextView? = null

    private var mRoomConsumptionCardInfo: RoomConsumptionCardInfo? = null

    constructor(context: Context) : super(context) {
        // The layout must be inflated into this view before init runs, because init finds the
        // children by id.
        View.inflate(context, R.layout.view_room_service_item_card, this)
        init()
    }

    fun init() {
        MethodTracer.i(108302)
        serviceName = findViewById(R.id.tv_room_service_name)
        serviceDesc = findViewById(R.id.tv_room_service_desc)
        serviceImage = findViewById(R.id.iv_room_service_image)
        serviceSvga = findViewById(R.id.iv_room_service_svga)
        serviceValue = findViewById(R.id.tv_room_service_value)
        serviceAngle = findViewById(R.id.iv_room_service_angle)
        serviceDisaccountValue = findViewById(R.id.tv_room_service_discount_value)
        serviceDisaccountLayout = findViewById(R.id.ll_room_service_discount_value_layout)
        serviceDiscountCount = findViewById(R.id.tv_room_service_discount_count)
        MethodTracer.o(108302)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(108303)
        super.onDetachedFromWindow()
        stopSvgaAnim()
        MethodTracer.o(108303)
    }

    override fun onAttachedToWindow() {
        MethodTracer.i(108304)
        super.onAttachedToWindow()
        startSvgaAnim()
        MethodTracer.o(108304)
    }

    /**
     * Does nothing until render has stored an info object, so an attach that happens before render
     * is ignored.
     */
    private fun startSvgaAnim() {
        MethodTracer.i(108306)
        if (serviceSvga == null || mRoomConsumptionCardInfo == null) {
            MethodTracer.o(108306)
            return
        }
        if (!TextUtils.isEmpty(mRoomConsumptionCardInfo!!.imgUrl)) {
            // Swaps the static image out for the SVGA view and loads the animation from imgUrl.
            if (mRoomConsumptionCardInfo!!.imgUrl.indexOf("svga") > 0) {
                serviceImage?.visibility = GONE
                serviceSvga?.visibility = VISIBLE
                Logz.Companion.d("RoomServiceItemView startSvgaAnim")
                // A loops value of 0 makes the animation repeat without end.
                serviceSvga!!.loops = 0
                SVGAUtil.loadSvgaOptions(
                    serviceSvga,
                    mRoomConsumptionCardInfo!!.imgUrl,
                    true,
                    true
                )
            }
        }
        MethodTracer.o(108306)
    }

    /**
     * Returns early when nothing is playing, so an SVGA that has already stopped keeps whatever it
     * last drew.
     */
    private fun stopSvgaAnim() {
        MethodTracer.i(108307)
        if (serviceSvga == null || !serviceSvga!!.isAnimating()) {
            MethodTracer.o(108307)
            return
        }
        Logz.Companion.d("RoomServiceItemView stopSvgaAnim")
        serviceSvga?.clearAnimation()
        serviceSvga?.stopAnimation()
        // Drops the drawable so the view stays blank until the next load.
        serviceSvga?.setImageDrawable(null)
        MethodTracer.o(108307)
    }

    /**
     * Sets every field from data and keeps data for later restarts of the animation. Fields whose
     * source is empty or zero are hidden rather than left stale.
     */
    fun render(data: RoomConsumptionCardInfo) {
        MethodTracer.i(108305)
        mRoomConsumptionCardInfo = data

        serviceName?.text = data.name
        serviceDesc?.text = data.describe
        serviceName?.text = data.name
        // The price line is first built from originalCoins and is replaced below if there is a
        // discount. For example, with originalCoins 100, unitNum 2 and unitName "min" it reads
        // "100金币 / 2min". With unitNum 1 the count is left out, giving "100金币 / min".
        serviceValue?.text = String.format(
            "%s金币 / %s%s",
            data.originalCoins,
            if (data.unitNum > 1) data.unitNum else "",
            data.unitName
        )
        if (!TextUtils.isEmpty(data.angleUrl)) {
            serviceAngle?.visibility = VISIBLE
            LZImageLoader.getInstance().displayImage(data.angleUrl, serviceAngle)
        } else {
            serviceAngle?.visibility = GONE
        }
        // If imgUrl is empty, neither picture view changes, so both keep their visibility and
        // contents from an earlier render.
        if (!TextUtils.isEmpty(data.imgUrl)) {
            if (data.imgUrl.indexOf("svga") > 0) {
                startSvgaAnim()
            } else {
                stopSvgaAnim()
                serviceImage?.visibility = VISIBLE
                serviceSvga?.visibility = GONE
                LZImageLoader.getInstance().displayImage(data.imgUrl, serviceImage)
            }
        }
        // With discountCoins 80, originalCoins 100, unitNum 2 and unitName "min", the main line
        // becomes "80金币 / 2min" and the struck-through line shows "100/2min".
        if (data.discountCoins > 0) {
            serviceDisaccountLayout!!.visibility = VISIBLE
            serviceValue?.text = String.format(
                "%s金币 / %s%s",
                data.discountCoins,
                if (data.unitNum > 1) data.unitNum else "",
                data.unitName
            )
            serviceDisaccountValue!!.text = String.format(
                "%s/%s%s",
                data.originalCoins,
                if (data.unitNum > 1) data.unitNum else "",
                data.unitName
            )
            // This adds strike-through to the existing paint flags.
            serviceDisaccountValue!!.paint.flags =
                serviceDisaccountValue!!.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            serviceDisaccountLayout!!.visibility = GONE
        }
        // A discountCount of 3 shows "（3次）". Zero or a negative count hides the label.
        if (data.discountCount > 0) {
            serviceDiscountCount?.visibility = VISIBLE
            serviceDiscountCount?.text = String.format("（%s次）", data.discountCount)
        } else {
            serviceDiscountCount?.visibility = GONE
        }
        MethodTracer.o(108305)
    }
}
