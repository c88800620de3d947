/*
 * Shows a centred VIP gift tip dialog from a LiveGiftFailBean, whose type chooses the styling.
 * Type 9 gets its own text colours, sub text, button gradient and container background. Any other
 * type gets a different gradient and a report call. The binding mVb is set in onViewCreated before
 * the base class continues, and the other hooks read it. The jump button runs the bean's action
 * through ActionJumpUtils, and both buttons then dismiss the dialog.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gift.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.livebusiness.kotlin.gift.cobub.GiftPanelCobuber
import com.zentezo.zalnera.livebusiness.kotlin.gift.viewmodel.bean.LiveGiftFailBean
import com.zalnera.base.ext.asColor
import com.zalnera.base.ext.onClick
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.utils.ActionJumpUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveDialogVipGiftTipBinding

/**
 *  @description  vip赠送提示弹窗
 */
class LiveVipGiftTipDialogFragment(val vipGift: LiveGiftFailBean) : BaseDialogFragment() {

    /**
     * Assigned in onViewCreated; initViews, bindData and initListeners all read it.
     */
    private lateinit var mVb: LiveDialogVipGiftTipBinding

    override fun isFullScreen(): Boolean = false

    /**
     * Width comes from the base class default, and height wraps its content.
     */
    override fun getDialogWidth(): Int {
        MethodTracer.i(104585)
        val width = defaultDialogWidth()
        MethodTracer.o(104585)
        return width
    }

    override fun getDialogHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT


    override fun getLayoutId(): Int {
        return R.layout.live_dialog_vip_gift_tip
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(104580)
        super.onCreate(savedInstanceState)
        // The title bar is removed in onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.fixDialogFragmentStyle)
        MethodTracer.o(104580)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodTracer.i(104581)
        mVb = LiveDialogVipGiftTipBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        MethodTracer.o(104581)
    }

    override fun bindData() {
        MethodTracer.i(104584)
        mVb.vipGiftContentTv.text = vipGift.text
        mVb.vipGiftJumpTv.text = vipGift.buttonText
        // Only type 9 recolours the texts and sets the sub text; other types keep the layout's
        // colours and sub text.
        if (vipGift.type == 9) {
            mVb.vipGiftContentTv.setTextColor(R.color.live_color_ffe3fb.asColor())
            mVb.vipGiftSubContentTv.setTextColor(R.color.live_color_ffe3fb.asColor())
            mVb.vipGiftJumpTv.setTextColor(R.color.live_color_0f1018.asColor())
            mVb.vipGiftCloseTv.setTextColor(R.color.nb_white_30.asColor())
            mVb.vipGiftSubContentTv.text = vipGift.subText
        }
        MethodTracer.o(104584)
    }

    override fun initListeners(view: View) {
        MethodTracer.i(104583)
        mVb.vipGiftJumpTv.onClick {
            MethodTracer.i(104573)
            // The tap is logged before the action runs, whether or not buttonAction is set.
            PPLogUtil.log("贵族礼物-查看贵族特权")
            runCatching {
                // Type 7 adds source=gift to the tracking map, and other types pass it empty.
                // runCatching swallows failures, including requireContext when the fragment is
                // detached, and dismiss always follows.
                vipGift.buttonAction?.let {
                    val trackParams = LinkedHashMap<String, String>()
                    if (vipGift.type == 7) {
                        trackParams["source"] = "gift"
                    }
                    ActionJumpUtils.jump(requireContext(), it, trackParams)
                }
            }
            dismiss()
            MethodTracer.o(104573)
        }
        mVb.vipGiftCloseTv.onClick {
            MethodTracer.i(104576)
            dismiss()
            MethodTracer.o(104576)
        }
        MethodTracer.o(104583)
    }

    override fun initViews(view: View) {
        MethodTracer.i(104582)
        // The report is sent only for types other than 9.
        if (vipGift.type == 9) {
            ShapeUtils.shape(0).gradientColor("#FDEAFA", "#EEB0CA")
                .gradientOrientation("LEFT_RIGHT")
                .cornerRadius(22f)
                .into(mVb.vipGiftJumpTv)

            mVb.vipGiftContainer.setBackgroundResource(R.drawable.live_gift_bg_send_fail_vip)
        } else {
            ShapeUtils.shape(0).gradientColor("#CC9C5F", "#845A18")
                .gradientOrientation("LEFT_RIGHT")
                .cornerRadius(22f)
                .into(mVb.vipGiftJumpTv)

            GiftPanelCobuber.reportVipGiftTip()
        }
        MethodTracer.o(104582)
    }


    /**
     * Outside taps dismiss the dialog, which is centred over a 50% dim.
     */
    override fun isTouchOutsideDismissible(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }
}
