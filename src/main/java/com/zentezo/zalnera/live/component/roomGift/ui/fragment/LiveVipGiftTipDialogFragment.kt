/*
 * Shows a centered dialog telling the user a gift failed to send, with its content taken from the
 * LiveGiftFailBean passed in. The bean's type picks the look. Type 9 gets its own text colors,
 * subtitle, button gradient and container background. Every other type gets a different gradient
 * and reports a popup-shown event. The action button opens the bean's action with extra parameters
 * and closes the dialog, while the close button only closes it.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.zentezo.zalnera.live.service.roomGift.bean.LiveGiftFailBean
import com.zentezo.zalnera.live.service.roomGift.buriedPoint.GiftPanelCobuber
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getColor
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.utils.ActionJumpUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveDialogVipGiftTipBinding

/**
 * 赠送贵族礼物失败提示弹窗
 */
class LiveVipGiftTipDialogFragment(
    val vipGift: LiveGiftFailBean,

) : BaseDialogFragment() {

    /**
     * Set in onViewCreated before super.onViewCreated is called, so any init method the base class
     * runs from there already sees the binding.
     */
    private lateinit var mVb: LiveDialogVipGiftTipBinding

    override fun getDialogWidth(): Int {
        return super.getDialogWidth()
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun isCancelableOutside(): Boolean {
        return false
    }

    override fun getDimAmount(): Float {
        return .5f
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getLayoutId(): Int {
        return R.layout.live_dialog_vip_gift_tip
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.fixDialogFragmentStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mVb = LiveDialogVipGiftTipBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initData() {
        mVb.descTv.text = vipGift.text
        mVb.jumpTv.text = vipGift.buttonText
        // Only type 9 recolors the texts and fills desc01Tv from subText. Other types keep the
        // layout's colors and desc01Tv's default text.
        if (vipGift.type == 9) {
            mVb.descTv.setTextColor(getColor(R.color.live_color_ffe3fb))
            mVb.desc01Tv.setTextColor(getColor(R.color.live_color_ffe3fb))
            mVb.jumpTv.setTextColor(getColor(R.color.live_color_0f1018))
            mVb.closeTv.setTextColor(getColor(R.color.nb_white_30))
            mVb.desc01Tv.text = vipGift.subText
        }
    }

    override fun initListeners() {
        mVb.jumpTv.click {
            PPLogUtil.logDebug("贵族礼物-查看贵族特权")
            try {
                vipGift.buttonAction?.let {
                    // Starts empty, and only type 7 adds source=gift. A type 9 bean, for example,
                    // opens its action with no extra parameters.
                    val params = mutableMapOf<String, String>()
                    if (vipGift.type == 7) {
                        params["source"] = "gift"
                    }
                    // requireContext throws when the fragment is detached. The catch below absorbs
                    // that and any failure inside the jump, so dismiss still runs.
                    ActionJumpUtils.openActionWithParams(requireContext(), it, params)

                }
            } catch (ignore: Throwable) {
            }
            // Runs whether or not the action opened, including when buttonAction is null.
            dismiss()
        }

        mVb.closeTv.click {
            dismiss()
        }
    }

    override fun initView(view: View) {
        // Both branches give the button the same 22f-corner, left-to-right gradient shape, and
        // only the colors differ. Only type 9 swaps the container background, and only other types
        // report the exposure event.
        when (vipGift.type) {
            9 -> {
                ShapeUtils
                    .of(0)
                    .gradientColors("#FDEAFA", "#EEB0CA")
                    .gradientOrientation("LEFT_RIGHT")
                    .cornerRadius(22f)
                    .into(mVb.jumpTv)
                mVb.sendGiftFailContainer.setBackgroundResource(R.drawable.live_gift_bg_send_fail_vip)
            }
            else -> {
                ShapeUtils
                    .of(0)
                    .gradientColors("#CC9C5F", "#845A18")
                    .gradientOrientation("LEFT_RIGHT")
                    .cornerRadius(22f)
                    .into(mVb.jumpTv)
                // Fires each time initView runs for a type other than 9.
                GiftPanelCobuber.trackPurchaseNoblePopupShow()
            }
        }
    }
}
